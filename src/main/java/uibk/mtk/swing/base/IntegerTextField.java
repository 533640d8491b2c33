package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.parsing.Misc;

/**
 * A Textfield, that contains an integer value. 
 * This class implements the functionality to return parsed data.
 */     

public class IntegerTextField extends TextField {

    private Integer min;
    private String name;
    private Integer max;
    private int value;
    private String oldinput = null;

    /**
     * Creates a new IntegerTextField.
     * @param min The minimal Integer, the Textfield will accept. Passing in
     * <code>null</code> means any value is accepted.
     * @param max The maximal Integer, the Textfield will accept. Passing in
     * <code>null</code> means any value is accepted.
     * @param name The name of the variable which is computed to a value.
     * @param columns The number of columns the Textfield should have.
     */
    public IntegerTextField(int columns, Integer min, Integer max, String name) {
        super(columns);
        this.min = min;
        this.max = max;
        this.name = name;
    }

    public boolean hasChanged() {
        // Until a parse succeeds, oldinput stays null and every call reports a change.
        if ((oldinput != null) && (getText().equals(oldinput)) ) {
            return false;
        } else {
            return true;
        }
    }

    public void evaluateInput() throws InputException {
        if (hasChanged()) {
            // A null min or max leaves that side unbounded, as the constructor documents.
            value = Misc.parseIntegerValue(getText(), name, min, max);
            // Stored only after a successful parse; a failed parse keeps the old value and is
            // retried next time.
            oldinput = getText();
        }
    }

    /**
     * Returns 0 only if the field's first successful parse produced 0, since a failed parse throws
     * instead of returning.
     */
    public int getValue() throws Exception {
        evaluateInput();
        return value;
    }

}
