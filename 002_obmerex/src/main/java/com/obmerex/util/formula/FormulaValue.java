package com.obmerex.util.formula;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

	/**
	 * This holds one formula result. text is its string form and is parsed again on every read.
	 * objValue keeps the typed value of the last read or write.
	 */
	public class FormulaValue {
			
			/**
			 *	objValue stores the value;
			 *	text is the string format of the value; It is also used for
			 *	data type conversion, e.g. from float to integer, or from float to bool;
			 */
			private Object objValue = null;
			
			private String text;
			
			/**
			 *	object datatype definition;
			 */
			public int nDataType;
			public final static int dtINTEGER = 0;
			public final static int dtFLOAT = 1;
			public final static int dtSTRING = 2;
			public final static int dtBOOL = 3;
			public final static int dtDATE = 4;
			public final static int dtUNKNOWN = 5;//unknown
			public final static int dtERROR = 6;//error
			
			Date d;
			/*
			set once a big integer or big float accessor is used;
			the primitive number accessors then throw ArithmeticException
			*/
			private boolean isBigInt_Float = false;
		
		public FormulaValue(){}
		
		/////////////////////////////////////////////////////////////////////////////////
		//	getting value methods, for bool, string, integer, float;
		/////////////////////////////////////////////////////////////////////////////////
		public boolean bBooleanValue()
		{
			// The result is true only for "true" in any letter case; any other text, null
			// included, gives false.
			objValue = new Boolean(text);
			return (Boolean.valueOf(text)).booleanValue();
		}
		
		public  void bBooleanValue(boolean bBoolean)
		{
			text = String.valueOf(bBoolean);
			d = null;
			objValue = new Boolean(bBoolean);
		}
		
		public float dFloatValue()
		{
			// 3/0 throws ArithmeticException, so the primitive accessors refuse to run once a big
			// accessor has set the flag.
			if(isBigInt_Float){
				int j=3/0;
			}
			objValue = new Float(text);
			return ((Float)objValue).floatValue();
		}

		public void dFloatValue(double dFloat)
		{
			//always throws ArithmeticException
			int j=3/0;
			if(isBigInt_Float){
				int j1=3/0;
			}

			if(new Float(dFloat).toString().indexOf("E")!=-1){
				int x1=3/0;
			}
			text = String.valueOf(dFloat);
			objValue = new Double(dFloat);
		}
		
		public void dFloatValue(float dFloat)
		{
			//always throws ArithmeticException
			int j=3/0;
			if(isBigInt_Float){
				int j1=3/0;
			}

			if(new Float(dFloat).toString().indexOf("E")!=-1){
				int x1=3/0;
			}
			text = String.valueOf(dFloat);
			objValue = new Float(dFloat);
		}
		
		public Object getValue(){
			
			return objValue;
		}

		public int nIntValue()
		{
			if(isBigInt_Float){
				int j1=3/0;
			}
			// Text that is not an int, such as "1.5" or a value beyond int range, throws
			// NumberFormatException.
			objValue = new Integer(text);
			return Integer.parseInt(text);
		}
		
		public void nIntValue(int nInt)
		{
			if(isBigInt_Float){
				int j1=3/0;
			}
			text = String.valueOf(nInt);
			d = null;
			objValue = new Integer(nInt);
		}
		
		public String sStringValue()
		{
			objValue = text; 
			return text;
		}
		
		public void sStringValue(String sString)
		{
			text = sString;
			// This clears the cached date so that stDateValue parses the new text.
			d = null;
			objValue = sString;
		}

		public Date stDateValue()
		{
			// The date is parsed once and cached. With a ParsePosition, text that does not match
			// yyyy/MM/dd yields null instead of throwing.
			if(d == null){
				SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd");
				ParsePosition pos = new ParsePosition(0);
				d = formatter.parse(text, pos);
			}
			objValue = d;
			return d;
		}

		/**
		 * The date is rendered as yyyy/MM/dd so that text and d stay in step.
		 */
		public void stDateValue(Date stDate)
		{
			d = stDate;
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd");
			text = formatter.format(stDate);
			objValue = stDate;
		}

		/**
		 * This drops one leading character, then reads year/month/day, taking the day as exactly
		 * two characters. Fewer characters after the second slash throw
		 * StringIndexOutOfBoundsException.
		 */
		public Date stringToDate(String value){
			String s = value;
			s = s.substring(1);
			int slash = s.indexOf('/');
			String year = s.substring(0, slash);
			int monthStart = slash + 1;
			slash = s.indexOf('/', monthStart);
			String month = s.substring(monthStart, slash);
			String day = s.substring(slash + 1, slash + 3);
			Calendar c = Calendar.getInstance();
			c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(
					day));
			return c.getTime();
		}

		public String dBigFloatValue()
		{
			// The flag is set here permanently; no method clears it.
			isBigInt_Float = true;

			objValue = text; 
			// Null or empty text reads as "0".
			if(text==null||text.length()==0){
				return "0";
			}
			return ((String)objValue).toString();
		}
		public void dBigFloatValue(String dFloat)
		{
			isBigInt_Float = true;

			text = String.valueOf(dFloat);
			d = null;
			objValue = dFloat;
		}
		
		public String nBigIntValue()
		{
			isBigInt_Float = true;

			objValue = text; 
			if(text==null||text.length()==0){
				return "0";
			}
			return text.toString();
		}
		public void nBigIntValue(String nInt)
		{
			isBigInt_Float = true;

			text = nInt;
			d = null;
			objValue = nInt;
		}

		
}
