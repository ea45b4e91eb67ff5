/*
 * Holds one row of string cells together with an arbitrary attached object and an optional link to
 * a parent TreeData node.
 */
package com.obmerex.util.datamodel;

public class TableData {
	private TreeData parent = null;
	String[] tableData = null;
	private Object objectData = null;
	
	
	/**
	 * Leaves cells, object and parent all null; afterwards only the cells and the parent can be
	 * set, and the attached object cannot.
	 */
	public TableData(){
		
	}
	
	public TableData(Object objectData,String[] tableData){
		this.objectData=objectData;
		this.tableData = tableData;
	}
	
	public Object getObjectData() {
		return objectData;
	}
	
	public TreeData getParent(){
		return parent;
	}
	
	public String[] getTableData(){
		return tableData;
	}
	
	public void setParent(TreeData parent){
		this.parent = parent;
	}
	
	public void setTableData(String[] tableData){
		this.tableData = tableData;
	}
}
