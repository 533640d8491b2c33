package uibk.mtk.swing.base;

import javax.swing.JButton;

/**
 * The button of the math-swing library.
 */
public class Button extends JButton {

    public Button(String text) {
        // Keeps JButton's defaults; only the label text is set.
        super(text);
    }
}
