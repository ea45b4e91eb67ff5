/*
 * Static wrappers over JOptionPane: a warning dialog with a title and no parent, and a plain
 * message dialog over a given parent.
 */
package com.obmerex.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Modal message dialogs for the database tools.
 */
public class JMessagePane {

	public static void showMessageDialog(String title, String msg) {
		JOptionPane.showMessageDialog(null, msg, title, JOptionPane.WARNING_MESSAGE);
	}

	public static void showMessagePane(Component parent, String msg) {
		JOptionPane.showMessageDialog(parent, msg);
	}
}
