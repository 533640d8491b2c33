/*
 * Adds the unit vectors E1 and E2 and a unit normal to Punkt2D.
 */
package uibk.mtk.geom.geom2d;

public class Vector2D extends Punkt2D {
		// Einheitsvektoren
	public final static Vector2D E1 = new Vector2D(1, 0);
	public final static Vector2D E2 = new Vector2D(0, 1);

		// Konstruktoren
	public Vector2D (double x, double y) {
		super(x, y);
	}

	public Vector2D () {
		super();
	}

	public Vector2D (Vector2D v) {
		super(v.x, v.y);
	}

	public Vector2D normaldir() {
		double n = norm();
		// Rotates by +90 degrees and divides by the length, e.g. (3,4) has length 5 and gives
		// (-0.8, 0.6).
		return new Vector2D(-y/n, x/n);
	}

	public Object clone() {
		return new Vector2D(x, y);
	}
}
