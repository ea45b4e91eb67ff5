/*
 * A borderless window that shows a one-line message above a progress canvas while slow work runs.
 * Construction goes through initialize. It sets the window size and installs a content pane built
 * by lazy getters. It also registers a window listener that disposes the window when a close is
 * requested. Callers set the total first, which also resets progress to zero, then update the
 * message and progress as the work advances. These calls reach the same cached label and canvas
 * that the content pane holds.
 */
package com.rentario.awt;

import com.obmerex.util.awt.ProgressCanvas;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *
 * this is a progress windows,to notify people that something is time-expensive and it is working.
 * This window could show message in the top and a progress-bar in the bottom.
 *
 **/
public class ProgressIndicator extends javax.swing.JWindow {
    class IvjEventHandler implements java.awt.event.WindowListener {
        public void windowActivated(java.awt.event.WindowEvent e) {
        }

        public void windowClosed(java.awt.event.WindowEvent e) {
        }

        public void windowClosing(java.awt.event.WindowEvent e) {
            // Only events whose source is this window reach connEtoC1; the enclosing instance is
            // reached through ProgressIndicator.this.
            if (e.getSource() == ProgressIndicator.this)
                connEtoC1(e);
        }

        public void windowDeactivated(java.awt.event.WindowEvent e) {
        }

        public void windowDeiconified(java.awt.event.WindowEvent e) {
        }

        public void windowIconified(java.awt.event.WindowEvent e) {
        }

        public void windowOpened(java.awt.event.WindowEvent e) {
        }
    }

    ;
    /**
     * Single listener instance, added to the window in initConnections.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private JPanel ivjJWindowContentPane = null;
    private ProgressCanvas ivjprogressCanvas = null;
    private JLabel ivjmsgLabel = null;

    /**
     * Every constructor builds the label and canvas and centers the window.
     */
    public ProgressIndicator() {
        super();
        initialize();
    }

    public ProgressIndicator(java.awt.Frame owner) {
        super(owner);
        initialize();
    }

    public ProgressIndicator(java.awt.Window owner) {
        super(owner);
        initialize();
    }

    /**
     * Disposes the window on a close request; any Throwable is passed to handleException, whose
     * body is empty.
     */
    private void connEtoC1(java.awt.event.WindowEvent arg1) {
        try {
            this.dispose();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Builds the panel on the first call and caches it in the field, so later calls return the
     * same panel.
     */
    private JPanel getJWindowContentPane() {
        if (ivjJWindowContentPane == null) {
            try {
                ivjJWindowContentPane = new JPanel();
                ivjJWindowContentPane.setName("JWindowContentPane");
                ivjJWindowContentPane.setOpaque(true);
                ivjJWindowContentPane.setLayout(new java.awt.BorderLayout());
                ivjJWindowContentPane.setMaximumSize(new Dimension(1000, 1000));
                ivjJWindowContentPane.setPreferredSize(new Dimension(550, 100));
                // The field is already assigned at this point, so this nested call returns the new
                // panel instead of starting another build.
                getJWindowContentPane().add(getmsgLabel(), "North");
                getJWindowContentPane().add(getprogressCanvas(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJWindowContentPane;
    }

    private JLabel getmsgLabel() {
        if (ivjmsgLabel == null) {
            try {
                ivjmsgLabel = new javax.swing.JLabel();
                ivjmsgLabel.setName("msgLabel");
                ivjmsgLabel.setOpaque(false);
                ivjmsgLabel.setText("sdf");
                ivjmsgLabel.setBackground(java.awt.SystemColor.control);
                ivjmsgLabel.setMaximumSize(new Dimension(1000, 50));
                ivjmsgLabel.setPreferredSize(new Dimension(45, 25));
                ivjmsgLabel.setMinimumSize(new Dimension(45, 20));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjmsgLabel;
    }

    /**
     * Created once and shared by setTotal and showProgress, which both go through this getter.
     */
    private ProgressCanvas getprogressCanvas() {
        if (ivjprogressCanvas == null) {
            try {
                ivjprogressCanvas = new ProgressCanvas();
                ivjprogressCanvas.setName("progressCanvas");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjprogressCanvas;
    }

    private void handleException(Throwable exception) {
    }

    private void initConnections() throws Exception {
        this.addWindowListener(ivjEventHandler);
    }

    private void initialize() {
        try {
            setName("ProgressBar");
            // This 550 by 60 size, not the content pane's preferred 100 height, is what the
            // centering below measures, since the window is never packed.
            setSize(550, 60);
            setContentPane(getJWindowContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Runs outside the try, so the window is positioned even when building its content failed.
        Dimension windowSize=this.getSize();
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        // Centers horizontally and puts the top edge a third of the free height down: on a 1920 by
        // 1080 screen a 550 by 60 window lands at x = 685, y = 340.
        this.setBounds((screenSize.width-windowSize.width)/2, (screenSize.height-windowSize.height)/3, windowSize.width,windowSize.height);
    }

    public static void main(java.lang.String[] args) {
        try {
            ProgressIndicator aProgressBar = null;
            aProgressBar = new ProgressIndicator();
            // Demonstration run: shows the window, then sets a total of 100, a sample message and
            // a progress of 15.
            aProgressBar.show();
            aProgressBar.setTotal(100);
            aProgressBar.showMessage("sample message");
            aProgressBar.showProgress(15);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JWindow");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Zeroing progress after a new total keeps the previous run's value from showing against the
     * new scale; the repaint redraws the canvas at once.
     */
    public void setTotal(int total) {
        this.getprogressCanvas().setTotal(total);
        this.getprogressCanvas().showProgress(0);
        getprogressCanvas().repaint();
    }

    /**
     * Replaces the label text; the label sits in the North slot, so it spans the window width
     * above the canvas.
     */
    public void showMessage(String msg) {
        this.getmsgLabel().setText(msg);
    }

    public void showProgress(int progress) {
        this.getprogressCanvas().showProgress(progress);
    }

}
