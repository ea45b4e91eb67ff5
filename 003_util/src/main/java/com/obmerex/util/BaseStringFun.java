package com.obmerex.util;

public class BaseStringFun {
    

    
    
    /*FUNCTION: wrapString ---------------------------------------------------
    功能说明: 根据要求转换字符串，如果需要，插入回车符以达到精度要求。
    入口参数: strData - 需要处理的字符串
              size - 每行显示字符数（不是像素）
*/
public static String wrapString(String strData, int size)
{

	int nWrapPoint = 0;

	int nStart = 0;

	// Columns used in the current line: a double width character takes two
	int nCol = 0;

	String strWrapData = "";

	int len = strData.length();

	int i = 0;
	for(;i < len;)
	{
		char ch = strData.charAt(i);
		if( ch==' '||ch=='\r'||ch=='\n' )
			nWrapPoint = i;

		// Double width characters take two columns
		if( ch > 160 )
			nCol++;

		// Move next character
		nCol++;
		i++;

		// If having exceeded the row width, break line
		if( nCol >= size )
		{

			// Set to max length if line contains no wrap points
			if( nWrapPoint==0 )
				nWrapPoint = i - 1;
			// Or if the wrap point lies within the first 2/3 of row width
			else if( (nWrapPoint-nStart) < (2*size/3) )
			{
				nWrapPoint = i - 1;
			}


			// Scanning resumes just after the wrap point, and the space or line break stays at the
			// end of the emitted line. With size 10 and a space at index 7, the line is chars 0-7.
			i = nWrapPoint + 1;						// Update pointer
			if( nStart != 0 )						// Add a CR to output
			{
				strWrapData += "\n" +strData.substring(nStart,i);
			}
			else
			{
				strWrapData = strData.substring(nStart,i);
			}

			nStart = i;								// Reset pointers
			nCol = 0;
			// 0 means no wrap point has been seen in this line yet.
			nWrapPoint = 0;
		}
	}

	// If output pointer is positioned at end of input string,
	// do nothing - otherwise, copy last line of input string to output
	if( nStart != i )
	{
		if( nStart != 0 )						// Add a CR to output
			strWrapData += "\n" +strData.substring(nStart,i);
		else
			strWrapData = strData.substring(nStart,i);
	}
	
	return strWrapData;

}
}
