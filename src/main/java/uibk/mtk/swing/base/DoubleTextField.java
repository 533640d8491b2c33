package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Inputable;
import uibk.mtk.math.parsing.Misc;

/**
 * A Textfield, that contains a double value, written as an expression such as "pi/3".
 * This class implements the functionality to return parsed data.
 */     

public class DoubleTextField extends TextField implements Inputable {

    private Double min;
    private Double max;
    private Boolean positive;
    private String name;
    private double value;
    /**
     * null means nothing has been parsed yet, so the first evaluateInput always parses.
     */
    private String oldinput = null;

    /**
     * Creates a new DoubleTextField.
     * @param min The minimal value, the Textfield will accept. Passing in
     * <code>null</code> means any value is accepted.
     * @param max The maximal value, the Textfield will accept. Passing in
     * <code>null</code> means any value is accepted.
     * @param positive <code>TRUE</code> if the value must be greater than 0.
     * @param name The name of the variable which is computed to a value.
     * @param columns The number of columns the Textfield should have.
     */
    public DoubleTextField(int columns, Double min, Double max, Boolean positive, String name) {
        super(columns);
        this.min = min;
        this.max = max;
        this.positive = positive;
        this.name = name;
    }

    public boolean hasChanged() {
        // Unchanged only if the text equals the last text that parsed.
        if ((oldinput != null) && (getText().equals(oldinput)) ) {
            return false;
        } else {
            return true;
        }
    }

    public void evaluateInput() throws InputException {
        if (hasChanged()) {
            // If parsing throws, value keeps the last good number.
            value = Misc.parseDoubleValue(getText(), name, min, max, positive);
            // Saved only after success, so wrong text is parsed again on the next call.
            oldinput = getText();
        }
    }

    public double getValue() throws Exception {
        // Unchanged text returns the cached value without parsing.
        evaluateInput();
        return value;
    }

}
