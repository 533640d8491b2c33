package uibk.mtk.swing.appletbase;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.Button;
import uibk.mtk.swing.base.MPanel;

/**
 * The bar at the top of the applet: Home and Theory open a page beside the applet's web page,
 * Info shows author and copyright.
 */
@SuppressWarnings("serial")
public class NavigationBar extends MPanel implements ActionListener {
	private static final String BUNDLE_NAME = "uibk.mtk.swing.appletbase.messages"; //$NON-NLS-1$
	private final AppletBase applet;
	private ReportingLabel reportinglabel;
	private Button buttonHome, buttonTheory;
	/**
	 * Empty defaults let Home and Info work before the setters run; Info then shows only ", " and
	 * Home resolves the empty page against the document base.
	 */
	private String strcopyright = "", strauthor = "", home = "";

	public NavigationBar(AppletBase applet) {
		this.applet = applet;
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		// Only Home and Theory are kept in fields, so the enable methods switch these two and
		// never touch Info.
		buttonHome = createButton("NavigationBar.0", "home");
		buttonTheory = createButton("NavigationBar.1", "theory");
		createButton("NavigationBar.2", "info");
	}

	private Button createButton(String key, String command) {
		Button button = new Button(Messages.getString(BUNDLE_NAME, key));
		button.setActionCommand(command);
		button.addActionListener(this);
		add(button);
		return button;
	}

	public void actionPerformed(ActionEvent ev) {
		if (ev.getActionCommand().equals("home")) showPage(home);
		if (ev.getActionCommand().equals("theory")) showPage(Messages.getString(BUNDLE_NAME, "NavigationBar.3"));
		if (ev.getActionCommand().equals("info")) reportinglabel.reportSuccess(strauthor + ", " + strcopyright, this);
	}

	/**
	 * Opens the page relative to the applet's web page in the browser.
	 */
	private void showPage(String page) {
		try {
			// Any exception while building the URL or showing the page is caught, and the error
			// text is followed by ": " and the page that failed.
			applet.getAppletContext().showDocument(new URL(applet.getDocumentBase(), page));
		} catch (Exception e) {
			reportinglabel.reportError(Messages.getString(BUNDLE_NAME, "NavigationBar.4") + ": " + page);
		}
	}

	public void setReportingLabel(ReportingLabel label) {
		this.reportinglabel = label;
	}

	public void enableInternetButtons(boolean enable) {
		buttonHome.setEnabled(enable);
		buttonTheory.setEnabled(enable);
	}

	public void enableTheoryButton(boolean enable) {
		buttonTheory.setEnabled(enable);
	}

	public void setStrcopyright(String strcopyright) {
		this.strcopyright = strcopyright;
	}

	public void setStrauthor(String strauthor) {
		this.strauthor = strauthor;
	}

	public void setHome(String home) {
		this.home = home;
	}
}
