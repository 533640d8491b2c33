package uibk.mtk.swing.base;

import javax.swing.JLabel;

/**
 * The label of the math-swing library.
 */
public class Label extends JLabel {

    public Label(String text) {
        // Keeps JLabel's defaults; only the text is set.
        super(text);
    }
}
