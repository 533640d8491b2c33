package uibk.mtk.swing.base;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * The panel of the math-swing library.
 */
public class MPanel extends JPanel {

    /**
     * Enables or disables the panel with every component inside it; nested MPanels pass it on
     * the same way.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            // Reaches direct children only; nested MPanels pass it on, other containers leave
            // their children as they are.
            components[i].setEnabled(enabled);
        }
    }
}
