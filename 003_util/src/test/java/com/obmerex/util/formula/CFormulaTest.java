/*
 * Evaluates a table of comparison formulas through LexicalAnalyser and CFormula, with every
 * variable resolving to the same big integer. A valid comparison gives data type 3 and its text,
 * while an invalid one gives type 6 with a null string. The last case sets the variable controller
 * only after parsing.
 */
package com.obmerex.util.formula;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CFormulaTest {
	@Test
	void comparesValuesAs002Does() {
		VariableController vars = key -> {
			FormulaValue v = new FormulaValue();
			v.nDataType = 0;
			v.nBigIntValue("123456789012345678901234567890");
			return v;
		};
		// The chained 1 = 1 = true, ordering two booleans and comparing a string with a number are
		// the cases expected to be invalid.
		String[][] cases = { { "3 = 3.0", "true" }, { "2 >= 3", "false" }, { "1.5 < 2", "true" },
				{ "1 != 2", "true" }, { "$big > 1", "true" }, { "$big <= 1", "false" }, { "'a' = 'a'", "true" },
				{ "'a' > 'b'", "false" }, { "true != false", "true" }, { "'$2024/01/31' < '$2024/02/01'", "true" },
				{ "@Length('ab') = 2", "true" }, { "(1 < 2) = true", "true" }, { "1 = 1 = true", null },
				{ "true < false", null }, { "'a' = 1", null } };
		for (String[] c : cases) {
			LexicalAnalyser tokens = new LexicalAnalyser();
			tokens.string2TokenSequence(c[0]);
			CFormula formula = new CFormula();
			formula.setVariableController(vars);
			assertTrue(formula.setContent(tokens), c[0]);
			FormulaValue v = formula.getValue();
			assertEquals(c[1] == null ? 6 : 3, v.nDataType, c[0]);
			assertEquals(c[1], v.sStringValue(), c[0]);
		}
		LexicalAnalyser tokens = new LexicalAnalyser();
		tokens.string2TokenSequence("$big > 1");
		CFormula parsedFirst = new CFormula(tokens);
		parsedFirst.setVariableController(vars);
		assertEquals("true", parsedFirst.getValue().sStringValue());
	}
}
