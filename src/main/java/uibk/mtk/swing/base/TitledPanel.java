package uibk.mtk.swing.base;

import javax.swing.BorderFactory;

/**
 * A MPanel with a titled border.
 */
public class TitledPanel extends MPanel {

    public TitledPanel(String title) {
        // Replaces any existing border; the title is part of the border, not a component.
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
