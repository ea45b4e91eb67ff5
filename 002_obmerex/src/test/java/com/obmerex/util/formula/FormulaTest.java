/*
 * Tests CFormula on token sequences from LexicalAnalyser: arithmetic on ints, reals and big
 * numbers, comparisons, logic, strings, dates, built-in @ functions, a caller's function
 * controller and malformed input. By these checks nDataType 0 is int, 1 real, 2 string, 3 boolean,
 * 4 date, and 6 with a null string marks a failed evaluation.
 */
package com.obmerex.util.formula;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class FormulaTest {
	/**
	 * Holds the name and second argument of each call that reaches the function controller.
	 */
	Vector calls = new Vector();

	// Variables as a caller hands them in: a fresh value per lookup, big numbers as text.
	VariableController vars = key -> {
		// Each lookup builds a new value: ints of type 0 set from digit text, dates of type 4; any
		// other name throws.
		FormulaValue v = new FormulaValue();
		Calendar c = Calendar.getInstance();
		switch (key) {
		case "$big": v.nDataType = 0; v.nBigIntValue("123456789012345678901234567890"); break;
		case "$four": v.nDataType = 0; v.nBigIntValue("4"); break;
		case "$nine": c.set(2024, 0, 31, 9, 0); v.nDataType = 4; v.stDateValue(c.getTime()); break;
		case "$ten": c.set(2024, 0, 31, 10, 0); v.nDataType = 4; v.stDateValue(c.getTime()); break;
		default: throw new Exception("no " + key);
		}
		return v;
	};

	FunctionController functions = (name, args) -> {
		calls.add(name);
		calls.add(((FormulaValue) args.get(1)).sStringValue());
		FormulaValue v = new FormulaValue();
		v.nDataType = 0;
		v.nIntValue(args.size());
		return v;
	};

	/**
	 * Controllers are set before setContent, which must succeed before getValue is read.
	 */
	FormulaValue eval(String text) {
		LexicalAnalyser tokens = new LexicalAnalyser();
		tokens.string2TokenSequence(text);
		CFormula formula = new CFormula();
		formula.setVariableController(vars);
		formula.setFunctionController(functions);
		assertTrue(formula.setContent(tokens), text);
		return formula.getValue();
	}

	void check(String text, int type, String value) {
		FormulaValue v = eval(text);
		assertEquals(type, v.nDataType, text);
		assertEquals(value, v.sStringValue(), text);
	}

	@Test
	void arithmeticWithIntsRealsAndBigNumbers() {
		check("1 + 2 * 3 - 4", 0, "3");
		check("7 / 2", 0, "3");
		check("1.5 + 1", 1, "2.5");
		// The product keeps the two decimal places of 1.25, giving 2.50.
		check("2 * 1.25", 1, "2.50");
		check("-(2 - 5)", 0, "3");
		check("$big + 1", 0, "123456789012345678901234567891");
		check("$big * 2", 0, "246913578024691357802469135780");
		// Division by zero and adding an int to a string both fail as type 6.
		check("1 / 0", 6, null);
		check("'a' + 1", 6, null);
	}

	@Test
	void comparisonsLogicStringsAndDates() {
		check("3 = 3.0", 3, "true");
		check("2 >= 3", 3, "false");
		check("1 != 2", 3, "true");
		check("$big > 1", 3, "true");
		check("'a' < 'b'", 3, "true");
		check("!(1 < 2) or true", 3, "true");
		check("true and false", 3, "false");
		check("1 and true", 6, null);
		check("'ab' + 'c'", 2, "abc");
		// A quoted text starting with $ is a date; adding an int adds days, carrying past the
		// month's end.
		check("'$2024/01/31' + 1", 4, "2024/02/01");
		check("'$2024/01/31' < '$2024/02/01'", 3, "true");
		check("'$2024/03/01' - '$2024/01/31'", 0, "30");
	}

	@Test
	void builtInFunctions() {
		// SubString takes a 1-based start and a length; a start of 0 fails.
		check("@SubString('abcdef', 2, 3)", 2, "bcd");
		check("@SubString('abc', 0, 1)", 6, null);
		check("@Length('abc')", 0, "3");
		check("@IntToString($big)", 2, "123456789012345678901234567890");
		check("@FloatToString(1.5)", 2, "1.5");
		check("@DateToString('$2024/01/31')", 2, "2024/01/31");
		check("@BoolToString(1 < 2)", 2, "1");
		check("@StringToInt('-42')", 0, "-42");
		check("@StringToInt('x')", 6, null);
		// The digits are increased as a number and keep their width.
		check("@IncString('0099', 1)", 2, "0100");
		check("@StringToDate('2024/02/29')", 4, "2024/02/29");
		check("@IsAllNumber('12a')", 3, "false");
		check("@NumberToChinese(12.5)", 2, "\u58f9\u62fe\u8d30\u5706\u4f0d\u89d2\u96f6\u5206");
		check("@InterMonth('$2023/11/30', '$2024/02/01')", 0, "3");
		check("@Length(1)", 6, null);
	}

	@Test
	void unknownFunctionGoesToTheCallersController() {
		check("@Sum(1, 'x') + 1", 0, "3");
		assertEquals("[Sum, x]", calls.toString());
	}

	@Test
	void malformedFormulaFails() {
		// A missing operand or bracket, two numbers in a row, an unclosed string or call and a
		// second decimal point each make setContent false, and getValue then gives type 6.
		for (String text : new String[] { "1 +", "(1 + 2", "1 2", "@Length(", "'abc", "1.2.3" }) {
			LexicalAnalyser tokens = new LexicalAnalyser();
			tokens.string2TokenSequence(text);
			CFormula formula = new CFormula();
			assertFalse(formula.setContent(tokens), text);
			assertEquals(6, formula.getValue().nDataType, text);
		}
	}

	@Test
	void mixedDivisionGivesAFloat() {
		check("3 / 1.5", 1, "2");
		check("10.0 / $four", 1, "2.5");
		check("3 / 0.0", 6, null);
	}

	@Test
	void stringToFloatAndStringToDateTypes() {
		check("@StringToFloat('1.5')", 1, "1.5");
		check("@StringToDate(1)", 6, null);
	}

	@Test
	void dateDifferenceCountsAStartedDayOnlyForward() {
		// The times are one hour apart: forward counts the started day as 1, backward gives 0.
		check("$ten - $nine", 0, "1");
		check("$nine - $ten", 0, "0");
	}

	@Test
	void intOverflowGoesBig() {
		// A result past the int range becomes a big number instead of wrapping, in adding,
		// subtracting, multiplying and negating.
		check("2147483647 + 1", 0, "2147483648");
		check("0 - 2147483647 - 2", 0, "-2147483649");
		check("2147483647 * 2", 0, "4294967294");
		check("-(0 - 2147483647 - 1)", 0, "2147483648");
	}

	@Test
	void tokenConstructorThenControllersReachNestedParts() {
		LexicalAnalyser tokens = new LexicalAnalyser();
		tokens.string2TokenSequence("(-$four + @Sum(1, 'x'))");
		// Controllers set on the outer expression after it is built still reach the nested
		// variable and function: -4 + 2 = -2.
		CThirdExpression expression = new CThirdExpression(tokens);
		expression.setVariableController(vars);
		expression.setFunctionController(functions);
		assertEquals("-2", expression.getValue().sStringValue());
	}

	@Test
	void arraysGrowAfterLayoutOfOneItem() {
		// After layout, adding one more item must still store it at the next index.
		IdArray ids = new IdArray();
		ids.addItem(1);
		ids.layout();
		ids.addItem(2);
		assertEquals(2, ids.idA[1]);
		NameArray names = new NameArray();
		names.addItem("a");
		names.layout();
		names.addItem("b");
		assertEquals("b", names.nameA[1]);
		Var var = new Var();
		var.addItem(1);
		var.addItem("a");
		var.layout();
		var.addItem(2);
		var.addItem("b");
		assertEquals(2, var.getUsed());
	}
}
