/*
 * A status label that also serves as the library's Reporter. Plain and success messages show in
 * black and errors in orange-red. The overloads that take a parent component also open a modal
 * dialog with an icon and a localized title. reportError(String) is the common error path and
 * replaces a null or empty message with a default text. reportException chooses the dialog from an
 * ExtendedException's level.
 */
package uibk.mtk.swing.appletbase;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.exception.ExtendedException;
import uibk.mtk.lang.Messages;
import uibk.mtk.lang.Reporter;
import uibk.mtk.lang.StandardOptions;

@SuppressWarnings("serial")
public class ReportingLabel extends JLabel implements Reporter {
	private static final String BUNDLE_NAME = "uibk.mtk.swing.appletbase.messages";

	public ReportingLabel() {
		super();
	}
	
	public ReportingLabel(String s) {
		super(s);
	}

	public void report(String s) {
		setForeground(Color.black);
		setText(s);
		}

	/**
	 * getMessage may return null; reportError then shows the default text.
	 */
	public void reportError(Exception ex) {
		reportError(ex.getMessage()); 
	}
	
	public void reportError(String s, Component parentComponent) {
		// Once the modal dialog is closed, the label is blanked, since the dialog has already
		// shown the message.
		s = reportError(s); 
		if (parentComponent != null) {
			reportWithDialog(s, parentComponent, 
					getClass().getResource("/uibk/mtk/swing/res/windows-error.png"),
						Messages.getString(BUNDLE_NAME, "ReportingLabel.3"));
			setText(" ");
		}
	}
	
	public void reportWarning(String s, Component parentComponent) {
		// Warnings also go through reportError, so the label uses the error colour and default
		// text; only the dialog icon and title differ.
		s = reportError(s); 
		if (parentComponent != null) {
			reportWithDialog(s, parentComponent, 
					getClass().getResource("/uibk/mtk/swing/res/windows-warning.png"), 
					Messages.getString(BUNDLE_NAME, "ReportingLabel.5"));
			setText(" ");
		}
	}
	
	public void reportError(String msg, Exception ex) {
		// Example: msg "Parse" and exception message "bad token" give "Parse: bad token".
		reportError(msg + ": " + ex.getMessage());  //$NON-NLS-1$
	}
	
	public String reportError(String msg) {
		// A null or empty message is replaced by a default text, and the text actually shown is
		// returned for use in a dialog.
		if (msg == null || msg.equals("")) //$NON-NLS-1$
			msg = Messages.getString(BUNDLE_NAME, "ReportingLabel.2"); //$NON-NLS-1$
		setForeground(new Color(255,51,0));
		setText(msg);
		return msg; 
	}

	
	
	public void reportSuccess(String s) {
		setForeground(Color.black);
		setText(s);
	}

	
	public void reportSuccess(String s, Component parentComponent) {
		reportSuccess(s);
		if (parentComponent != null) {
			reportWithDialog(s, parentComponent,
					getClass().getResource("/uibk/mtk/swing/res/windows-info.png"), 
					Messages.getString(BUNDLE_NAME, "ReportingLabel.6"));
		}
	}
	
	
	/**
	 * The label text is set through reportSuccess, so it shows in black whatever the exception is.
	 * Only the dialog reflects the level: WARNING and INFO get their own icon and title, and any
	 * other level or exception type gets the error dialog.
	 */
	public void reportException(String s, Exception e, Component parentComponent) {
		if (s != null && !s.equals("")) 
			s = s + ": " + e.getMessage(); 
		else
			s = e.getMessage();
		reportSuccess(s);
		if (parentComponent!= null) {
			if (e instanceof ExtendedException) {
				ExtendedException ee = (ExtendedException) e; 
				switch (ee.getLevel()) {
				case WARNING:
					reportWithDialog(s, parentComponent, 
							getClass().getResource("/uibk/mtk/swing/res/windows-warning.png"),
							Messages.getString(BUNDLE_NAME, "ReportingLabel.5")); 
					break;
				case INFO:
					reportWithDialog(s, parentComponent, 
							getClass().getResource("/uibk/mtk/swing/res/windows-info.png"), 
							Messages.getString(BUNDLE_NAME, "ReportingLabel.6"));
					break;
				default:
					reportWithDialog(s, parentComponent,
						getClass().getResource("/uibk/mtk/swing/res/windows-error.png"), 
						Messages.getString(BUNDLE_NAME, "ReportingLabel.3"));
					break;
				}
	
			} else
				reportWithDialog(s, parentComponent, 
						getClass().getResource("/uibk/mtk/swing/res/windows-error.png"), 
						Messages.getString(BUNDLE_NAME, "ReportingLabel.3"));
		}
	}

	
	/**
	 * The single localized button replaces the OK/Cancel pair. createDialog returns a modal
	 * dialog, so setVisible blocks until the user closes it, and dispose then releases it.
	 */
	private void reportWithDialog(String s, Component parentComponent, URL url, String title) {
		Object[] options = { Messages.getString(BUNDLE_NAME, "ReportingLabel.4") };
	    JOptionPane pane = new JOptionPane(s, JOptionPane.PLAIN_MESSAGE,
		    	JOptionPane.OK_CANCEL_OPTION);
		pane.setOptions(options);
		pane.setInitialValue(options[0]);
		pane.setBackground(StandardOptions.COMPONENTSCOLOR); 
		pane.setIcon(new ImageIcon(url));
		JDialog dialog = pane.createDialog(parentComponent, title);
		dialog.setVisible(true);
		dialog.dispose();
	}
}
