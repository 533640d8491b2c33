package uibk.mtk.swing.base;

import javax.swing.JTextField;

/**
 * The text field of the math-swing library.
 */
public class TextField extends JTextField {

    public TextField(int columns) {
        // columns sets only the preferred width; it does not limit the text length.
        super(columns);
    }
}
