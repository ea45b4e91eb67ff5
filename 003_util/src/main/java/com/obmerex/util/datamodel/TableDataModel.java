package com.obmerex.util.datamodel;

import javax.swing.table.DefaultTableModel;

/**
 * Table model of named columns; rows are added by its users.
 */
public class TableDataModel extends DefaultTableModel {

	public TableDataModel(String[] columnNames) {
		super(columnNames, 0);
	}
}
