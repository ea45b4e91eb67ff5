/*
 * Performs decimal and integer arithmetic and comparisons on numbers passed as strings, and
 * returns results as strings. Each method parses its operands with BigDecimal or BigInteger, does
 * one operation and renders the result with toString, so calls share no state. Operands that are
 * not valid numbers make the constructors throw NumberFormatException.
 */
package com.obmerex.util.formula;

import java.math.BigDecimal;
import java.math.BigInteger;

public class EChannelsMath{
		
	public EChannelsMath(){
	}
	/*
	***************************************
			定点计算
	**********************************************
	
	*/
	public static String addBigDecimal(String src1, String src2, int scale) {
		// Adds exactly, then truncates toward zero to scale places: "1.239" + "0" with scale 2
		// gives "1.23", and "-1.239" gives "-1.23"; a larger scale pads with zeros.
		BigDecimal value;
		
		value = new BigDecimal(src1);
		value = value.add(new BigDecimal(src2));
		value = value.setScale(scale, BigDecimal.ROUND_DOWN);

		return value.toString();
	}

	public static String addBigDecimal(String src1, String src2) {		
		BigDecimal value;
		value = new BigDecimal(src1);
		// Without a scale the sum keeps the larger operand scale: "1.5" + "2.25" gives "3.75", and
		// "1.50" + "1" gives "2.50".
		value = value.add(new BigDecimal(src2));
		
		return value.toString();
	}
	public static String subtractBigDecimal(String src1, String src2, int scale) {	
		BigDecimal value;
		value = new BigDecimal(src1);
		value = value.subtract(new BigDecimal(src2));
		value = value.setScale(scale, BigDecimal.ROUND_DOWN);
		
		return value.toString();
	}
	public static String subtractBigDecimal(String src1, String src2) {	
		BigDecimal value;
		value = new BigDecimal(src1);
		value = value.subtract(new BigDecimal(src2));
		
		return value.toString();
	}
	public static String multiplyBigDecimal(String src1, String src2, int scale) {
		
		BigDecimal value;
		value = new BigDecimal(src1);
		value = value.multiply(new BigDecimal(src2));
		value = value.setScale(scale, BigDecimal.ROUND_DOWN);
		
		return value.toString();
	}

	public static String multiplyBigDecimal(String src1, String src2) {
	
		BigDecimal value;
		value = new BigDecimal(src1);
		// The product scale is the sum of the operand scales, so "1.5" * "2.0" gives "3.00".
		value = value.multiply(new BigDecimal(src2));
		
		return value.toString();
	}
	public static String divideBigDecimal(String src1, String src2) {
		
		BigDecimal value;
		value = new BigDecimal(src1);
		// The quotient keeps the dividend's scale and is truncated: "7" / "2" gives "3", while
		// "7.00" / "2" gives "3.50"; a zero divisor throws ArithmeticException.
		value = value.divide(new BigDecimal(src2), BigDecimal.ROUND_DOWN);
		
		return value.toString();
	}
	/*
	***************************************
			BigInteger计算
	**********************************************
	
	*/
		
	public static String addBigInteger(String src1, String src2) {
		
		BigInteger value;
		value = new BigInteger(src1);
		value = value.add(new BigInteger(src2));
		
		return value.toString();
	}
	public static String subtractBigInteger(String src1, String src2) {	
		BigInteger value;
		value = new BigInteger(src1);
		value = value.subtract(new BigInteger(src2));
		
		return value.toString();
	}
	public static String multiplyBigInteger(String src1, String src2) {
		BigInteger value;
		value = new BigInteger(src1);
		value = value.multiply(new BigInteger(src2));
		
		return value.toString();
	}
	public static String divideBigInteger(String src1, String src2) {
		BigInteger value;
		value = new BigInteger(src1);
		// Integer division truncates toward zero, so "-7" / "2" gives "-3"; a zero divisor throws
		// ArithmeticException.
		value = value.divide(new BigInteger(src2));

		return value.toString();
	}


	
	public static boolean bigThan(String str1, String str2) {
		BigDecimal value1 = new BigDecimal(str1);
		BigDecimal value2 = new BigDecimal(str2);

		// BigDecimal.compareTo returns only -1, 0 or 1, so testing for 1 means strictly greater;
		// scale is ignored, so "2.0" is not greater than "2".
		if (value1.compareTo(value2) == 1)
			return true;
		
		return false;

	}

	public static boolean smallThan(String str1, String str2) {
		BigDecimal value1 = new BigDecimal(str1);
		BigDecimal value2 = new BigDecimal(str2);

		if (value1.compareTo(value2) == -1)
			return true;
		
		return false;

	}
	
	/**
	 * True unless str1 is strictly less, so equal values such as "2" and "2.00" count as
	 * greater-or-equal.
	 */
	public static boolean big_equalThan(String str1, String str2) {
		BigDecimal value1 = new BigDecimal(str1);
		BigDecimal value2 = new BigDecimal(str2);

		if (value1.compareTo(value2) == -1)
			return false;
		
		return true;

	}

	public static boolean small_equalThan(String str1, String str2) {
		BigDecimal value1 = new BigDecimal(str1);
		BigDecimal value2 = new BigDecimal(str2);

		if (value1.compareTo(value2) == 1)
			return false;
		
		return true;

	}

	public static boolean not_equalThan(String str1, String str2) {
		BigDecimal value1 = new BigDecimal(str1);
		BigDecimal value2 = new BigDecimal(str2);

		if (value1.compareTo(value2) == 0)
			return false;
		
		return true;

	}

	public static boolean equalsint(String str1, String str2) {
		BigInteger value1 = new BigInteger(str1);
		BigInteger value2 = new BigInteger(str2);

		if (value1.compareTo(value2) == 0)
			return true;
		
		return false;

	}
	
	public static boolean equalsFloat(String str1, String str2) {
		BigDecimal value1 = new BigDecimal(str1);
		BigDecimal value2 = new BigDecimal(str2);

		if (value1.compareTo(value2) == 0)
			return true;
		
		return false;

	}
	
	
}
