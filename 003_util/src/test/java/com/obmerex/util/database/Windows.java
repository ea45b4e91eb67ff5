package com.obmerex.util.database;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Finds components by the names the code gives them and drives them on the event thread.
 */
final class Windows {

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Component c, String name) {
		if (name.equals(c.getName()))
			return (T) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, name);
				if (found != null)
					return found;
			}
		return null;
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicks without waiting, for buttons that open a modal dialog. */
	static void clickLater(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	static <T extends Window> T waitWindow(Class<T> type, Predicate<Window> p) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && p.test(w))
					return type.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	static JOptionPane optionPane(Window w) {
		for (Component c : ((javax.swing.JDialog) w).getContentPane().getComponents())
			if (c instanceof JOptionPane)
				return (JOptionPane) c;
		return null;
	}

	/** Waits for the modal message dialog, closes it and returns its text. */
	static String closeMessage() throws Exception {
		Window d = waitWindow(javax.swing.JDialog.class, w -> optionPane(w) != null);
		String msg = String.valueOf(optionPane(d).getMessage());
		d.dispose();
		edt(() -> {});
		return msg;
	}

	static boolean messageShown() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof javax.swing.JDialog && optionPane(w) != null)
				return true;
		return false;
	}
}
