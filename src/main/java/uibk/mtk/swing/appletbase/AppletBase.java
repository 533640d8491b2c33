/*
 * Builds the applet's window layout and the hooks for filling it. init applies the look and feel
 * from the Options, then initComponents puts a navigation bar, a split pane (main area left,
 * control column right) and a bold reporting label inside a bordered base panel. Subclasses fill
 * the split pane through setMainPanel and setControlPanel after init, because initComponents
 * creates both panels afresh and drops anything added to them earlier. The static runmain
 * overloads mark the run as a standalone application and hand the applet to an AppletFrame sized
 * from the screen.
 */
package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.border.CompoundBorder;

import uibk.mtk.lang.MathPanel;
import uibk.mtk.lang.Messages;
import uibk.mtk.lang.Options;
import uibk.mtk.lang.Reporter;
import uibk.mtk.lang.StandardOptions;
import uibk.mtk.swing.base.MPanel;

/**
 * This class is the basic applet class for the math-swing library.
 * It contains a navigation bar, a label for reporting messages and 
 * a mainpanel which displays a {@link uibk.mtk.lang.MathPanel}.
 * 
 * Additionally, one panel can be added to the right to contain control elements.
 */
@SuppressWarnings("serial")
public class AppletBase extends JApplet   {
	/**
	 * runmain sets this before the frame calls init, so initComponents can disable the navigation
	 * bar's internet buttons.
	 */
	protected boolean isStandalone = false; 
	private static final int DIVIDERSIZE = 8;
	protected final ReportingLabel labelreports = new ReportingLabel(Messages.getString("uibk.mtk.swing.appletbase.messages", "AppletBase.1")); //$NON-NLS-1$ //$NON-NLS-2$
	protected JSplitPane splitpanel;
	protected NavigationBar panelnav;
	protected MPanel panelmain = new MPanel();
	private MPanel panelcontrol = new MPanel();
	protected MPanel base;
	Options options;
	/**
	 * Used only by the one-argument runmain, which passes it as the width factor.
	 */
	private static float FRAME_SCALE_FACTOR = 0.75F; 
	/**
	 * Lower bounds for the frame size computed by runmain(applet, title, facx); that frame also
	 * cannot be resized below its starting size.
	 */
	private static int FRAME_X_MIN = 650;
	private static int FRAME_Y_MIN = 550;
	private static final String BUNDLE_NAME = "uibk.mtk.swing.appletbase.messages"; //$NON-NLS-1$

	/**
	 * Static, so it is shared by all instances: after any runmain call, getType returns
	 * JavaApplication for every AppletBase in the JVM.
	 */
	private static RunType type = RunType.JavaApplet; 
	
	public AppletBase() {
		options = new StandardOptions();
	}

	/**
	 * A null argument falls back to StandardOptions, the same as the no-argument constructor.
	 */
	public AppletBase(Options opt) {
		if (opt == null)
			options = new StandardOptions();
		else
			options = opt;
	}

	public void init() {
		// The look and feel is set before any component is created, so the new components use it.
		options.setLookAndFeel();
		initComponents();
		// Needs the split pane that initComponents has just created; before init, splitpanel is
		// still null.
		setOneTouchExpandable(true);
	}

	protected void initComponents() {
		base = new MPanel(); 
		base.setBackground(options.getBackgroundColor());	
		base.setBorder(new CompoundBorder(BorderFactory.createLineBorder(Color.black), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		labelreports.setBorder(BorderFactory.createLoweredBevelBorder()); 
		Font font = labelreports.getFont();
		labelreports.setFont(font.deriveFont(Font.BOLD));
		panelnav = new NavigationBar(this);
		panelnav.setReportingLabel(labelreports);
		if (isStandalone) panelnav.enableInternetButtons(false);
		panelmain = new MPanel();
		panelmain.setLayout(new BorderLayout(0,0));
		panelmain.setBorder(BorderFactory.createLineBorder(Color.black));
		panelmain.setBackground(options.getBackgroundColor());
		panelcontrol = new MPanel(); 
		panelcontrol.setLayout(new BorderLayout(0,0));
		panelcontrol.setBackground(options.getBackgroundColor());
		// The 140-pixel preferred width sets the control column's starting width, and the 0.8
		// resize weight below gives the main panel 80% of any width gained or lost.
		panelcontrol.setPreferredSize(new Dimension(140, 1000));
		splitpanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panelmain, panelcontrol);
		splitpanel.setResizeWeight(0.8);
		splitpanel.setDividerSize(DIVIDERSIZE);
		// With continuous layout off, the two sides are laid out again only when the divider is
		// released.
		splitpanel.setContinuousLayout(false);
		splitpanel.setBackground(options.getBackgroundColor());
		splitpanel.setBorder(BorderFactory.createEmptyBorder()); 
		base.setLayout(new BorderLayout(5, 5));
		base.add(panelnav,BorderLayout.NORTH); 
		base.add(splitpanel ,BorderLayout.CENTER);
		base.add(labelreports, BorderLayout.SOUTH); 
		getContentPane().add(base, BorderLayout.CENTER);	
	}
	
	public void setOneTouchExpandable(boolean enable) {
		splitpanel.setOneTouchExpandable(enable); 		
	}
	
	public void setDividerSize(int size) {
		splitpanel.setDividerSize(size); 		
	}
	public void setResizeWeight(double w) {
		splitpanel.setResizeWeight(w); 		
	}


	public String getAppletInfo() {
		return Messages.getString("uibk.mtk.swing.appletbase.messages", "AppletBase.0"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * panelmain has a BorderLayout, so the new panel goes to CENTER and fills the main area.
	 */
	public void setMainPanel(JComponent panel) {
		panelmain.removeAll();
		panelmain.add(panel);
		setInfosMathPanel(panel);
	}
	
    /**
     * Depth-first walk over the component tree. Each MathPanel found, at any depth, gets the
     * shared label as reporter and the applet's options. Children that are not JComponents are
     * skipped together with their subtrees.
     */
    private void setInfosMathPanel(JComponent component) {
        if (component instanceof MathPanel) {
                MathPanel mp = (MathPanel) component;
                mp.setReporter(labelreports);
                mp.setOptions(options);
        }  
        Component comp[] = component.getComponents(); 
        for (int i = 0; i < comp.length; i++) {
                if (comp[i] instanceof JComponent )
                    setInfosMathPanel((JComponent) comp[i]); 
        }
}	

	protected void setControlPanel(JComponent panel) {
		panelcontrol.removeAll();
		panelcontrol.add(panel);
	}

	public void setDividerLocation(int l) {
		splitpanel.setDividerLocation(l); 
	}

	public void setDividerLocation(double l) {
		splitpanel.setDividerLocation(l); 
	}

	
	public Options getOptions() {
		return options;
	}
	
	/**
	 * The height follows the screen's aspect ratio. Example: a 1920x1080 screen with facx 0.75
	 * gives w = 1440 and h = 1440 * 0.5625 = 810. If either side falls below the minimum, both are
	 * reset. An 800x600 screen gives w = 600, so the frame becomes 650x550.
	 */
	public static void runmain(AppletBase applet, String title,float facx) {
		type = RunType.JavaApplication; 
		applet.isStandalone = true; 
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();		
		float ratio = 1.0F * screenSize.height / screenSize.width; 
		int w = (int) (screenSize.width * facx);  
		int h = (int) (w * ratio);  
		if (w < FRAME_X_MIN || h < FRAME_Y_MIN) {
			w = FRAME_X_MIN;
			h = FRAME_Y_MIN;
		}
		AppletFrame frame = new AppletFrame(applet, w, h, w, h); 	
    	frame.setTitle(title); 
	}

	/**
	 * Width and height are scaled separately and not clamped to the minimums. The result is also
	 * the frame's minimum size.
	 */
	public static void runmain(AppletBase applet, String title, float facx, float facy) {
		type = RunType.JavaApplication;
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		applet.isStandalone = true; 
		int w = (int) (screenSize.width * facx);  
		int h = (int) (screenSize.height * facy);  
		AppletFrame frame = new AppletFrame(applet, w, h, w, h); 	
    	frame.setTitle(title); 
	}
	
	public static void runmain(AppletBase applet, String title) {
		runmain(applet, title, FRAME_SCALE_FACTOR);  
	}
	
	
	
	public void DoubleBufferedMainPanel(boolean b) {
		base.setDoubleBuffered(b); 
	}

	public RunType getType() {
		return type;
	}

	public Reporter getReporter() {
		return labelreports; 
	}
}
