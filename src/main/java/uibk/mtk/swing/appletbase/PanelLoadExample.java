/*
 * Shows a titled row with a label and a combo box of example names. Choosing an entry at position
 * i writes values[i] into the text fields one by one and runs actions[i], if present, with the
 * chosen name. options, values and actions are parallel arrays indexed by the same position. The
 * combo box subclass and the popup listener together make choosing the already selected entry fire
 * an action again, so an example can be reloaded after the user has edited the fields.
 */
package uibk.mtk.swing.appletbase;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.MPanel;

public class PanelLoadExample extends MPanel implements ActionListener  {
	AlwaysSelectableComboBox comboBoxExamples;
	String [] options;  
	JTextComponent [] textfields;
	String [][] values;
	String title; 
	String labelbox = Messages.getString("uibk.mtk.swing.appletbase.messages", "PanelLoadExample.0"); //$NON-NLS-1$ //$NON-NLS-2$
	LoadAction[] actions; 
	private static final String BUNDLE_NAME = "uibk.mtk.swing.appletbase.messages"; //$NON-NLS-1$

	/**
	 * Callback run when its example is chosen; it receives the selected option string.
	 */
	public static abstract class LoadAction {
		public abstract void execute(String item); 
	}

	
	public class AlwaysSelectableComboBox extends JComboBox implements Serializable {
		public AlwaysSelectableComboBox(ComboBoxModel aModel) {
			super(aModel);
		}
   /**
    * Creates a JComboBox containing an array of items passed
    * in as argument.
    *
    * @param items	an array of java.lang.Object, or Strings,
    				the values of which are displayed
    */
   public AlwaysSelectableComboBox(Object[] items) {
		super(items);
    }
   /**
    * Creates a JComboBox containing an vector of items passed
    * in as argument.
    *
    * @param items	a Vector of java.lang.Object, or Strings,
    				the values of which are displayed
    */
   public AlwaysSelectableComboBox(Vector items) {
		super(items);
		}

   /**
    * Create an empty JComboBox
    */
   public AlwaysSelectableComboBox() {
		super();}


    // Forgets the remembered selection so that reselecting the same item fires again
    public void contentsChanged(ListDataEvent e) {
		selectedItemReminder = null;
		super.contentsChanged(e);
    }
}

	/**
	 * Leaves actions null, so choosing an entry only fills the text fields.
	 */
	public PanelLoadExample(String title, String labelbox, String[] options,
			JTextComponent[] textfields, String[][] values) {
		this.options = options;
		this.textfields = textfields;
		this.values = values;
		this.title = title;
		this.labelbox = labelbox;
		initComponents();
	}

	public PanelLoadExample(String title, String labelbox, String[] options,
			LoadAction[] actions) {
		// With textfields and values null, only the actions run.
		this(title, labelbox, options,null, null, actions);
	}
	
	public PanelLoadExample(String title, String labelbox, String[] options,
			JTextComponent[] textfields, String[][] values, LoadAction[] actions) {
		this.options = options;
		this.textfields = textfields;
		this.values = values;
		this.title = title;
		this.labelbox = labelbox;
		this.actions = actions;
		initComponents();
	}


	/**
	 * Fields are filled by position, so the values row must have at least as many entries as there
	 * are text fields.
	 */
	protected void loadexample(String[] values) {
		for (int i = 0; i < textfields.length; i++) {
			textfields[i].setText(values[i]);
		}
	}

	protected String getItem() {
		return (String) comboBoxExamples.getSelectedItem();
	}

	/**
	 * Every position whose option equals the selection is processed. If a name appears twice, both
	 * rows load in order and the later one's field values remain.
	 */
	public void actionPerformed(ActionEvent ev) {
		if (ev.getActionCommand().equals("loadexample")) {//$NON-NLS-1$
			for (int i = 0; i < options.length; i++) {
				if (getItem().equals(options[i])) {					
					// values and actions are checked separately, so a panel can fill fields, run
					// actions or do both. A single action entry may also be null.
					if (values != null) loadexample(values[i]);
					if (actions != null) if (actions[i] != null) actions[i].execute(getItem());
				}
			}
		}
	}

	void initComponents() {
		setLayout(new GridBagLayout());
		// Caps the height at 60 so the row does not stretch vertically in a taller layout.
		setMaximumSize(new Dimension(1000, 60));
		if (title != null) {
			TitledBorder border = BorderFactory.createTitledBorder(title);
			setBorder(border);
		}
		comboBoxExamples = new AlwaysSelectableComboBox(options);
		comboBoxExamples.setActionCommand("loadexample"); //$NON-NLS-1$
		comboBoxExamples.addActionListener(this);
        comboBoxExamples.setVerifyInputWhenFocusTarget(true); 

	comboBoxExamples.addPopupMenuListener(new PopupMenuListener() {
	
			 // Remembers whether the user cancelled the popup since it was opened. Cancelling must
			 // not reload the example.
			 private boolean isCanceled = false;
           private Object oldSelection = null;

			// Implemented methods
            public void popupMenuCanceled(PopupMenuEvent e) {
				isCanceled = true;
            }
           // After the popup disappears inform the box that content
            // changes
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e){
               JComboBox comboBox = (JComboBox)e.getSource();
               // Identity comparison with the item that was selected when the popup opened. If it
               // is unchanged and the popup was not cancelled, the overridden contentsChanged
               // fires the action that Swing would otherwise suppress.
               if( !isCanceled && comboBox.getSelectedItem() == oldSelection)
               		// The same item was chosen again: force a new action event
				comboBox.contentsChanged( new ListDataEvent( e.getSource(), 0, 0, 0 ) );
			// Reset so the next popup starts as not cancelled.
			isCanceled = false;
        	}

            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				oldSelection =((JComboBox) e.getSource()).getSelectedItem();
            }
        });

		// The label sits in column 0, anchored to the right edge. The combo box sits in column 1
		// and fills horizontally; the equal 0.1 weights share any extra width.
		add(new JLabel(labelbox), new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 5), 0, 0));
		add(comboBoxExamples, new GridBagConstraints(1, 0, 1, 1, 0.1, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 5, 0), 0, 0));
	}

	/**
	 * JComboBox fires an action event when an item is selected programmatically, so the example at
	 * this index is loaded just as if the user had chosen it.
	 */
	public void setSelectedIndex(int i) {
		comboBoxExamples.setSelectedIndex(i);
	}

}
