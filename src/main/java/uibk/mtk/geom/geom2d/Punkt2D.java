/*
 * Provides a two-component double tuple that serves both as a point and as a vector. add, sub,
 * scale, inverse and clone return new objects, while setLocation, scaleself and normalize change
 * this instance in place. isReal is true only when neither coordinate is NaN or infinite.
 */
package uibk.mtk.geom.geom2d;

import java.awt.Point;

import uibk.mtk.math.MathUtil;

/**
 * n-tuple Klasse mit Operatoren für Punkt und Vektor.
 */
public class Punkt2D {	// sollte eigentlich sowas wie Tuple2D heissen!!

	public double x, y;

	public Punkt2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
	/**
	 * Leaves both coordinates at Java's default of 0.0.
	 */
	public Punkt2D() {
	}
	public Punkt2D(Point p) {
		this.x = p.x;
		this.y = p.y;
	}
	public Punkt2D(Punkt2D p) {
		this.x = p.x;
		this.y = p.y;
	}
	public Punkt2D add(Punkt2D b) {
		return new Punkt2D(x+b.x, y+b.y);
	}
	public Punkt2D sub(Punkt2D b) {
		return new Punkt2D(x-b.x, y-b.y);
	}

	public static Punkt2D inverse(Punkt2D a) {
		return new Punkt2D(-a.x, -a.y);
	}

	public void setLocation(Punkt2D p) {
		x = p.x;
		y = p.y;
	}
	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}
	public Punkt2D scale(double s) {
		Punkt2D b = new Punkt2D();
		b.x = x * s;
		b.y = y * s;
		return b;
	}
	public void scaleself(double s) {
		x *= s;
		y *= s;
	}
	public double dotProd( Punkt2D b ) {
		return x*b.x + y*b.y;
	}
	public double norm() {
		return MathUtil.hypot(x, y);
	}
	public double quadnorm() {
		return (x*x + y*y);
	}
	public String toString() {
		return "(" + x + "," + y +")";
	}
	/**
	 * Divides both coordinates by the length in place; a zero vector gives 0/0, so both become NaN
	 * and isReal then returns false.
	 */
	public void normalize() {
		double n = norm();
		x /= n;
		y /= n;
	}
	public boolean isReal() {

		if(isNaN() || isInfinite()) {
			return false;
		}
		else {
			return true;
		}
	}
	public boolean isInfinite() {

		// True when at least one coordinate is infinite; for example (1, Infinity) counts as
		// infinite.
		if(!Double.isInfinite(x) && !Double.isInfinite(y)) {
			return false;
		}

		return true;
	}
	public boolean isNaN() {

		if(!Double.isNaN(x) && !Double.isNaN(y)) {
			return false;
		}
		return true;

	}

	public Vector2D toVector() {
		return new Vector2D(x, y);
	}

	public Object clone() {
		return new Punkt2D(x, y);
	}
}
