package com.obmerex.util.datamodel;

public class TableData {
	private TreeData parent = null;
	String[] tableData = null;
	private Object objectData = null;
	
	
	public TableData(){
		
	}
	
	/**
	 * Stores the given array itself rather than a copy, so the caller's later changes to it show
	 * through getTableData.
	 */
	public TableData(Object obj,String[] tabledata){
		objectData=obj;
		tableData = tabledata;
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
	
	public void setParent(TreeData head){
		parent = head;
	}
	
	public void setTableData(String[] cad){
		tableData = cad;
	}
}
