package uibk.mtk.lang;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Locale;

/**
 * Einstellungen eines Applets: Sprache, Farben, Zeichenqualitaet und Look and Feel.
 */
public abstract class Options{
	/** Die Texte des Programms sind deutsch. */
	public static Locale getLocale(){
		// Static, so subclasses cannot override it; every applet gets German.
		return Locale.GERMAN;
	}
	public abstract Color getBackgroundColor();
	public abstract void setRenderingHints(Graphics2D g2);
	public abstract void setLookAndFeel();
}
