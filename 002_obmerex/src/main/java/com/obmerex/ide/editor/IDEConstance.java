/*
 * Holds one shared constant, the GB2312 character set name, for the editor classes.
 */
package com.obmerex.ide.editor;

public class IDEConstance
{
	//默认编码；
	public static final String encoding = "GB2312";
}
