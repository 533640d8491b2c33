/*
 * Builds the applet's tabbed input panel. The first tab collects a start word, six comma-separated
 * substitution rules, three angles, a length factor, example presets and a read-only iteration
 * count. The second tab holds the panel supplied by Bewegung. Both tabs end in their own pair of
 * buttons, and every button sends its action events to one shared InteractionControl. Other code
 * reads the entered values through the getters, switches the input panels on or off with
 * setInputEnable and shows a count with setAnzIterationen.
 */
package uibk.applets.fraktale;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.appletbase.PanelLoadExample;
import uibk.mtk.swing.base.Button;
import uibk.mtk.swing.base.CharListTextField;
import uibk.mtk.swing.base.DoubleTextField;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TextField;
import uibk.mtk.swing.base.TitledPanel;

public class PanelCommand extends MPanel
{
	/**
	 * Listener for every button built by createPanelButtons; it must be assigned before
	 * initComponents runs so that it can be registered on the buttons.
	 */
	public InteractionControl control;

	/**
	 * Supplies the content of the second tab through creatPanelBewegung.
	 */
	public Bewegung bewegung;

	public Fraktale fraktale;

	/**
	 * Start word field, created in createPanelAnfangswort and read by getAnfagswort and by the
	 * example presets.
	 */
	private CharListTextField anfagsWort;

	/**
	 * One rule field per symbol. Each is created in createPanelSubstitution before
	 * createPanelLoadExamples collects them into its field array.
	 */
	private CharListTextField subRegel_f, subRegel_p, subRegel_m, subRegel_v, subRegel_e, subRegel_x;

	/**
	 * Angle and length inputs, created in createPanelWinkel and createPanelLaenge; their initial
	 * texts are "0" for the angles and "1" for the factor.
	 */
	private DoubleTextField winkel_p, winkel_m, winkel_start, faktor;

	/**
	 * Display-only field; its text changes only through setAnzIterationen.
	 */
	private IntegerTextField iterationen;

	/**
	 * Section panels kept as fields so that setInputEnable can reach them after construction.
	 */
	private MPanel anfangswort, substitution, winkel, beispiele, laenge;

	public PanelCommand(AppletFraktale main)
	{
		// All three helpers receive the same applet reference. initComponents runs last because
		// the buttons register control as their listener and the second tab calls bewegung; with
		// the order reversed, bewegung would still be null there and the call would throw.
		fraktale = new Fraktale(main);
		control = new InteractionControl(main);
		bewegung = new Bewegung(main);
		initComponents();
	}

	private void initComponents()
	{
		// this
		setBorder(BorderFactory.createLineBorder(Color.black));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// tabbed Pane
		JTabbedPane tabbedpane = new JTabbedPane();

		// Tab 1
		MPanel tab1 = new MPanel();
		tab1.setLayout(new BoxLayout(tab1, BoxLayout.Y_AXIS));
		// panel Anfangswort und Substitution
		MPanel PanelFraktale = new MPanel();
		PanelFraktale.setLayout(new BoxLayout(PanelFraktale, BoxLayout.Y_AXIS));
		// The four input sections must be built before beispiele, because createPanelLoadExamples
		// copies the text field references into an array. Built earlier, that array would capture
		// nulls instead of the fields.
		anfangswort = createPanelAnfangswort();
		substitution = createPanelSubstitution();
		winkel = createPanelWinkel();
		laenge = createPanelLaenge();
		beispiele = createPanelLoadExamples();
		PanelFraktale.add(anfangswort);
		PanelFraktale.add(substitution);
		PanelFraktale.add(winkel);
		PanelFraktale.add(laenge);
		PanelFraktale.add(beispiele);
		PanelFraktale.add(createPanelIterationen());
		// The glue takes up the spare height, so the button row stays at the bottom while the
		// sections above keep their capped heights.
		PanelFraktale.add(Box.createVerticalGlue());
		PanelFraktale.add(createPanelButtons());
		tab1.add(PanelFraktale);
		tabbedpane.addTab(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.5"), null, tab1, 
				Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.6"));

		// Tab2
		MPanel tab2 = new MPanel();
		tab2.setLayout(new BoxLayout(tab2, BoxLayout.Y_AXIS));
		// The second tab stacks the Bewegung panel, glue and a fresh button row in the same order
		// as the first tab.
		tab2.add(bewegung.creatPanelBewegung());
		tab2.add(Box.createVerticalGlue());
		// createPanelButtons is called a second time because a Swing component can have only one
		// parent, so the first tab's buttons cannot also be placed here.
		tab2.add(createPanelButtons());

		tabbedpane.addTab(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.7"), null, tab2, 
				Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.8"));

		add(tabbedpane);
	}

	private MPanel createPanelButtons()
	{
		MPanel panelButtons = new MPanel();
		// One row with two columns and a 30-pixel horizontal gap, so the two buttons share the
		// width equally.
		panelButtons.setLayout(new GridLayout(1, 2, 30, 5));
		// Caps the row at 1000 by 80 so the vertical BoxLayout does not stretch it to fill the
		// tab.
		panelButtons.setMaximumSize(new Dimension(1000, 80));
		panelButtons.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		Button buttonSubstitution = new Button(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.1"));
		// Both buttons share one listener, so the action command strings "substitution" and "neu"
		// are what the listener receives to tell them apart.
		buttonSubstitution.setActionCommand("substitution");
		buttonSubstitution.addActionListener(control);
		buttonSubstitution.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.2"));
		Button buttonNeu = new Button(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.3"));
		buttonNeu.setActionCommand("neu");
		buttonNeu.addActionListener(control);
		buttonNeu.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.4"));
		panelButtons.add(buttonSubstitution);
		panelButtons.add(buttonNeu);
		return panelButtons;
	}

	private MPanel createPanelAnfangswort()
	{
		MPanel panelAnfangswort = new TitledPanel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.20"));
		panelAnfangswort.setLayout(new GridBagLayout());
		panelAnfangswort.setMaximumSize(new Dimension(1000, 80));

		// The comma passed as the separator character matches the preset strings, which are
		// written as comma-separated symbols such as "f,m,m,f".
		anfagsWort = new CharListTextField(20, Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.21"), ',',
				AppletFraktale.VAR);
		anfagsWort.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.22"));
		// The label text uses the same message key that is passed to the field.
		panelAnfangswort.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.21")), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelAnfangswort.add(anfagsWort, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

		return panelAnfangswort;
	}

	private MPanel createPanelWinkel()
	{
		MPanel panelWinkel = new TitledPanel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.50"));
		panelWinkel.setLayout(new GridBagLayout());
		panelWinkel.setMaximumSize(new Dimension(1000, 80));

		// winkel_p and winkel_m receive 0 and π, and winkel_start receives −π and π, as the two
		// Double arguments. All three start with the text "0".
		winkel_p = new DoubleTextField(5, new Double(0.0), new Double(Math.PI), null, Messages.getString("uibk.applets.fraktale.messages",
				"PanelCommand.51"));
		winkel_p.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.52"));
		winkel_p.setText("0");
		winkel_m = new DoubleTextField(5, new Double(0.0), new Double(Math.PI), null, Messages.getString("uibk.applets.fraktale.messages",
				"PanelCommand.53"));
		winkel_m.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.54"));
		winkel_m.setText("0");
		winkel_start = new DoubleTextField(5, new Double(-Math.PI), new Double(Math.PI), null, Messages.getString("uibk.applets.fraktale.messages",
				"PanelCommand.55"));
		winkel_start.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.56"));
		winkel_start.setText("0");

		// Labels go in column 0 anchored EAST and fields in column 1 anchored WEST, so each label
		// sits right next to its field; each angle takes its own grid row, 0 to 2.
		panelWinkel.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.51")), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelWinkel.add(winkel_p, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
				0, 0));
		panelWinkel.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.53")), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelWinkel.add(winkel_m, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
				0, 0));
		panelWinkel.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.55")), new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelWinkel.add(winkel_start, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
				0, 0));

		return panelWinkel;
	}

	private MPanel createPanelLaenge()
	{
		MPanel panelLaenge = new TitledPanel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.70"));
		panelLaenge.setLayout(new GridBagLayout());
		panelLaenge.setMaximumSize(new Dimension(1000, 80));

		// Unlike the angle fields, faktor gets null for both Double arguments and Boolean true.
		// Its initial text is "1".
		faktor = new DoubleTextField(5, null, null, new Boolean(true), Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.71"));
		faktor.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.72"));
		faktor.setText("1");

		panelLaenge.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.71")), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelLaenge.add(faktor, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0,
				0));

		return panelLaenge;
	}

	private MPanel createPanelSubstitution()
	{
		MPanel panelEingabe = new TitledPanel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.30"));
		panelEingabe.setLayout(new GridBagLayout());
		panelEingabe.setMaximumSize(new Dimension(1000, 80));

		subRegel_f = new CharListTextField(20, Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.31"), ',', AppletFraktale.VAR);
		subRegel_f.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.32"));
		subRegel_p = new CharListTextField(20, Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.33"), ',', AppletFraktale.VAR);
		subRegel_p.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.34"));
		subRegel_m = new CharListTextField(20, Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.35"), ',', AppletFraktale.VAR);
		subRegel_m.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.36"));
		subRegel_v = new CharListTextField(20, Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.37"), ',', AppletFraktale.VAR);
		subRegel_v.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.38"));
		subRegel_e = new CharListTextField(20, Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.39"), ',', AppletFraktale.VAR);
		subRegel_e.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.40"));
		subRegel_x = new CharListTextField(20, Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.41"), ',', AppletFraktale.VAR);
		subRegel_x.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.42"));

		// Rows 0 to 5 hold f, p, m, v, e and x in that order, which differs from the field order
		// used by the presets.
		panelEingabe.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.31")), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelEingabe.add(subRegel_f, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
				0, 0));
		panelEingabe.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.33")), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelEingabe.add(subRegel_p, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
				0, 0));
		panelEingabe.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.35")), new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelEingabe.add(subRegel_m, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
				0, 0));
		panelEingabe.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.37")), new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelEingabe.add(subRegel_v, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
				0, 0));
		panelEingabe.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.39")), new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelEingabe.add(subRegel_e, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
				0, 0));
		panelEingabe.add(new JLabel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.41")), new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		panelEingabe.add(subRegel_x, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
				0, 0));
		return panelEingabe;
	}

	private MPanel createPanelLoadExamples()
	{
		// Seven preset names, one for each row of values.
		String[] options =
			{
					Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.12"), Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.13"),
					Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.14"), Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.15"),
					Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.16"), Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.17"),
					Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.18")};

		// The presets depend on this order: anfagsWort, then the rules f, p, m, e, v, x (e before
		// v, unlike the layout), then winkel_p, winkel_m, winkel_start and faktor, 11 fields in
		// all.
		TextField[] textfields =
			{anfagsWort, subRegel_f, subRegel_p, subRegel_m, subRegel_e, subRegel_v, subRegel_x, winkel_p, winkel_m, winkel_start,
					faktor};

		// Each row has exactly 11 strings, whose positions line up with textfields. Row 0, for
		// example, pairs "f,m,m,f,m,m,f" with anfagsWort, "f,p,f,m,m,f,p,f" with subRegel_f, empty
		// strings with the other five rules, "pi/3" with both turn angles, "0" with the start
		// angle and "1" with the factor. The last two rows differ only in the factor, 1 versus
		// 0.6. Adding a field or preset means keeping textfields, options and every row the same
		// length.
		String[][] values =
			{
					{"f,m,m,f,m,m,f", "f,p,f,m,m,f,p,f", "", "", "", "", "","pi/3", "pi/3", "0", "1"},
					{"f", "f,p,f,m,f,m,f,f,p,f,p,f,m,f", "", "", "", "", "","pi/2","pi/2", "0", "1"},
					{"f,p,x,f,p,f,p,x,f","","","","","","x,f,m,f,p,f,m,x,f,p,f,p,x,f,m,f,p,f,m,x","pi/2","pi/2","0","1"},
					{"f,p,f,v,p,p,f,p,f,e,v,m,f,m,f,e,f,p,f,v,p,f,p,f,e,f,m,f","f,v,p,f,e,f,v,m,f,e,f","","","","","","pi/7","pi/7","pi/2","1"},                           
					{"f","f,f,p,v,p,f,m,f,m,f,e,m,v,m,f,p,f,p,f,e","","","","","","pi/6","pi/7","pi/2","1"},
					{"f","f,v,p,f,e,v,m,f,e","","","","","","pi/8","pi/10","pi/2","1"},
					{"f","f,v,p,f,e,v,m,f,e","","","","","","pi/8","pi/10","pi/2","0.6"}};

		return new PanelLoadExample(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.10"), Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.11"),
				options, textfields, values);
	}

	private MPanel createPanelIterationen()
	{
		MPanel panelIterationen = new TitledPanel(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.60"));
		panelIterationen.setLayout(new GridBagLayout());
		panelIterationen.setMaximumSize(new Dimension(1000, 80));

		iterationen = new IntegerTextField(5, null, null, Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.60"));
		iterationen.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "PanelCommand.61"));
		// Read-only because the field displays a value the program supplies rather than taking
		// input.
		iterationen.setEditable(false);

		// Added without GridBagConstraints, so the field takes the layout's default cell.
		panelIterationen.add(iterationen);

		return panelIterationen;
	}

	public String getAnfagswort() throws Exception
	{
		// Every getter hands back the field's getValue result and passes on any exception it
		// throws, so callers must handle a failed read for each value.
		return anfagsWort.getValue();
	}

	public String getSubRegel_f() throws Exception
	{
		return subRegel_f.getValue();
	}

	public String getSubRegel_p() throws Exception
	{
		return subRegel_p.getValue();
	}

	public String getSubRegel_m() throws Exception
	{
		return subRegel_m.getValue();
	}

	public String getSubRegel_e() throws Exception
	{
		return subRegel_e.getValue();
	}

	public String getSubRegel_v() throws Exception
	{
		return subRegel_v.getValue();
	}

	public String getSubRegel_x() throws Exception
	{
		return subRegel_x.getValue();
	}

	public double getWinkel_p() throws Exception
	{
		// The double getters return the field value as a primitive double.
		return winkel_p.getValue();
	}

	public double getWinkel_m() throws Exception
	{
		return winkel_m.getValue();
	}

	public double getWinkel_start() throws Exception
	{
		return winkel_start.getValue();
	}

	public double getFaktor() throws Exception
	{
		return faktor.getValue();
	}

	public void setInputEnable(boolean enabled)
	{
		// Only the five section panels are toggled. The iteration panel, both button rows and the
		// second tab are left as they are.
		anfangswort.setEnabled(enabled);
		substitution.setEnabled(enabled);
		winkel.setEnabled(enabled);
		laenge.setEnabled(enabled);
		beispiele.setEnabled(enabled);
	}

	public void setAnzIterationen(int count)
	{
		// A negative count blanks the display, while zero or more is shown as decimal text: −1
		// gives an empty field and 12 gives "12".
		if(count < 0)
			iterationen.setText("");
		else
			iterationen.setText(count + "");
	}

}
