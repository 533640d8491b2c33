package uibk.mtk.swing.appletbase;

/**
 * The enumeration type shows on what the application was called.
 * <ul>
 * <li> RunType.JavaApplet if the class was called by a web browser   
 * <li> RunType.JavaApplication if the class was called as a java application   
 * </ul>
 * 
 */
public enum RunType {
	/** Applet is run in a web browser */
	JavaApplet,
	/** Applet is run as an application */
	JavaApplication 
}
