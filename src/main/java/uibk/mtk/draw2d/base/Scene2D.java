/*
 * Scene2D holds the coordinate rectangle shown by a MathPanel2D and converts between coordinates
 * and pixels. It keeps two rectangles: originallimits, as set by callers, and limits, which
 * prepareScene rebuilds from a clone of it by extending to zero, rescaling, rounding and
 * equalizing, in that order. Every pixel conversion uses the panel width or height minus twice the
 * edge and the insets. Insets change in two steps: requestSpace* methods record the largest
 * overflow past the edge, processRequests adds those requests to insets and clears them, and
 * resetInsets zeroes both. MathPanel2D.drawDrawables calls prepareScene, then resetInsets,
 * prepaintcompute, processRequests, and prepaintcompute again when processRequests reports a
 * change.
 */
package uibk.mtk.draw2d.base;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.math.Interval;

/**
 * Manages the coordinate rectangle ('CoordinateRect2D') of a MathPanel2D.
 * An object of this class describes the scene shown in a MathPanel2D and converts
 * between coordinates and pixels, taking the edge and the insets into account.
 */

public class Scene2D {

    /**
     * Pixel margin between the panel border and the plotted area on every side; every conversion
     * adds the insets to it.
     */
    private int edge = 15;

    /**
     * Read by prepareScene; ensureZero sets both flags together.
     */
    boolean ensurezerox = false;
    boolean ensurezeroy = false;
    /**
     * Multiply the displayed ranges in calcRescaledLimits; setLimits sets both back to 1.
     */
    double scalex = 1.0, scaley = 1.0;
    /**
     * While true, the scale setters ignore factors below 1 without throwing;
     * setEnlargeEnable(true) clears it.
     */
    boolean zoomforbidden= true;

    public double getScaleFactorX() {
       return scalex;
    }
    public double getScaleFactorY() {
       return scaley;
    }
    //factors below 1 are only accepted if enlarging is enabled
    public void setScaleFactorX(double scale) {
        // Zero or negative throws, but 0.5 with zoomforbidden true just leaves scalex unchanged.
        if (scale<=0) throw new IllegalArgumentException("");
        if (scale >=1 || (scale <1 && !zoomforbidden)) this.scalex=scale;
    }
    public void setScaleFactorY(double scale) {
        if (scale<=0) throw new IllegalArgumentException("");
        if (scale>=1 || (scale <1 && !zoomforbidden)) this.scaley =scale;
    }

    public void setEnlargeEnable (boolean b) {
        this.zoomforbidden=!b;
    }


    /**
     * Extra pixel margins added to edge; only processRequests and resetInsets change them.
     */
    private Insets insets = new Insets(0,0,0,0);
    private MathPanel2D mathpanel2d;

    /******************for inset interactions*******************/
    private Insets requestedInsets = new Insets(0,0,0,0);

    //currently displayed limits
    CoordinateRect2D limits = new CoordinateRect2D(-1,1,-1,1);
    /**
     * limits is rebuilt from a clone of this, so repeated prepareScene calls do not pile
     * adjustments onto each other.
     */
    CoordinateRect2D originallimits = new CoordinateRect2D(-1,1,-1,1); //prima dello scaling

    boolean equalize=false;
    boolean roundx=true;
    boolean roundy=true;

    /**
     * Passed to CoordinateRect2D.roundCoords together with the adjust code.
     */
    double roundingpercent=20;

    public double getXmax() {return this.limits.xmax; }
    public double getXmin() {return this.limits.xmin; }
    /**
     * Coordinate units per pixel of drawable width, e.g. panel width 230, edge 15, no insets gives
     * 200 pixels, and a range of 2 gives 0.01; unlike pixelToX it does not subtract 1.
     */
    public double getXPixelScale(){return this.limits.getXRange() / (mathpanel2d.getWidth() - 2 * edge - insets.left - insets.right);}
    public double getYmax() {return this.limits.ymax; }
    public double getYmin() {return this.limits.ymin; }
    public double getYPixelScale(){return this.limits.getYRange() / (mathpanel2d.getHeight() - 2 * edge - insets.top - insets.bottom);}

    /**
     * Goes through setLimits, so the scale factors also return to 1.
     */
    public void reset() {
        setLimits(-1,1,-1,1);
    }

    public Rectangle getCoordinatePixelRectangle() {
        Rectangle rect = new Rectangle();
        rect.x = xToPixel(limits.xmin);
        // The top of the rectangle is ymax because pixel rows count downwards.
        rect.y = yToPixel(limits.ymax);
        rect.width = xToPixel(limits.xmax) - xToPixel(limits.xmin);
        rect.height = yToPixel(limits.ymin) - yToPixel(limits.ymax);
        return rect;
    }

//In Koordinaten umrechnen
    public double pixelToX(int x) {
        // Inverse of xToPixel: pixel edge+insets.left gives xmin and the last usable pixel gives
        // xmax, e.g. width 231, edge 15, limits -1..1: divisor 200, pixel 115 gives -1+100*2/200 =
        // 0.
        return limits.xmin + ((x - edge - insets.left)*(limits.xmax-limits.xmin)) / (mathpanel2d.getWidth()  - 2 * edge - insets.left- insets.right-1);
    }
    public double pixelToY(int y) {
        // Measured down from ymax, since pixel y grows downwards.
        return limits.ymax - ((y - edge - insets.top)*(limits.ymax-limits.ymin)) / (mathpanel2d.getHeight() - 2 * edge - insets.top - insets.bottom-1);
    }

    private void roundCoords() {
        //1: x only, 2: y only, 3: both
        int adjust=0;
        if (roundx) adjust=1;
        if (roundy) adjust=2;
        // The later assignments override the earlier ones, so with both flags set the code ends at
        // 3.
        if (roundx && roundy) adjust=3;
        limits.roundCoords(roundingpercent,adjust);

    }

    public void setEdge(int edge) {
        // Zero is allowed; only negative edges throw.
        if (edge<0) throw new IllegalArgumentException("");
        this.edge=edge;
    }

    public void setLimits(CoordinateRect2D coordinates) {
        setLimits(coordinates.xmin, coordinates.xmax, coordinates.ymin, coordinates.ymax);
    }

    /**
     * Writes originallimits, restarts the scale factors and rebuilds limits at once, so getters
     * see the new rectangle immediately.
     */
    public void setLimits(double xmin, double xmax, double ymin, double ymax) {
        checkAndSetLimits(xmin,xmax,ymin,ymax, originallimits);
        scalex=1; scaley=1;//quando setto i limiti ricomincio.
        prepareScene();
    }

    /**
     * Zero extension runs before rescaling so the fixed point is chosen on the extended rectangle,
     * and equalizing runs last so no later step undoes its aspect correction.
     */
    public void prepareScene() {
        //le computazioni che seguono non sovrascrivono i valori originali (originallimits)
        limits = (CoordinateRect2D)originallimits.clone();
        if (ensurezerox) ensureZeroX();
        if (ensurezeroy) ensureZeroY();
        calcRescaledLimits();
        if (roundx || roundy) roundCoords();
        if (equalize) equalizeCoords();
    }

    /**
    * Controls whether the displayed section is extended so that it contains the
    * coordinate origin in both directions. If this is not desired, the
    * parameter 'enable' is set to 'false'.
    */
    public void ensureZero(boolean enable) {
        ensurezerox=enable;
        ensurezeroy=enable;
    }

    /**
     * Combines with the displayed limits, not the original ones, and the result becomes the new
     * original, with scale factors reset to 1.
     */
    public void ensureLimits(CoordinateRect2D rect) {
        CoordinateRect2D combined=limits.combine(rect);
        setLimits(combined.xmin,combined.xmax,combined.ymin,combined.ymax);
    }

    /**
     * Adjusts only the working limits; e.g. y from 2..5 becomes 0..5, and -4..-1 becomes -4..0.
     */
    private void ensureZeroY() {
        if (limits.ymin>0) {
            checkAndSetLimits(limits.xmin,limits.xmax,0,limits.ymax, limits);

        } else if (limits.ymax < 0)
            checkAndSetLimits(limits.xmin,limits.xmax,limits.ymin,0, limits);
    }

    private void ensureZeroX() {
        if (limits.xmin>0) checkAndSetLimits(0,limits.xmax,limits.ymin,limits.ymax, limits);
        else if (limits.xmax < 0) checkAndSetLimits(limits.xmin, 0,limits.ymin,limits.ymax,limits);
    }

    public void axesequal(boolean b) {
        equalize = b;
    }

    public boolean isAxesEqualEnabled() {
        return equalize;
    }

    //an empty range is widened to a range of 2 around the value
    private void checkAndSetLimits(double xmin, double xmax, double ymin, double ymax, CoordinateRect2D dest) {
        if (xmin==xmax) {
            dest.xmin=xmin-1;
            dest.xmax=xmin+1;
        } else {
            dest.xmin=xmin;
            dest.xmax=xmax;
        }

        if (ymin==ymax) {
            dest.ymin=ymin-1;
            dest.ymax=ymin+1;
        } else {
            dest.ymin=ymin;
            dest.ymax=ymax;
        }
    }

    /**
     * Creates a scene for the given panel with a default 'CoordinateRect2D'.
     */
    public Scene2D(MathPanel2D mathpanel2d) {
        this(mathpanel2d,new CoordinateRect2D());
    }

    /**
     * Creates a scene for the given panel.
     * The scene is limited by the coordinates of the given 'CoordinateRect2D' object.
     */
    public Scene2D (MathPanel2D mathpanel2d,CoordinateRect2D rect) {
        // The panel is stored before setLimits, which rebuilds the displayed limits through
        // prepareScene.
        this.mathpanel2d=mathpanel2d;
        setLimits(rect.xmin,rect.xmax,rect.ymin,rect.ymax);
    }

    public void setXInterval(Interval i) {
        // The current displayed y limits, after any adjustments, become the new original y limits.
        setLimits(i.a,i.b,limits.ymin,limits.ymax);
    }

    public void setYInterval(Interval i) {
        setLimits(limits.xmin,limits.xmax,i.a,i.b);
    }

    public void enableRoundX(boolean b) {
        roundx=b;
    }

    public void enableRound(boolean b) {
        roundx=b;
        roundy=b;
    }

    public void enableRoundY(boolean b) {
        roundy=b;
    }

    public boolean isEnabledRoundX() {
        return roundx;
    }

    public boolean isEnabledRoundY() {
        return roundy;
    }

    public void setRoundingPercent(double percent) {
        if (percent<0) throw new IllegalArgumentException();
        this.roundingpercent=percent;
    }

    /**
     * Returns true when either axis maps pixels 0 and 1 to the same coordinate; false only when
     * both differ.
     */
    boolean isScaleTooSmall() {
        //adjacent pixels map to the same coordinate
        if (pixelToX(0) - pixelToX(1) != 0 &&
                  pixelToY(0) - pixelToY(1) != 0) return false;

        return true;

    }

    //ZOOM RELATED METHODS

    private void equalizeCoords() {
        // Same drawable size as getXPixelScale, without the minus 1 used by the pixel conversions.
        int width = mathpanel2d.getWidth() - 2 * edge - insets.left - insets.right;
        int height = mathpanel2d.getHeight() - 2 * edge - insets.top - insets.bottom;
        double ax = limits.xmin,bx=limits.xmax,ay=limits.ymin,by=limits.ymax;
            //coordinate units per pixel in x
            double scaleX = limits.getXRange()/width;
            //coordinate units per pixel in y
            double scaleY = limits.getYRange()/height;
            // The area of the current rectangle decides which side stays fixed while the other
            // axis is widened.
            int area = getCoordinates().getArea();
            // Example: drawable 200 by 100 pixels, both ranges 2: scaleX 0.01, scaleY 0.02, so x
            // is widened by 0.02*200-2 = 2; for AREA_ALL x becomes -2..2, and both axes end at
            // 0.02 units per pixel.
            if (scaleX<scaleY) {
                //x range is widened
                double change = (scaleY*width)-limits.getXRange();
                if (area==CoordinateRect2D.AREA_UPPERRIGHT || area==CoordinateRect2D.AREA_RIGHT || area==CoordinateRect2D.AREA_LOWERRIGHT) bx=limits.xmax+change;
                if (area==CoordinateRect2D.AREA_UPPER || area==CoordinateRect2D.AREA_ALL || area==CoordinateRect2D.AREA_LOWER) {
                    ax=limits.xmin-change/2;
                    bx=limits.xmax+change/2;
                }
                if (area==CoordinateRect2D.AREA_UPPERLEFT || area==CoordinateRect2D.AREA_LEFT || area==CoordinateRect2D.AREA_LOWERLEFT) ax=limits.xmin-change;
            } else {
                //y range is widened
                double change = (scaleX*height)-limits.getYRange();
                if (area==CoordinateRect2D.AREA_UPPERRIGHT || area==CoordinateRect2D.AREA_UPPER || area==CoordinateRect2D.AREA_UPPERLEFT) by=limits.ymax+change;
                if (area==CoordinateRect2D.AREA_LEFT || area==CoordinateRect2D.AREA_ALL ||area==CoordinateRect2D.AREA_RIGHT) {
                    by=limits.ymax+change/2;
                    ay=limits.ymin-change/2;
                }
                if (area==CoordinateRect2D.AREA_LOWERRIGHT || area==CoordinateRect2D.AREA_LOWER || area==CoordinateRect2D.AREA_LOWERLEFT) ay=limits.ymin-change;
            }
        // Writes into limits only; originallimits stays as the caller set it.
        checkAndSetLimits(ax,bx,ay,by, limits);
    }

    public int getEdge() {
        return edge;
    }

    public Insets getInsets() {
        return insets;
    }

    /**
     * Converts a point given in coordinates into pixel coordinates of the panel.
     * @param a the point in coordinates.
     * @return the corresponding pixel point on the panel.
     */
    public Point project(Punkt2D a) {
        return new Point(xToPixel(a.x),yToPixel(a.y));
    }

    public Punkt2D projectdouble(Punkt2D a) {
        // The pixel values are the same rounded integers as in project, just stored as doubles.
        return new Punkt2D(xToPixel(a.x),yToPixel(a.y));
    }

    /**
     * Returns a copy of the currently displayed coordinate rectangle
     * as a 'CoordinateRect2D' object.
     */
    public CoordinateRect2D getCoordinates() {
        // A clone, so callers changing it do not alter the scene.
        return (CoordinateRect2D)limits.clone();
    }

    /**
     * Gibt die Ausdehnung einer mathpanel in der x-Richtung.
     */
    public double getXRange(){return limits.getXRange();}
    public double getYRange(){return limits.getYRange();}

    //applies the requested insets; returns whether anything changed
    boolean processRequests() {
        // With no requests it returns false and MathPanel2D skips its second prepaintcompute pass.
        if (requestedInsets.left==0 && requestedInsets.right==0 && requestedInsets.top==0 && requestedInsets.bottom==0) return false;
        // Added to the current insets; drawDrawables clears them with resetInsets first, so each
        // repaint starts from zero.
        insets.left=insets.left+requestedInsets.left;
        insets.right=insets.right+requestedInsets.right;
        insets.top=insets.top+requestedInsets.top;
        insets.bottom=insets.bottom+requestedInsets.bottom;
        requestedInsets.left=0;
        requestedInsets.right=0;
        requestedInsets.top=0;
        requestedInsets.bottom=0;

        return true;

    }

   public void requestSpaceBottom(int pixely) {
        // Only pixels at or beyond height-edge count, and the largest overflow wins: height 300,
        // edge 15, pixel 295 requests 10, a later 290 requests 5 and is ignored.
        if (pixely>=this.mathpanel2d.getHeight()-this.edge && Math.abs(pixely-this.mathpanel2d.getHeight()+this.edge)>requestedInsets.bottom) {
            requestedInsets.bottom=Math.abs(pixely-this.mathpanel2d.getHeight()+this.edge);
        }
    }

    public void requestSpaceLeft(int pixelx) {
        // Pixels at or left of the edge count; edge 15 and pixel 5 request 10.
        if (pixelx<=this.edge && Math.abs(this.edge- pixelx )>requestedInsets.left)  requestedInsets.left=Math.abs(this.edge- pixelx );
    }

    public void requestSpaceRight(int pixelx) {
        if (pixelx>=this.mathpanel2d.getWidth()-this.edge && Math.abs(pixelx-this.mathpanel2d.getWidth()+this.edge)>requestedInsets.right) {
            requestedInsets.right=Math.abs(pixelx-this.mathpanel2d.getWidth()+this.edge);
        }
    }

    public void requestSpaceTop(int pixely) {
        if (pixely<=this.edge && Math.abs(this.edge- pixely )>requestedInsets.top)  requestedInsets.top=Math.abs(this.edge- pixely );
    }

    //riazzeramento
    void resetInsets() {
        insets.bottom=0;
        insets.top=0;
        insets.left=0;
        insets.right=0;
        requestedInsets.bottom=0;
        requestedInsets.top=0;
        requestedInsets.left=0;
        requestedInsets.right=0;
    }

    /**
     * X is rescaled first; the y step reads the updated limits, whose y values the x step left
     * unchanged.
     */
    private void calcRescaledLimits() {
        calcRescaledLimitsX(scalex);
        calcRescaledLimitsY(scaley);
    }

    private void calcRescaledLimitsX(double scale) {

        double ax=limits.xmin,bx=limits.xmax,ay=limits.ymin,by=limits.ymax;

        int area = limits.getArea();
        //il punto fisso è un bordo, oppure lo 0 (simmetria al centro)
        if (area==CoordinateRect2D.AREA_UPPERRIGHT || area==CoordinateRect2D.AREA_RIGHT || area==CoordinateRect2D.AREA_LOWERRIGHT) bx=ax+getXRange()*scale;
        if (area==CoordinateRect2D.AREA_UPPER || area==CoordinateRect2D.AREA_ALL || area==CoordinateRect2D.AREA_LOWER) {
            bx=limits.xmax*scale;
            ax=limits.xmin*scale;
        }
        if (area==CoordinateRect2D.AREA_UPPERLEFT || area==CoordinateRect2D.AREA_LEFT || area==CoordinateRect2D.AREA_LOWERLEFT) ax=bx-(getXRange())*scale;
        // All four values are written back; y is unchanged by this step.
        limits.xmin = ax;
        limits.xmax = bx;
        limits.ymin = ay;
        limits.ymax = by;
    }

    private void calcRescaledLimitsY(double scale) {

        double ax=limits.xmin,bx=limits.xmax,ay=limits.ymin,by=limits.ymax;

        int area = limits.getArea();
        //il punto fisso è un bordo, oppure lo 0 (simmetria al centro)
        if (area==CoordinateRect2D.AREA_UPPERRIGHT || area==CoordinateRect2D.AREA_UPPER || area==CoordinateRect2D.AREA_UPPERLEFT) by=ay+getYRange()*scale;
        if (area==CoordinateRect2D.AREA_LEFT || area==CoordinateRect2D.AREA_ALL || area==CoordinateRect2D.AREA_RIGHT) {
            by=limits.ymax*scale;
            ay=limits.ymin*scale;
        }
        if (area==CoordinateRect2D.AREA_LOWERRIGHT || area==CoordinateRect2D.AREA_LOWER|| area==CoordinateRect2D.AREA_LOWERLEFT) ay=by-(getYRange())*scale;
        limits.xmin = ax;
        limits.xmax = bx;
        limits.ymin = ay;
        limits.ymax = by;
    }

    public CoordinateRect2D getOriginalLimits() {
        return (CoordinateRect2D)originallimits.clone();
    }


    /**
     * Every later pixel calculation uses the width and height of this panel.
     */
    public void setPanel(MathPanel2D mathpanel2d) {
        this.mathpanel2d=mathpanel2d;
    }

    public String toString() {
        return limits.toString();
    }

    public int xToPixel(double x) {
        // Infinities map to half the int extremes, far outside any panel but with room left for
        // further integer sums.
        if (x == Double.NEGATIVE_INFINITY) {
            return Integer.MIN_VALUE/2;
        }
        if (x == Double.POSITIVE_INFINITY) {
            return Integer.MAX_VALUE/2;
        }
        // Example: width 231, edge 15, no insets, limits -1..1: x=0 gives 15+round(0.5*200) = 115,
        // matching pixelToX.
        return edge+this.insets.left+(int)Math.round(((x-limits.xmin)/(limits.xmax-limits.xmin))*(mathpanel2d.getWidth()-2*edge-insets.left-insets.right-1));
    }

    public int yToPixel(double y) {
        // Inverted against x: negative infinity maps far below the panel, positive infinity far
        // above it.
        if (y == Double.NEGATIVE_INFINITY) return Integer.MAX_VALUE/2;
        if (y == Double.POSITIVE_INFINITY) return Integer.MIN_VALUE/2;

        // y = ymax gives the top pixel edge+insets.top; y = ymin gives the last usable row.
        return edge+this.insets.top + (int)Math.round(((limits.ymax-y)/(limits.ymax-limits.ymin))*(mathpanel2d.getHeight()-2*edge-insets.top-insets.bottom-1));
    }
}
