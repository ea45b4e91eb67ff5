package com.obmerex.util.unicode.editor;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UnicodeEditor extends JFrame {
	/**
	 * Full path from the most recent open or save-as dialog, formed by joining the directory and
	 * the file name. saveFile does not read it; it takes the path from curPane instead.
	 */
	private String fullFileName = null;
	private String fileName = null;
	/**
	 * One listener serves every menu item, toolbar button and the tab pane. It compares event
	 * sources by identity against the cached components, so the getters must keep returning the
	 * same instances that initConnections registered.
	 */
	class IvjEventHandler
		implements ActionListener, ChangeListener
	{
		/**
		 * Every source is tested in turn rather than stopping at the first match. The New, Open,
		 * Save and Save As toolbar buttons reach the same handlers as their menu items through
		 * connEtoM2 to connEtoM5, and the Exit item goes to connEtoM1.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			if (e.getSource() == UnicodeEditor.this.getFileMenuNewItem())
				connEtoC1(e);
			if (e.getSource() == UnicodeEditor.this.getFileMenuOpenItem())
				connEtoC2(e);
			if (e.getSource() == UnicodeEditor.this.getFileMenuSaveItem())
				connEtoC3(e);
			if (e.getSource() == UnicodeEditor.this.getFileMenSaveAsItem())
				connEtoC4(e);
			if (e.getSource() == UnicodeEditor.this.getFileMenuExitItem())
				connEtoM1(e);
			if (e.getSource() == UnicodeEditor.this.getFileCloseMenuItem())
				connEtoC5(e);
			if (e.getSource() == UnicodeEditor.this.getNewToolBarButton())
				connEtoM2(e);
			if (e.getSource() == UnicodeEditor.this.getOpenBarButton())
				connEtoM3(e);
			if (e.getSource() == UnicodeEditor.this.getSaveToolBarButton())
				connEtoM4(e);
			if (e.getSource() == UnicodeEditor.this.getSaveAsToolBarButton())
				connEtoM5(e);
			if (e.getSource() == UnicodeEditor.this.getEditCopyMenuItem())
				connEtoC7(e);
			if (e.getSource() == UnicodeEditor.this.getCutMenuItem())
				connEtoC8(e);
			if (e.getSource() == UnicodeEditor.this.getPastMenuItem())
				connEtoC9(e);
			if (e.getSource() == UnicodeEditor.this.getSelectAllMenuItem())
				connEtoC10(e);
		};
		/**
		 * The tab pane is the only registered change source, so this runs on its selection changes
		 * and keeps the current-tab fields in step.
		 */
		public void stateChanged(javax.swing.event.ChangeEvent e)
		{
			if (e.getSource() == UnicodeEditor.this.getTabbedPane())
				connEtoC6(e);
		};
	};
	/**
	 * Created during field initialization, before the constructor body runs, so it already exists
	 * when initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private javax.swing.JMenuItem ivjFileMenSaveAsItem = null;
	private javax.swing.JMenu ivjFileMenu = null;
	private javax.swing.JMenuItem ivjFileMenuExitItem = null;
	private javax.swing.JMenuItem ivjFileMenuNewItem = null;
	private javax.swing.JMenuItem ivjFileMenuOpenItem = null;
	private javax.swing.JMenuItem ivjFileMenuSaveItem = null;
	private javax.swing.JPanel ivjJFrameContentPane = null;
	private javax.swing.JSeparator ivjJSeparator1 = null;
	private javax.swing.JMenuBar ivjUnicodeEditorJMenuBar = null;
	/**
	 * Loaded once when the class initializes, and every menu label and the window title come from
	 * it. If the bundle is missing, getBundle throws and class initialization fails.
	 */
	private static ResourceBundle resunicodeEditor = ResourceBundle.getBundle("unicodeEditor");
	private javax.swing.JTabbedPane ivjTabbedPane = null;
	private javax.swing.JMenuItem ivjFileCloseMenuItem = null;
	private javax.swing.JToolBar ivjJToolBar1 = null;
	private javax.swing.JButton ivjNewToolBarButton = null;
	private javax.swing.JButton ivjOpenBarButton = null;
	private javax.swing.JButton ivjSaveAsToolBarButton = null;
	private javax.swing.JButton ivjSaveToolBarButton = null;
	/**
	 * Index of the selected tab, set by tabbedPane_StateChanged. JTabbedPane reports -1 when no
	 * tab is open, which the close handler tests for.
	 */
	private int curIdx=0;
	/**
	 * Panel of the selected tab, also set by tabbedPane_StateChanged. It stays null until the
	 * first selection change, and the cut, copy, paste, select-all, save-as and saveFile paths all
	 * dereference it.
	 */
	private UnicodeFileEditPanel curPane=null;
	private javax.swing.JMenuItem ivjCutMenuItem = null;
	private javax.swing.JMenuItem ivjEditCopyMenuItem = null;
	private javax.swing.JMenu ivjEditMenu = null;
	private javax.swing.JMenuItem ivjHelpAboutMenuItem = null;
	private javax.swing.JMenu ivjHelpMenu = null;
	private javax.swing.JSeparator ivjJSeparator2 = null;
	private javax.swing.JMenuItem ivjPastMenuItem = null;
	private javax.swing.JMenuItem ivjSelectAllMenuItem = null;
public UnicodeEditor()
{
	super();
	// Builds the menus, toolbar, tab pane and listeners, and adds the first empty tab.
	initialize();
}
/**
 * UnicodeEditor constructor comment.
 * @param title java.lang.String
 */
public UnicodeEditor(String title)
{
	// Only sets the title. initialize is not called, so none of the menus, toolbar, tab pane or
	// listeners are installed by this constructor.
	super(title);
}
/**
 * Each connEto wrapper runs one handler and passes any Throwable to handleException, which
 * discards it. A failing action therefore ends without a dialog or a log line.
 */
private void connEtoC1(ActionEvent arg1) {
	try {
		this.fileMenuNewItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC10(ActionEvent arg1) {
	try {
		this.selectAllMenuItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(ActionEvent arg1) {
	try {
		this.fileMenuOpenItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(ActionEvent arg1) {
	try {
		this.fileMenuSaveItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(ActionEvent arg1) {
	try {
		this.fileMenSaveAsItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(ActionEvent arg1) {
	try {
		this.fileCloseMenuItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(ChangeEvent arg1) {
	try {
		this.tabbedPane_StateChanged(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC7(ActionEvent arg1) {
	try {
		this.editCopyMenuItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC8(ActionEvent arg1) {
	try {
		this.cutMenuItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC9(ActionEvent arg1) {
	try {
		this.pastMenuItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * dispose fires windowClosed rather than windowClosing, so the System.exit in main's window
 * listener is not reached from this path.
 */
private void connEtoM1(ActionEvent arg1) {
	try {
		this.dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Toolbar wrappers call the same handlers as the matching menu items, so both paths behave the
 * same.
 */
private void connEtoM2(ActionEvent arg1) {
	try {
		this.fileMenuNewItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoM3(ActionEvent arg1) {
	try {
		this.fileMenuOpenItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoM4(ActionEvent arg1) {
	try {
		this.fileMenuSaveItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoM5(ActionEvent arg1) {
	try {
		this.fileMenSaveAsItem_ActionPerformed();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void cutMenuItem_ActionPerformed() {
	// Cut, copy, paste and select-all all work on curPane's text area, so they rely on a tab
	// having been selected at least once.
	curPane.getTextArea().cut();
}
public void editCopyMenuItem_ActionPerformed() {
	curPane.getTextArea().copy();
}
public void fileCloseMenuItem_ActionPerformed() {
	// curIdx mirrors the selected index, so this removes the selected tab; at -1 no tab is open
	// and nothing is removed.
	if (this.curIdx!=-1)
		this.getTabbedPane().removeTabAt(curIdx);
	return;
}
public void fileMenSaveAsItem_ActionPerformed() {
	// FileDialog is modal, so show blocks until the user closes it, and getFile and getDirectory
	// then hold the choice. A cancelled dialog leaves getFile null and nothing changes.
	FileDialog saveDlg=new java.awt.FileDialog(this);
	saveDlg.show();
	String fileName=saveDlg.getFile();
	String path=saveDlg.getDirectory();
	if (fileName!=null) {
		// The directory string and the file name are joined as they are; for example "/tmp/" and
		// "a.txt" give "/tmp/a.txt". The path is stored on the panel before saveFile runs, because
		// saveFile reads it from curPane.
		fullFileName=new StringBuffer(String.valueOf(path)).append(fileName).toString();
		curPane.setFileName(fullFileName);
		this.setTitle(fullFileName);
		// Renames the tab at curIdx, which is the selected tab whose panel just received the new
		// path.
		this.getTabbedPane().setTitleAt(curIdx,fileName);
		saveFile();
	}
	return;
}
public void fileMenuNewItem_ActionPerformed() {
	UnicodeFileEditPanel editPanel=new UnicodeFileEditPanel();
	// The new panel has no file name, so Save on it is redirected to Save As. The selection is not
	// changed here.
	this.getTabbedPane().addTab("New",editPanel);
	return;
}
/**
 * Reads the chosen file, decoding \\u escapes, into a new tab.
 */
public void fileMenuOpenItem_ActionPerformed() {
	FileDialog openDlg=new java.awt.FileDialog(this);
	openDlg.show();
	String fileName=openDlg.getFile();
	String path=openDlg.getDirectory();
	if (fileName!=null) {
		// Kept so the window title can be put back if reading fails after it was switched to the
		// new path.
		String oldTitle=this.getTitle();
		try {
			fullFileName=new StringBuffer(String.valueOf(path)).append(fileName).toString();
			this.setTitle(fullFileName);
			String aLine=null;
			StringBuffer strBuffer=new StringBuffer();
			// FileReader decodes with the platform default charset, the same charset that getBytes
			// uses when saveFile writes.
			FileReader fr=new FileReader(this.fullFileName);
			BufferedReader br=new BufferedReader(fr);
			// Each line is decoded on its own and then ended with \r\n, including the last line.
			// An escape therefore cannot span a line break, and a file without a final line break
			// gains one.
			while ((aLine=br.readLine())!=null) {
				strBuffer.append(new StringBuffer(String.valueOf(toUnicode(aLine))).append("\r\n").toString());
			}
			br.close();
			UnicodeFileEditPanel fileEditorPanel=new UnicodeFileEditPanel();
			// The file name is set before addTab, so any selection event fired while the tab is
			// added already finds the path on the panel.
			fileEditorPanel.setFileName(fullFileName);
			this.getTabbedPane().addTab(fileName,fileEditorPanel);
			fileEditorPanel.setContent(strBuffer.toString());
			// Selects the new last tab, so the change listener points curIdx and curPane at it and
			// shows its path as the title.
			this.getTabbedPane().setSelectedIndex(this.getTabbedPane().getTabCount()-1);
		}
		catch (Exception e) {
			System.out.println(e);
			this.setTitle(oldTitle);
			javax.swing.JOptionPane.showMessageDialog(this, e.toString());
		}
	}
	return;
}
public void fileMenuSaveItem_ActionPerformed() {
	// Looks the panel up by the selected index instead of using curPane. A panel without a file
	// name goes through Save As, so a path is chosen before writing.
	UnicodeFileEditPanel fileEditPanel=(UnicodeFileEditPanel)this.getTabbedPane().getComponent(this.getTabbedPane().getSelectedIndex());
	String fileName=fileEditPanel.getFileName();
	if (fileName==null) {
		this.fileMenSaveAsItem_ActionPerformed();
	}
	else {
		this.saveFile();
	}
	return;
}
/**
 * Return the CutMenuItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getCutMenuItem() {
	// Each getter builds its component on the first call and caches it, so every later call
	// returns that one instance. The field is assigned before setText, so a missing bundle key
	// leaves an item with no label and sends the MissingResourceException to handleException.
	if (ivjCutMenuItem == null) {
		try {
			ivjCutMenuItem = new javax.swing.JMenuItem();
			ivjCutMenuItem.setName("CutMenuItem");
			ivjCutMenuItem.setText(resunicodeEditor.getString("Cut_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjCutMenuItem;
}
/**
 * Return the EditCopyMenuItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getEditCopyMenuItem() {
	if (ivjEditCopyMenuItem == null) {
		try {
			ivjEditCopyMenuItem = new javax.swing.JMenuItem();
			ivjEditCopyMenuItem.setName("EditCopyMenuItem");
			ivjEditCopyMenuItem.setText(resunicodeEditor.getString("Copy_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjEditCopyMenuItem;
}
/**
 * Return the EditMenu property value.
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getEditMenu() {
	// The add order fixes the Edit menu's layout: copy, cut, paste, a separator, then select all.
	if (ivjEditMenu == null) {
		try {
			ivjEditMenu = new javax.swing.JMenu();
			ivjEditMenu.setName("EditMenu");
			ivjEditMenu.setText(resunicodeEditor.getString("Edit_Label"));
			ivjEditMenu.add(getEditCopyMenuItem());
			ivjEditMenu.add(getCutMenuItem());
			ivjEditMenu.add(getPastMenuItem());
			ivjEditMenu.add(getJSeparator2());
			ivjEditMenu.add(getSelectAllMenuItem());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjEditMenu;
}
/**
 * Return the FileCloseMenuItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getFileCloseMenuItem() {
	if (ivjFileCloseMenuItem == null) {
		try {
			ivjFileCloseMenuItem = new javax.swing.JMenuItem();
			ivjFileCloseMenuItem.setName("FileCloseMenuItem");
			ivjFileCloseMenuItem.setText(resunicodeEditor.getString("Close_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjFileCloseMenuItem;
}
/**
 * Return the FileMenSaveAsItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getFileMenSaveAsItem() {
	if (ivjFileMenSaveAsItem == null) {
		try {
			ivjFileMenSaveAsItem = new javax.swing.JMenuItem();
			ivjFileMenSaveAsItem.setName("FileMenSaveAsItem");
			ivjFileMenSaveAsItem.setText(resunicodeEditor.getString("SaveAs_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjFileMenSaveAsItem;
}
/**
 * Return the FileMenu property value.
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getFileMenu() {
	// The File menu lists New, Open, Save, Save As and Close, then a separator, then Exit.
	if (ivjFileMenu == null) {
		try {
			ivjFileMenu = new javax.swing.JMenu();
			ivjFileMenu.setName("FileMenu");
			ivjFileMenu.setText(resunicodeEditor.getString("File_Label"));
			ivjFileMenu.add(getFileMenuNewItem());
			ivjFileMenu.add(getFileMenuOpenItem());
			ivjFileMenu.add(getFileMenuSaveItem());
			ivjFileMenu.add(getFileMenSaveAsItem());
			ivjFileMenu.add(getFileCloseMenuItem());
			ivjFileMenu.add(getJSeparator1());
			ivjFileMenu.add(getFileMenuExitItem());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjFileMenu;
}
/**
 * Return the FileMenuExitItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getFileMenuExitItem() {
	if (ivjFileMenuExitItem == null) {
		try {
			ivjFileMenuExitItem = new javax.swing.JMenuItem();
			ivjFileMenuExitItem.setName("FileMenuExitItem");
			ivjFileMenuExitItem.setText(resunicodeEditor.getString("Exit_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjFileMenuExitItem;
}
/**
 * Return the FileMenuNewItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getFileMenuNewItem() {
	if (ivjFileMenuNewItem == null) {
		try {
			ivjFileMenuNewItem = new javax.swing.JMenuItem();
			ivjFileMenuNewItem.setName("FileMenuNewItem");
			ivjFileMenuNewItem.setText(resunicodeEditor.getString("New_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjFileMenuNewItem;
}
/**
 * Return the FileMenuOpenItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getFileMenuOpenItem() {
	if (ivjFileMenuOpenItem == null) {
		try {
			ivjFileMenuOpenItem = new javax.swing.JMenuItem();
			ivjFileMenuOpenItem.setName("FileMenuOpenItem");
			ivjFileMenuOpenItem.setText(resunicodeEditor.getString("Open_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjFileMenuOpenItem;
}
/**
 * Return the FileMenuSaveItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getFileMenuSaveItem() {
	if (ivjFileMenuSaveItem == null) {
		try {
			ivjFileMenuSaveItem = new javax.swing.JMenuItem();
			ivjFileMenuSaveItem.setName("FileMenuSaveItem");
			ivjFileMenuSaveItem.setText(resunicodeEditor.getString("Save_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjFileMenuSaveItem;
}
/**
 * Return the HelpAboutMenuItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getHelpAboutMenuItem() {
	if (ivjHelpAboutMenuItem == null) {
		try {
			ivjHelpAboutMenuItem = new javax.swing.JMenuItem();
			ivjHelpAboutMenuItem.setName("HelpAboutMenuItem");
			ivjHelpAboutMenuItem.setText(resunicodeEditor.getString("About_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjHelpAboutMenuItem;
}
/**
 * Return the HelpMenu property value.
 * @return javax.swing.JMenu
 */
private javax.swing.JMenu getHelpMenu() {
	// The About item is added to the menu, but initConnections gives it no listener.
	if (ivjHelpMenu == null) {
		try {
			ivjHelpMenu = new javax.swing.JMenu();
			ivjHelpMenu.setName("HelpMenu");
			ivjHelpMenu.setText(resunicodeEditor.getString("Help_Label"));
			ivjHelpMenu.add(getHelpAboutMenuItem());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjHelpMenu;
}
/**
 * Return the JFrameContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJFrameContentPane() {
	// The nested getJFrameContentPane calls return the field assigned just above, so one panel
	// gets the tab pane in the BorderLayout centre and the toolbar at the top.
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new javax.swing.JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
			getJFrameContentPane().add(getTabbedPane(), "Center");
			getJFrameContentPane().add(getJToolBar1(), "North");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjJFrameContentPane;
}
/**
 * Return the JSeparator1 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator1() {
	if (ivjJSeparator1 == null) {
		try {
			ivjJSeparator1 = new javax.swing.JSeparator();
			ivjJSeparator1.setName("JSeparator1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjJSeparator1;
}
/**
 * Return the JSeparator2 property value.
 * @return javax.swing.JSeparator
 */
private javax.swing.JSeparator getJSeparator2() {
	if (ivjJSeparator2 == null) {
		try {
			ivjJSeparator2 = new javax.swing.JSeparator();
			ivjJSeparator2.setName("JSeparator2");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjJSeparator2;
}
/**
 * Return the JToolBar1 property value.
 * @return javax.swing.JToolBar
 */
private javax.swing.JToolBar getJToolBar1() {
	// New is added without a constraint, while Open, Save and Save As are added with their
	// component names as constraints.
	if (ivjJToolBar1 == null) {
		try {
			ivjJToolBar1 = new javax.swing.JToolBar();
			ivjJToolBar1.setName("JToolBar1");
			ivjJToolBar1.add(getNewToolBarButton());
			getJToolBar1().add(getOpenBarButton(), getOpenBarButton().getName());
			getJToolBar1().add(getSaveToolBarButton(), getSaveToolBarButton().getName());
			getJToolBar1().add(getSaveAsToolBarButton(), getSaveAsToolBarButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjJToolBar1;
}
/**
 * Return the NewToolBarButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getNewToolBarButton() {
	// The icon is loaded from the classpath root, and the empty text and zero margin leave an
	// icon-only button.
	if (ivjNewToolBarButton == null) {
		try {
			ivjNewToolBarButton = new javax.swing.JButton();
			ivjNewToolBarButton.setName("NewToolBarButton");
			ivjNewToolBarButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/new.gif")));
			ivjNewToolBarButton.setText("");
			ivjNewToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
			ivjNewToolBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjNewToolBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjNewToolBarButton;
}
/**
 * Return the OpenBarButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getOpenBarButton() {
	if (ivjOpenBarButton == null) {
		try {
			ivjOpenBarButton = new javax.swing.JButton();
			ivjOpenBarButton.setName("OpenBarButton");
			ivjOpenBarButton.setText("");
			ivjOpenBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjOpenBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			ivjOpenBarButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/open.gif")));
			ivjOpenBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjOpenBarButton;
}
/**
 * Return the PastMenuItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getPastMenuItem() {
	if (ivjPastMenuItem == null) {
		try {
			ivjPastMenuItem = new javax.swing.JMenuItem();
			ivjPastMenuItem.setName("PastMenuItem");
			ivjPastMenuItem.setText(resunicodeEditor.getString("Past_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjPastMenuItem;
}
/**
 * Return the SaveAsToolBarButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getSaveAsToolBarButton() {
	if (ivjSaveAsToolBarButton == null) {
		try {
			ivjSaveAsToolBarButton = new javax.swing.JButton();
			ivjSaveAsToolBarButton.setName("SaveAsToolBarButton");
			ivjSaveAsToolBarButton.setText("");
			ivjSaveAsToolBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjSaveAsToolBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			ivjSaveAsToolBarButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/saveas.gif")));
			ivjSaveAsToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjSaveAsToolBarButton;
}
/**
 * Return the SaveToolBarButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getSaveToolBarButton() {
	if (ivjSaveToolBarButton == null) {
		try {
			ivjSaveToolBarButton = new javax.swing.JButton();
			ivjSaveToolBarButton.setName("SaveToolBarButton");
			ivjSaveToolBarButton.setText("");
			ivjSaveToolBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
			ivjSaveToolBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
			ivjSaveToolBarButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/images/save.gif")));
			ivjSaveToolBarButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjSaveToolBarButton;
}
/**
 * Return the SelectAllMenuItem property value.
 * @return javax.swing.JMenuItem
 */
private javax.swing.JMenuItem getSelectAllMenuItem() {
	if (ivjSelectAllMenuItem == null) {
		try {
			ivjSelectAllMenuItem = new javax.swing.JMenuItem();
			ivjSelectAllMenuItem.setName("SelectAllMenuItem");
			ivjSelectAllMenuItem.setText(resunicodeEditor.getString("Sellect_All_Label"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjSelectAllMenuItem;
}
/**
 * Return the TabbedPane property value.
 * @return javax.swing.JTabbedPane
 */
private javax.swing.JTabbedPane getTabbedPane() {
	// The tab pane holds one UnicodeFileEditPanel per tab. getComponent(i) is cast to that type in
	// several handlers, so every tab must hold one.
	if (ivjTabbedPane == null) {
		try {
			ivjTabbedPane = new javax.swing.JTabbedPane();
			ivjTabbedPane.setName("TabbedPane");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjTabbedPane;
}
/**
 * Return the UnicodeEditorJMenuBar property value.
 * @return javax.swing.JMenuBar
 */
private javax.swing.JMenuBar getUnicodeEditorJMenuBar() {
	// Menus appear in add order: File, Edit, Help.
	if (ivjUnicodeEditorJMenuBar == null) {
		try {
			ivjUnicodeEditorJMenuBar = new javax.swing.JMenuBar();
			ivjUnicodeEditorJMenuBar.setName("UnicodeEditorJMenuBar");
			ivjUnicodeEditorJMenuBar.add(getFileMenu());
			ivjUnicodeEditorJMenuBar.add(getEditMenu());
			ivjUnicodeEditorJMenuBar.add(getHelpMenu());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjUnicodeEditorJMenuBar;
}
/**
 * Exceptions from the GUI handlers are ignored.
 */
private void handleException(Throwable exception) {
}
/**
 * Registers the shared handler on each source that IvjEventHandler tests. A component left out
 * here never reaches its handler, even though the dispatcher checks for it.
 */
private void initConnections() throws java.lang.Exception {
	this.getFileMenuNewItem().addActionListener(ivjEventHandler);
	this.getFileMenuOpenItem().addActionListener(ivjEventHandler);
	this.getFileMenuSaveItem().addActionListener(ivjEventHandler);
	this.getFileMenSaveAsItem().addActionListener(ivjEventHandler);
	this.getFileMenuExitItem().addActionListener(ivjEventHandler);
	this.getFileCloseMenuItem().addActionListener(ivjEventHandler);
	this.getTabbedPane().addChangeListener(ivjEventHandler);
	this.getNewToolBarButton().addActionListener(ivjEventHandler);
	this.getOpenBarButton().addActionListener(ivjEventHandler);
	this.getSaveToolBarButton().addActionListener(ivjEventHandler);
	this.getSaveAsToolBarButton().addActionListener(ivjEventHandler);
	this.getEditCopyMenuItem().addActionListener(ivjEventHandler);
	this.getCutMenuItem().addActionListener(ivjEventHandler);
	this.getPastMenuItem().addActionListener(ivjEventHandler);
	this.getSelectAllMenuItem().addActionListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("UnicodeEditor");
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(resunicodeEditor.getString("Window_Title"));
		// This is the starting size; main later enlarges the frame by its insets.
		setSize(426, 240);
		setJMenuBar(getUnicodeEditorJMenuBar());
		setContentPane(getJFrameContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Added after initConnections, so the change listener is already in place when the empty pane
	// selects its first tab and curIdx and curPane get set.
	this.getTabbedPane().addTab("New1",new UnicodeFileEditPanel());
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// The windowClosing listener ends the process. DISPOSE_ON_CLOSE, set in initialize, only
	// releases the frame.
	try {
		UnicodeEditor aUnicodeEditor;
		aUnicodeEditor = new UnicodeEditor();
		aUnicodeEditor.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aUnicodeEditor.show();
		// The insets are read after show, once the frame has its decorations, and are added to the
		// size. With insets of 4 on every side, 426 by 240 becomes 434 by 248.
		java.awt.Insets insets = aUnicodeEditor.getInsets();
		aUnicodeEditor.setSize(aUnicodeEditor.getWidth() + insets.left + insets.right,
			aUnicodeEditor.getHeight() + insets.top + insets.bottom);
		aUnicodeEditor.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}
public void newMethod() {}
public void pastMenuItem_ActionPerformed() {
	curPane.getTextArea().paste();
}
/**
 * Writes the current tab's content to its file, escaping non-Latin-1 characters.
 */
private void saveFile() {
	try {
		// Content and path both come from curPane, so the selected tab is written to its own file,
		// not to fullFileName.
		String content=curPane.getContent();
		String fileName=curPane.getFileName();
		FileOutputStream out=new FileOutputStream(fileName);
		String escaped=toAscii(content);
		// After toAscii only characters 1 to 0xFF remain, and every escape is plain ASCII.
		// getBytes encodes the result with the platform default charset.
		out.write(escaped.getBytes());
		out.close();
	}
	catch (Exception e) {
		System.out.println(e);
		javax.swing.JOptionPane.showMessageDialog(this, e.toString());
	}
}
public void selectAllMenuItem_ActionPerformed() {
	curPane.getTextArea().selectAll();
}
public void tabbedPane_StateChanged(ChangeEvent stateChangeEvent) {
	// The tab pane's children are its tab panels in tab order, so getComponent at the selected
	// index returns that tab's panel.
	curIdx=this.getTabbedPane().getSelectedIndex();
	curPane=(UnicodeFileEditPanel)this.getTabbedPane().getComponent(curIdx);
	String fileName=curPane.getFileName();
	// A panel that has never been saved or opened has no file name, so the title falls back to
	// "new file".
	if (fileName==null)  fileName="new file";
	this.setTitle(fileName);
}
/**
 * Keeps characters 1..0xFF as they are, doubles a backslash so that toUnicode reads it back as one,
 * and writes all others as \\uXXXX escapes.
 */
private String toAscii(String src){
	int srcLen=src.length();
	StringBuffer dst=new StringBuffer();
	char c;
	char srcChars[]=new char[srcLen];
	src.getChars(0,srcLen,srcChars,0);
	String hex;
	for (int i=0;i<srcLen;i++) {
		c=srcChars[i];
		if (c=='\\') {
			dst.append("\\\\");
		}
		else if (c < 0x100 && c > 0x00) {
			dst.append(c);
		}
		else {
			hex=Integer.toHexString(c & 0xFFFF);
			while (hex.length()<4) hex="0"+hex;
			hex=new StringBuffer("\\u").append(hex).toString();
			dst.append(hex);
		}
	}
	return dst.toString();
}
/**
 * Decodes \\uXXXX escapes and collapses a doubled backslash into one. A \\u without four hex
 * digits after it is kept as it is.
 */
private String toUnicode(String src) {
	// dst is sized to the input length. No branch emits more characters than it consumes: six
	// become one, two become one, or one stays one.
	char [] chars=new char[src.length()];
	src.getChars(0,src.length(),chars,0);
	char []dst=new char[src.length()];
	char []hexDigits=new char[4];
	int idx=0;
	int dstLen=0;
	while (idx<src.length()) {
		char ch=chars[idx];
		char lookahead;
		// At the last character the blank placeholder matches neither u nor a backslash, so a
		// trailing lone backslash is copied unchanged.
		if (idx+1<src.length()) lookahead=chars[idx+1];
		else								lookahead=' ';
		if (ch=='\\' && lookahead=='u' && idx+6<=src.length() && src.substring(idx+2,idx+6).matches("[0-9a-fA-F]{4}")) {
			hexDigits[0]=chars[idx+2];
			hexDigits[1]=chars[idx+3];
			hexDigits[2]=chars[idx+4];
			hexDigits[3]=chars[idx+5];
			idx+=6;
			// Four hex digits parse to at most 0xFFFF, so the cast to char loses nothing.
			dst[dstLen++]=(char)Integer.parseInt(new String(hexDigits),16);
		}
		else if (ch=='\\' && lookahead =='\\') {
			dst[dstLen++]=ch;
			idx+=2;
		}
		else {
			dst[dstLen++]=ch;
			idx++;
		}
	}
	return new String(dst,0,dstLen);
}
}
