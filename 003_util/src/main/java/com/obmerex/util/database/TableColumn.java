/*
 * Pairs a column name with a type string and formats them as one display line.
 */
package com.obmerex.util.database;

public class TableColumn {
	String  columnTypeStr;
	String columnName;
	
	public TableColumn( ){}
	
	public TableColumn( String columnName, String columnTypeStr ){
		this.columnName = columnName;
		this.columnTypeStr = columnTypeStr;
	}
	
	/**
	 * Puts the name, seven spaces, then the type in brackets; "ID" and "INT" give "ID
	 * [INT]".
	 */
	public String toString(){
		return new StringBuffer().append(columnName )
							     .append( "       [" )
						             .append( columnTypeStr )
							.append( "]" ).toString();
	
	}
}
