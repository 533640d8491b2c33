package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Inputable;
import uibk.mtk.math.parsing.Misc;

/**
 * A Textfield, that contains a list of chars. 
 * This class implements the functionality to return parsed data.
 */     

public class CharListTextField extends TextField implements Inputable {

    private String name;
    private char del;
    private char[] var;
    private String value;
    private String oldinput = null;

    /**
     * Creates a new CharListTextField.
     * @param name The name of the variable which is computed to a String-value.
     * @param del char, which delimits the different chars in the textfield.
     * @param var The arrays of possible variables for the list of chars.
     * @param columns The number of columns the Textfield should have.
     */
    public CharListTextField(int columns, String name, char del, char[] var) {
        super(columns);
        this.name = name;
        this.del = del;
        this.var = var;
    }

    public boolean hasChanged() {
        // A null oldinput means no successful parse yet, so the first call always counts as
        // changed.
        if ((oldinput != null) && (getText().equals(oldinput)) ) {
            return false;
        } else {
            return true;
        }
    }


    public void evaluateInput() throws InputException {
        if (hasChanged()) {
            // If parsing throws, oldinput is not updated, so the same text is parsed again on the
            // next call.
            value = Misc.parseCharListValue(name, del, var, getText());
            // Cached only after a successful parse, so unchanged text skips parsing and reuses
            // value.
            oldinput = getText();
        }
    }

    /**
     * Parses first, so value always matches the current text or an exception is thrown.
     */
    public String getValue() throws Exception {
        evaluateInput();
        return value;
    }

}
