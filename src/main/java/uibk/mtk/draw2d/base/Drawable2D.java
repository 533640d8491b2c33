package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import uibk.mtk.lang.Drawable;

/**
 * Basis aller Objekte, die in einem MathPanel2D gezeichnet werden.
 * Die Pixelkoordinaten liefert die Scene2D des Panels.
 */
public abstract class Drawable2D implements Drawable {
    protected Color color = Color.black;
    protected Scene2D scene2d;
    protected MathPanel2D panel;
    private boolean visible = true;

    /**
     * Bindet das Objekt an ein Panel; null (noch auf keinem Panel) loest es wieder.
     */
    public void setMathPanel2D(MathPanel2D panel) {
        this.panel = panel;
        // Panel and scene change together; after unbinding with null, scene2d is null too, so
        // pixel coordinates need a bound panel.
        this.scene2d = panel == null ? null : panel.getScene2d();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Color getColor() {
        return color;
    }

    public abstract void draw(BufferedImage framebuffer, Graphics2D g2);
}
