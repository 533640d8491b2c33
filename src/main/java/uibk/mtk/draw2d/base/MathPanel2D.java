package uibk.mtk.draw2d.base;

import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.image.BufferedImage;

import uibk.mtk.lang.Highlightable;
import uibk.mtk.lang.MathPanel;
import uibk.mtk.lang.PrepaintComputable;

/**
 * Provides methods to draw Drawable2D instances.
 * Inherits from MathPanel. Delivers the base methods for a MathPanel
 * to draw graphic objects of type Drawable2D in 2D space; the coordinate
 * system is described by a Scene2D object.
 */
public class MathPanel2D extends MathPanel{
    //Szene mit Systemkoordinaten.
    private Scene2D scene2d = new Scene2D(this);

    /**
     * Gets the scene information.
     * Returns the 'Scene2D' object that contains the information about the coordinate
     * system used by the objects drawn on this panel.
     */     
    public Scene2D getScene2d() {
        return scene2d;
    }

     //in Pixel
    public boolean isPointInCoordsArea(Point point) {
        Insets insets = scene2d.getInsets();
        int edge = scene2d.getEdge();
        int leftpixx = insets.left + edge;
        int rightpixx =  getWidth() - insets.right - edge;
        int bottompixy = getHeight() - insets.bottom - edge;
        int toppixy = insets.top + edge;
        if (point.x > leftpixx && point.x < rightpixx && point.y < bottompixy && point.y > toppixy)
            return true;
        else
            return false;
    }

    //only Drawable2D objects are accepted
    public void add(Object obj) {
        // Any other type, including null, is rejected with IllegalArgumentException.
        if (obj == null || !(obj instanceof Drawable2D))
            throw new IllegalArgumentException("");
        else {
          // Adding the same item twice is ignored, so it is neither drawn twice nor re-bound to
          // the panel.
          if (!drawItems.contains(obj)) {
            Drawable2D draw = (Drawable2D)obj;
            super.add(draw);
            // The item is bound to this panel only after it is in the list.
            draw.setMathPanel2D(this);
          }
        }
    }

   /**
     * Rendering.
     * Draws all visible 'Drawable2D' items. If a repaint was requested, 'prepaintcompute()'
     * is called first on the visible items; if they requested additional insets, these are
     * applied and 'prepaintcompute()' is called again.
     * The highlighted item is drawn highlighted.
   */
    public void drawDrawables(BufferedImage framebuffer, Graphics2D g2) {
        if (options!=null) options.setRenderingHints(g2);
        int ct=drawItems.size();
        //immer wieder neu, da sich bei draw Sachen geändert werden können.
        scene2d.prepareScene();
        if (repaintrequested) {
            // Insets start from zero on every requested repaint, so items must request their space
            // again in each prepaint pass.
            scene2d.resetInsets();

            //modifica gli oggetti rispetto alla scena
            for (int i=0; i<ct; i++) {
                if (drawItems.elementAt(i) instanceof PrepaintComputable && ((Drawable2D)drawItems.elementAt (i)).isVisible())
                    try {((PrepaintComputable)drawItems.elementAt (i)).prepaintcompute();}
                    catch (Exception ex) { reportError(ex); }
            }

            // Items request space during the first pass; applying the requests changes the pixel
            // mapping, so the second pass recomputes against the new insets.
            boolean changes = scene2d.processRequests(); //cosi gli insets richiesti diventano effettivi.

            if (changes)
                for (int i=0; i<ct; i++)
                    if (drawItems.elementAt(i) instanceof PrepaintComputable && ((Drawable2D)drawItems.elementAt (i)).isVisible())
                       try {((PrepaintComputable)drawItems.elementAt (i)).prepaintcompute();}  catch (Exception e ) { reportError(e); }
        }
        // Items are drawn in list order, so later items paint over earlier ones.
        for (int i=0;i<ct;i++) {
            Drawable2D d=(Drawable2D)drawItems.elementAt(i);
            if (d.isVisible())
                if (d==highlighted)
                    ((Highlightable)d).highlight(framebuffer,g2);
                else d.draw(framebuffer,g2);
        }

        // Cleared only after drawing, so prepaint work runs once per request.
        repaintrequested=false;
    }

}
