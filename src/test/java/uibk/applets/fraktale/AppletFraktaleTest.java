/*
 * Drives the fractal program through its Swing components, started the way main starts it, with
 * every action run on the event thread through edt. Components are found by walking the container
 * tree with alle and matched by their tooltip or button text from the message bundles, so lookups
 * follow the bundles rather than field names. The tests cover the start texts, loading examples,
 * substitution steps, reset, input errors, the angle animation, the info dialog and opening a page
 * without a browser.
 */
package uibk.applets.fraktale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.Test;

import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.draw2d.objects.MultiGraph2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.Messages;
import uibk.mtk.swing.appletbase.ReportingLabel;

/**
 * Die Aufgaben des Programms, gestartet wie main es startet (AppletBase.runmain).
 */
public class AppletFraktaleTest {
	/**
	 * B holds the program's own messages; BASE holds those of the shared applet base, which the
	 * navigation bar and status label use.
	 */
	static final String B = "uibk.applets.fraktale.messages";
	static final String BASE = "uibk.mtk.swing.appletbase.messages";
	/** Tooltips der Felder in der Reihenfolge der Beispielwerte. */
	static final String[] FELDER = {"PanelCommand.22", "PanelCommand.32", "PanelCommand.34", "PanelCommand.36",
			"PanelCommand.40", "PanelCommand.38", "PanelCommand.42", "PanelCommand.52", "PanelCommand.54",
			"PanelCommand.56", "PanelCommand.72"};

	/**
	 * Both are set by starte; seiteOhneBrowserWirdGemeldet sets only applet, so frame stays null
	 * in that test.
	 */
	JFrame frame;
	AppletFraktale applet;

	void starte() throws Exception {
		// Frames that exist before main runs are remembered, and the one added afterwards is taken
		// as the program's window; if several appear, the last one found wins.
		List<Frame> vorher = Arrays.asList(Frame.getFrames());
		SwingUtilities.invokeAndWait(() -> AppletFraktale.main(new String[0]));
		for (Frame f : Frame.getFrames())
			if (!vorher.contains(f)) frame = (JFrame) f;
		// The applet is expected as the first child of the frame's content pane.
		applet = (AppletFraktale) frame.getContentPane().getComponent(0);
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Depth-first walk that collects c and every descendant that is an instance of k, in component
	 * order; the order matters because callers take get(0) or get(1).
	 */
	static <T> List<T> alle(Component c, Class<T> k) {
		List<T> l = new ArrayList<T>();
		if (k.isInstance(c)) l.add(k.cast(c));
		if (c instanceof Container)
			for (Component k2 : ((Container) c).getComponents()) l.addAll(alle(k2, k));
		return l;
	}

	/**
	 * If two fields share a tooltip, the first one in tree order is returned; with no match the
	 * AssertionError names the key.
	 */
	JTextField feld(String tooltipKey) {
		for (JTextField f : alle(applet, JTextField.class))
			if (Messages.getString(B, tooltipKey).equals(f.getToolTipText())) return f;
		throw new AssertionError(tooltipKey);
	}

	/**
	 * Same search as feld, but compares the visible button text with the given bundle's entry.
	 */
	AbstractButton knopf(String bundle, String key) {
		for (AbstractButton b : alle(applet, AbstractButton.class))
			if (Messages.getString(bundle, key).equals(b.getText())) return b;
		throw new AssertionError(key);
	}

	void klick(String key) throws Exception {
		AbstractButton b = knopf(B, key);
		// invokeAndWait returns only after doClick and its listeners have finished, so the next
		// assertion sees their effect.
		edt(b::doClick);
	}

	void setze(String tooltipKey, String text) throws Exception {
		edt(() -> feld(tooltipKey).setText(text));
	}

	/**
	 * The first JComboBox in the tree is taken as the example selector.
	 */
	void beispiel(int i) throws Exception {
		JComboBox<?> box = alle(applet, JComboBox.class).get(0);
		edt(() -> box.setSelectedIndex(i));
	}

	ReportingLabel status() {
		return (ReportingLabel) applet.getReporter();
	}

	MultiGraph2D zeichnung() {
		// Reads the graphs directly from the applet's package-visible fields rather than from the
		// screen.
		return applet.command.fraktale.graphflow;
	}

	/** Ob alle Eingabefelder und die Beispielauswahl frei (true) oder gesperrt (false) sind. */
	boolean eingaben(boolean frei) {
		// Returns false at the first field whose enabled state differs, so true means all eleven
		// FELDER fields and the combo box agree with frei.
		for (String key : FELDER)
			if (feld(key).isEnabled() != frei) return false;
		return alle(applet, JComboBox.class).get(0).isEnabled() == frei;
	}

	/**
	 * A graph counts as closed when its first and last points agree within 1e-9 in both
	 * coordinates, which allows for floating-point error gathered along the path.
	 */
	static boolean geschlossen(Graph2D g) {
		Punkt2D a = g.getFirstPoint(), e = g.getLastPoint();
		return Math.abs(a.x - e.x) < 1e-9 && Math.abs(a.y - e.y) < 1e-9;
	}

	@Test
	public void startZeigtFensterMitAllenTexten() throws Exception {
		starte();
		assertEquals(Messages.getString(B, "AppletFraktale.1"), frame.getTitle());
		assertTrue(frame.isShowing() && applet.mathPanel2D.isShowing());
		JTabbedPane tabs = alle(applet, JTabbedPane.class).get(0);
		assertEquals(2, tabs.getTabCount());
		assertEquals(Messages.getString(B, "PanelCommand.5"), tabs.getTitleAt(0));
		assertEquals(Messages.getString(B, "PanelCommand.7"), tabs.getTitleAt(1));
		// Right after start, the status label shows AppletBase.1 from the base bundle.
		assertEquals(Messages.getString(BASE, "AppletBase.1"), status().getText());
		// als Programm gestartet: Home und Theorie aus, Info an
		assertFalse(knopf(BASE, "NavigationBar.0").isEnabled());
		assertFalse(knopf(BASE, "NavigationBar.1").isEnabled());
		assertTrue(knopf(BASE, "NavigationBar.2").isEnabled());
		List<String> texte = new ArrayList<String>();
		for (JLabel l : alle(applet, JLabel.class)) texte.add(l.getText());
		for (AbstractButton b : alle(applet, AbstractButton.class)) texte.add(b.getText());
		// Label texts, button texts, tooltips, titled-border titles, combo items and tab tooltips
		// are all gathered; null entries pass the check below, while any text that both starts and
		// ends with '!' fails it, with the text as the message.
		for (JComponent c : alle(applet, JComponent.class)) {
			texte.add(c.getToolTipText());
			if (c.getBorder() instanceof TitledBorder) texte.add(((TitledBorder) c.getBorder()).getTitle());
		}
		JComboBox<?> box = alle(applet, JComboBox.class).get(0);
		for (int i = 0; i < box.getItemCount(); i++) texte.add((String) box.getItemAt(i));
		for (int i = 0; i < 2; i++) texte.add(tabs.getToolTipTextAt(i));
		for (String t : texte)
			assertFalse(t, t != null && t.startsWith("!") && t.endsWith("!"));
	}

	@Test
	public void beispieleFuellenDieFelder() throws Exception {
		// Row i holds the expected field contents after choosing example i, in FELDER order; the
		// last two rows differ only in the final field, 1 against 0.6.
		String[][] werte = {
				{"f,m,m,f,m,m,f", "f,p,f,m,m,f,p,f", "", "", "", "", "", "pi/3", "pi/3", "0", "1"},
				{"f", "f,p,f,m,f,m,f,f,p,f,p,f,m,f", "", "", "", "", "", "pi/2", "pi/2", "0", "1"},
				{"f,p,x,f,p,f,p,x,f", "", "", "", "", "", "x,f,m,f,p,f,m,x,f,p,f,p,x,f,m,f,p,f,m,x", "pi/2", "pi/2", "0", "1"},
				{"f,p,f,v,p,p,f,p,f,e,v,m,f,m,f,e,f,p,f,v,p,f,p,f,e,f,m,f", "f,v,p,f,e,f,v,m,f,e,f", "", "", "", "", "", "pi/7", "pi/7", "pi/2", "1"},
				{"f", "f,f,p,v,p,f,m,f,m,f,e,m,v,m,f,p,f,p,f,e", "", "", "", "", "", "pi/6", "pi/7", "pi/2", "1"},
				{"f", "f,v,p,f,e,v,m,f,e", "", "", "", "", "", "pi/8", "pi/10", "pi/2", "1"},
				{"f", "f,v,p,f,e,v,m,f,e", "", "", "", "", "", "pi/8", "pi/10", "pi/2", "0.6"}};
		starte();
		for (int i = 0; i < werte.length; i++) {
			beispiel(i);
			for (int j = 0; j < FELDER.length; j++)
				assertEquals("Beispiel " + i + ", Feld " + j, werte[i][j], feld(FELDER[j]).getText());
		}
		// dasselbe Beispiel noch einmal gewaehlt laedt es neu
		setze("PanelCommand.72", "2");
		// After the loop example 6 is already selected; the last field was set to 2 first so that
		// reloading it back to 0.6 can be seen.
		beispiel(werte.length - 1);
		assertEquals("0.6", feld("PanelCommand.72").getText());
	}

	@Test
	public void substitutionZeichnetUndSperrtDieEingaben() throws Exception {
		starte();
		beispiel(0);
		// The first click shows step 0: the counter field goes from empty to 0, and the start word
		// f,m,m,f,m,m,f with its three f gives a path of four points.
		klick("PanelCommand.1");
		assertEquals("0", feld("PanelCommand.61").getText());
		assertEquals(Messages.getString(B, "InteractionControl.1"), status().getText());
		assertTrue(eingaben(false));
		assertEquals(1, zeichnung().getGraphSize());
		Graph2D dreieck = zeichnung().getGraphAt(0);
		assertEquals(4, dreieck.getNumberPoints());
		assertTrue(geschlossen(dreieck));

		klick("PanelCommand.1");
		assertEquals("1", feld("PanelCommand.61").getText());
		Graph2D stern = zeichnung().getGraphAt(0);
		// Step 1 replaces each f with f,p,f,m,m,f,p,f, four f each, so twelve f give thirteen
		// points.
		assertEquals(13, stern.getNumberPoints());
		assertTrue(geschlossen(stern));
		// die ganze Zeichnung passt ins Panel, beide Achsen gleich skaliert
		edt(() -> applet.mathPanel2D.paint(applet.mathPanel2D.getGraphics()));
		assertTrue(applet.mathPanel2D.getScene2d().getCoordinates().contains(zeichnung().getLimits()));
		assertEquals(applet.mathPanel2D.getScene2d().getXPixelScale(), applet.mathPanel2D.getScene2d().getYPixelScale(), 1e-9);

		// Woerter mit v und e zeichnen ihre Zweige
		klick("PanelCommand.3");
		beispiel(3);
		klick("PanelCommand.1");
		assertTrue(zeichnung().getGraphSize() > 1);

		// alle Regeln gelten gleichzeitig: f -> f,p,f und p -> m machen aus f,p,f f,p,f,m,f,p,f
		klick("PanelCommand.3");
		beispiel(1);
		// Fields 22, 32 and 34 receive the start word f and the replacements f,p,f and m; every
		// other field keeps example 1's values, including its pi/2 angles and factor 1.
		setze("PanelCommand.22", "f");
		setze("PanelCommand.32", "f,p,f");
		setze("PanelCommand.34", "m");
		klick("PanelCommand.1");
		// Three clicks show steps 0, 1 and 2, so the word drawn is the one after two
		// substitutions.
		klick("PanelCommand.1");
		klick("PanelCommand.1");
		Punkt2D ende = zeichnung().getGraphAt(0).getLastPoint();
		assertEquals(2, ende.x, 1e-9);
		assertEquals(2, ende.y, 1e-9);
	}

	@Test
	public void neuLeertUndStopptDieBewegung() throws Exception {
		// Example 5 uses v and e, and two steps are drawn before the animation is started.
		starte();
		beispiel(5);
		klick("PanelCommand.1");
		klick("PanelCommand.1");
		klick("Bewegung.1");
		assertFalse(applet.command.bewegung.isStop());
		klick("PanelCommand.3");
		// Stopping is not waited for by the click, so the test polls isStop up to 50 times at 20
		// ms, about one second in all.
		for (int i = 0; i < 50 && !applet.command.bewegung.isStop(); i++) Thread.sleep(20);
		assertTrue(applet.command.bewegung.isStop());
		// After the reset, no graph keeps two points, so none of them has a segment left.
		for (int i = 0; i < zeichnung().getGraphSize(); i++)
			assertTrue(zeichnung().getGraphAt(i).getNumberPoints() < 2);
		assertEquals("", feld("PanelCommand.61").getText());
		assertTrue(eingaben(true));
		assertEquals(Messages.getString(B, "InteractionControl.2"), status().getText());
	}

	@Test
	public void eingabefehlerWerdenGemeldet() throws Exception {
		starte();
		// Feld, fehlerhafter Text, erwarteter Teil der Meldung
		String[][] faelle = {
				{"PanelCommand.32", "f,q", Messages.getString(B, "PanelCommand.31")},
				{"PanelCommand.52", "4", Messages.getString(B, "PanelCommand.51")},
				{"PanelCommand.54", "abc", Messages.getString(B, "PanelCommand.53")},
				{"PanelCommand.72", "0", Messages.getString(B, "PanelCommand.71")},
				{"PanelCommand.22", "f,e,f", Messages.getString(B, "Fraktale.1")}};
		// Each case starts from example 0, so only the one field set below is wrong; a failed step
		// must turn the status red, leave the inputs open and show no step number.
		for (String[] fall : faelle) {
			beispiel(0);
			setze(fall[0], fall[1]);
			klick("PanelCommand.1");
			assertTrue(status().getText(), status().getText().contains(fall[2]));
			// The error colour is RGB (255, 51, 0), the same one checked in
			// seiteOhneBrowserWirdGemeldet.
			assertEquals(new Color(255, 51, 0), status().getForeground());
			assertTrue(eingaben(true));
			assertEquals("", feld("PanelCommand.61").getText());
		}
	}

	@Test
	public void bewegungAendertDenWinkelImBereich() throws Exception {
		starte();
		setze("PanelCommand.22", "f,p,f");
		setze("PanelCommand.52", "pi/3");
		klick("PanelCommand.1");
		// The first two sliders show the angle range in percent of pi: pi/3 is 0.333 pi and shows
		// as 33 on both; raising the upper one to 66 allows angles up to 0.66 pi.
		JSlider pVon = alle(applet, JSlider.class).get(0), pBis = alle(applet, JSlider.class).get(1);
		assertEquals(33, pVon.getValue());
		assertEquals(33, pBis.getValue());
		edt(() -> pBis.setValue(66));
		klick("Bewegung.1");
		// While the animation runs, the start button is green and the stop button is not orange.
		assertEquals(Color.green, applet.command.bewegung.buttonStart.getBackground());
		assertNotEquals(Color.orange, applet.command.bewegung.buttonStopp.getBackground());
		// After 1.2 s of motion the angle must have left pi/3 by more than 0.01 and stayed at or
		// below 0.66 pi.
		Thread.sleep(1200);
		klick("Bewegung.3");
		for (int i = 0; i < 50 && !applet.command.bewegung.isStop(); i++) Thread.sleep(20);
		assertEquals(Color.orange, applet.command.bewegung.buttonStopp.getBackground());
		double p = winkelP();
		assertTrue("p=" + p, p > Math.PI / 3 + 0.01 && p <= 0.66 * Math.PI);
		// After another 600 ms the angle must be exactly the same, which shows the motion has
		// really stopped.
		Thread.sleep(600);
		assertEquals(p, winkelP(), 0.0);
	}

	/** Der Winkel zwischen den beiden Stuecken von f,p,f. */
	double winkelP() {
		// atan2 gives the direction of the segment from point 1 to point 2, in the range -pi to
		// pi.
		Graph2D g = zeichnung().getGraphAt(0);
		Punkt2D a = (Punkt2D) g.getPoints().get(1), b = (Punkt2D) g.getPoints().get(2);
		return Math.atan2(b.y - a.y, b.x - a.x);
	}

	@Test
	public void infoZeigtAutorUndCopyright() throws Exception {
		starte();
		AbstractButton info = knopf(BASE, "NavigationBar.2");
		// invokeLater lets the test go on while the click's dialog is open; the loop then polls up
		// to 100 times at 50 ms for a JDialog that is showing.
		SwingUtilities.invokeLater(info::doClick);
		JDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) dialog = (JDialog) w;
		}
		assertEquals(Messages.getString(BASE, "ReportingLabel.6"), dialog.getTitle());
		String text = (String) alle(dialog, JOptionPane.class).get(0).getMessage();
		assertTrue(text.contains(Messages.getString(B, "AppletFraktale.3")));
		assertTrue(text.contains(Messages.getString(B, "AppletFraktale.2")));
		for (AbstractButton b : alle(dialog, AbstractButton.class))
			if (Messages.getString(BASE, "ReportingLabel.4").equals(b.getText())) edt(b::doClick);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void seiteOhneBrowserWirdGemeldet() throws Exception {
		// als Applet ohne Browser: Home ist an, die Seite kann nicht geoeffnet werden
		edt(() -> {
			// Only init is called, without main, so there is no frame and no browser; here Home
			// comes up enabled and Theory disabled.
			applet = new AppletFraktale();
			applet.init();
		});
		AbstractButton home = knopf(BASE, "NavigationBar.0");
		assertTrue(home.isEnabled());
		assertFalse(knopf(BASE, "NavigationBar.1").isEnabled());
		edt(home::doClick);
		// The message starts with NavigationBar.4, because showPage's catch puts that text before
		// ": " and the page.
		assertTrue(status().getText().startsWith(Messages.getString(BASE, "NavigationBar.4")));
		assertEquals(new Color(255, 51, 0), status().getForeground());
	}
}
