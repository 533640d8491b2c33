package uibk.mtk.swing.base;

import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * The JButton class without focus.
 */
public class ButtonNoFocus extends JButton {
    
    /**
     * Called by every constructor right after super, so all buttons share the same flat look with
     * no focus ring and no border.
     */
    private void init() {
        setFocusPainted(false);
        setBorderPainted(false);
        setBorder(BorderFactory.createEmptyBorder());
    }
    
    /**
     * Creates a button with an icon.
     */
    public ButtonNoFocus(ImageIcon icon) {
        super(icon);
        init();
    }
    
    /**
     * Creates a button with an icon, an action command, an action listener and a tooltip.
     */
    public ButtonNoFocus(ImageIcon icon, String actioncommand, ActionListener action, String tooltip) {
        super(icon);
        init();
        setActionCommand(actioncommand);
        addActionListener(action);
        setToolTipText(tooltip);
    }
    
    /**
     * Creates a button with icon and text.
     */
    public ButtonNoFocus(String text, ImageIcon icon) {
        super(text, icon);
        init();
    }
    
    /**
     * Creates a button with text.
     */
    public ButtonNoFocus(String text) {
        super(text);
        init();
    }
    
    /**
     * Always returning false keeps the button out of keyboard focus traversal, so clicking it
     * leaves focus where it was.
     */
    @Override
    public boolean isFocusable() {
        return false;
    }
    
    /**
     * Despite the name, this sets nothing and only returns false.
     */
    public boolean setRequestFocusEnabled() {
        return false;
    }
}
