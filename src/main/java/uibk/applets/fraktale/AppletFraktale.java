package uibk.applets.fraktale;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.appletbase.AppletBase;

public class AppletFraktale extends AppletBase	{
	static final String BUNDLE_NAME = "uibk.applets.fraktale.messages"; //$NON-NLS-1$
	
	/** main panel to draw the functions */
	public MathPanel2D mathPanel2D=new MathPanel2D();
	
	public static final char TRENNZEICHEN=',';
	/**
	 * Letters a word may contain. Fraktale.paint acts on f, p, m, v and e; any other letter, 'x'
	 * included, leaves position and angle unchanged.
	 */
	public static final char[] VAR={'f','p','m','v','e','x'};
	/**
	 * Bewegung reads this as main.command, so it is null until initComponents has run.
	 */
	PanelCommand command;
	/**
	 * call super init and add some components
	 */
	protected void initComponents() {
		super.initComponents();                 //must be called first, arrange gui
		panelnav.enableTheoryButton(false);
		panelnav.setStrcopyright(Messages.getString("uibk.applets.fraktale.messages", "AppletFraktale.2"));
		panelnav.setStrauthor(Messages.getString("uibk.applets.fraktale.messages", "AppletFraktale.3"));
		panelnav.setHome("../indexCh.html");
		
		//add to main panel
		mathPanel2D.setDoubleBuffered(true);
		super.setMainPanel(mathPanel2D);
        
		//add PanelCommand to control panel
		command=new PanelCommand(this);
		super.setControlPanel(command);
	}
	
	
	public static void main(String arg[]){
		runmain(new AppletFraktale(),
                 Messages.getString("uibk.applets.fraktale.messages", "AppletFraktale.1")	);
	}
	
}
