/*
 * Output sink for plain messages, errors, warnings and successes, some tied to a component;
 * MathPanel forwards its report methods to the instance given to setReporter.
 */
package uibk.mtk.lang;

import java.awt.Component;

/**
 * Interface zur Standard-Ausgabe von Nachrichten.
 */
public interface Reporter{
	public void report(String s);
	public void reportError(Exception e);
	public void reportError(String s,Component component);
	public void reportException(String s,Exception e,Component component);
	public void reportWarning(String s,Component component);
	public void reportError(String s,Exception e);
	public String reportError(String s);
	public void reportSuccess(String s);
	public void reportSuccess(String s,Component component);
}
