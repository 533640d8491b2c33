package uibk.mtk.geom.geom2d;

import uibk.mtk.math.Rounder;

/**
 * Rechteck im Koordinatensystem
 * 
 * @class public class CoordinateRect2D
 */
public class CoordinateRect2D implements Cloneable {

	// Klassenvariable, initialisieren auf -1 --- 1
	public double xmin, xmax;
	/**
	 * The constructor enforces xmin <= xmax and ymin <= ymax. The public fields can still be
	 * assigned directly.
	 */
	public double ymin, ymax;

	// Konstanten
	// {round_x, round_y} = | Flags: welche Koordinaten gerundet werden
	public static final int ROUND_X = 0x1, ROUND_Y = 0x2, ROUND_XY = 0x3;

	// {upperright, upperleft, lowerleft, lowerright}

	public static final int AREA_UPPERRIGHT = 1, AREA_UPPERLEFT = 2, AREA_LOWERLEFT = 4, AREA_LOWERRIGHT = 8;
	// {upper, lower}
	public static final int AREA_UPPER = 3, AREA_LOWER = 12;

	// {left, right}
	public static final int AREA_RIGHT = 9, AREA_LEFT = 6;

	// {all}
	public static final int AREA_ALL = 15;


	/**
	 * Erzeugt ein Koordinaten-Rechteck.
	 *
	 * @param xmin double
	 * @param xmax double
	 * @param ymin double
	 * @param ymax double
	 */
	public CoordinateRect2D(double xmin, double xmax, double ymin, double ymax) {
		// Zero width or height is allowed.
		if(xmax < xmin || ymax < ymin) {
			throw new IllegalArgumentException("");
		}
		this.xmin = xmin;
		this.xmax = xmax;
		this.ymin = ymin;
		this.ymax = ymax;
	}

	/**
	 * Erzeugt ein Koordinaten-Rechteck.
	 *
	 */
	public CoordinateRect2D() {
		this(-1, 1, -1, 1);
	}

	/**
	 * Überprüft ob x in xrange-Intervall enthalten ist.
	 *
	 * @param x double
	 * @return boolean
	 */
	public boolean xcontains(double x) {
		// Closed interval: both bounds count as inside.
		if(x <= xmax && x >= xmin)
			return true;
		return false;
	}

	/**
	 * Überprüft ob y in yrange-Intervall enthalten ist.
	 *
	 * @param y double
	 * @return boolean
	 */
	public boolean ycontains(double y) {
		if(y <= ymax && y >= ymin)
			return true;
		return false;
	}

	/**
	 * Überprüft ob rect in diesem Rechteck enthalten ist (this > rect)
	 * @param rect CoordinateRect2D
	 * @return boolean
	 */
	public boolean contains(CoordinateRect2D rect) {
		// Shared edges count as contained, so equal rectangles contain each other.
		if(rect.xmin < xmin || rect.ymin < ymin ||
			rect.xmax > xmax || rect.ymax > ymax)
			return false;
		return true;
	}

	/**
	 * Überprüft einen Punkt p ob er in diesem Rechteck enthalten ist.
	 *
	 * @param p Punkt2D
	 * @return boolean
	 */
	public boolean contains(Punkt2D p) {
		if(xcontains(p.x) && ycontains(p.y))
			return true;
		return false;
	}

	/**
	 * Überprüft Koordinaten ob diese in diesem Rechteck enthalten sind.
	 *
	 * @param x double
	 * @param y double
	 * @return boolean
	 */
	public boolean contains(double x, double y) {
		if(xcontains(x) && ycontains(y))
			return true;
		return false;
	}

	/**
	 * Liefert Breite des Rechtecks
	 *
	 * @return double
	 */
	public double getXRange() {
		return (xmax-xmin);
	}

	/**
	 * Liefert Höhe des Rechtecks
	 *
	 * @return double
	 */
	public double getYRange() {
		return (ymax-ymin);
	}

	public String toString() {
		return "[xmin=" + xmin + ", xmax=" + xmax + ", ymin=" + ymin + ", ymax=" + ymax + "]";
	}

	/**
	 * Kopie erzeugen
	 *
	 * @return Object
	 */
	public Object clone() {
		return new CoordinateRect2D(xmin, xmax, ymin, ymax);
	}

	/**
	 * Combiniert 2 2D-Rechtecke miteinander zum kleinsten
	 * Rechteck, das beide enthält:
	 *
	 * ------------------
	 * |	  +---------+
	 * |	  |		  |
	 * +---------+		|
	 *    |	| Ergebnis|
	 *    |	|	      |
	 *    +---------------
	 *
	 * @param rect CoordinateRect2D
	 * @return CoordinateRect2D
	 */
	public CoordinateRect2D combine(CoordinateRect2D rect) {
		// Zuerst einmal Min-Max ausrechnen
		double newxmin, newxmax, newymin, newymax;

		// Wert vergrößern
		newxmin = xmin < rect.xmin ? xmin : rect.xmin;
		// Each bound takes the outer value of the two, e.g. x 0..2 and 1..5 give 0..5.
		newxmax = xmax > rect.xmax ? xmax : rect.xmax;
		newymin = ymin < rect.ymin ? ymin : rect.ymin;
		newymax = ymax > rect.ymax ? ymax : rect.ymax;

		// Achso und jetzt die neue Dimension
		return new CoordinateRect2D(newxmin, newxmax, newymin, newymax);
	}

/**
	 * Rundet die Grenzen mit einem Abstand von percent Prozent
	 * der Breite/Höhe; adjust wählt die Achsen (ROUND_X, ROUND_Y)
	 */
	public void roundCoords(double percent, int adjust) {
		// The new bounds are kept in temporaries until the end, so the zero-snapping tests below
		// use the original bounds.
		double newymin = ymin, newymax = ymax;
		double newxmin = xmin, newxmax = xmax;

		// Abstand als Prozentsatz von Breite/Höhe ausrechnen
		double distx = Math.abs(((xmax-xmin)/100.) * percent);
		// Example: y 0.5..10.5 with percent 10 gives disty = 1.
		double disty = Math.abs(((ymax-ymin)/100.) * percent);

		// Wenn die y-Koordinaten verändert werden sollen
		if((adjust & ROUND_Y) == ROUND_Y) {
			newymax = Rounder.getUpperRoundValue(ymax, disty);
			newymin = Rounder.getLowerRoundValue(ymin, disty);
		}

		// Wenn die x-Koordinaten verändert werden sollen
		if((adjust & ROUND_X) == ROUND_X) {
			newxmax = Rounder.getUpperRoundValue(xmax, distx);
			newxmin = Rounder.getLowerRoundValue(xmin, distx);
		}

		// Nullpunkt einschließen, wenn er innerhalb des Abstands liegt
		if((adjust & ROUND_Y) == ROUND_Y) {
			// Snaps a bound to 0 when zero lies within the distance. In the example above, 0.5 - 1
			// < 0, so newymin becomes 0.
			if(ymin > 0) {
				if(ymin - disty < 0)newymin = 0;
			}
			if(ymax < 0) {
				if(ymax + disty > 0)newymax = 0;
			}
		}

		if((adjust & ROUND_X) == ROUND_X) {
			if(xmin > 0) {
				if(xmin - distx < 0)newxmin = 0;
			}
			if(xmax < 0) {
				if(xmax + distx > 0)newxmax = 0;
			}
		}

		// Resultat
		ymin = newymin;
		ymax = newymax;

		xmin = newxmin;
		xmax = newxmax;
	}

	/**
	 * Quadranten ausrechnen in dem dieses Rechteck liegt
	 * @return int
	 */
	public int getArea() {
		// Wir untersuchen erst mal die y-rage da kann cih eigendlich nur eine Haelfte sein
		// Also Oberhalb von Y oder Unterhalb von y ist recht klar was ich wil

		// Upper??
		if(ymin >= 0.0) { // Oberer Teil!
			// Codes are bit flags, e.g. AREA_UPPER = UPPERRIGHT | UPPERLEFT = 1 | 2 = 3. Because
			// ymin >= 0 is tested first, a rectangle lying on the x axis counts as upper.
			if(xmin >= 0.0)return AREA_UPPERRIGHT; // Klar
			if(xmax <= 0.0) return AREA_UPPERLEFT;  // Da x auch passen muss
			return AREA_UPPER; // Also muss liegt alles dazwischwen
		}
		else if(ymax <= 0.0) { // Unterer Teil!
			if(xmin >= 0.0)return AREA_LOWERRIGHT;
			if(xmax <= 0.0) return AREA_LOWERLEFT;
			return AREA_LOWER;
		}
		else { // Die Gemeinsamkeit Alle haben die dass sie auf jedenfall den X=0 enthalten
			if(xmax <= 0.0)return AREA_LEFT;
			if(xmin >= 0.0)return AREA_RIGHT;
		}

		// Reached only when the rectangle straddles both axes.
		return AREA_ALL;
	}

	/**
	 * Skaliert ein Rechteck mit einem gewissen Faktor.
	 * Es bleibt der Mittelpunkt derselbe.
	 * 
	 * newrect = this * faktor
	 * 
	 * @param faktor double
	 * @return CoordinateRect2D
	 */
	public CoordinateRect2D mult(double faktor) {
		
		// Brauchen einmal zwei Vektoren: einen "ansteigenden" und einen "fallenden"
		
		double newx1, newx2;
		double newy1, newy2;
		
		
		// Der variable Teil (ansteigend) ist dann Breite/Höhe/2
		newx1 = (-getXRange()/2.) * (faktor - 1) + xmin;
		// Each side moves outward by half the range times (faktor - 1). Example: x 0..4 with
		// faktor 2 gives -2..6, keeping the centre at 2. Faktor 0 collapses to the centre, and a
		// negative faktor makes min > max, so the constructor throws.
		newy1 = (-getYRange()/2.) * (faktor - 1) + ymin;
		
		newx2 = (getXRange()/2.) * (faktor - 1) + xmax;
		newy2 = (getYRange()/2.) * (faktor - 1) + ymax;
		
		return new CoordinateRect2D(newx1, newx2, newy1, newy2);
	}
}
