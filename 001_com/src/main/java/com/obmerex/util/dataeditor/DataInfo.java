/*
 * Holds one editor entry and prints it as name, type, length and value joined by colons.
 */
package com.obmerex.util.dataeditor;

public class DataInfo {
	public String name;
	public String value;
	public int fieldLen;
	public String fieldType;

	public String toString() {
		return name + ":" + fieldType + ":" + fieldLen + ":" + value;
	}
}
