package uibk.mtk.math;

/**
 * Mathematische Hilfsfunktionen.
 */
public class MathUtil{
	/** Laenge des Vektors (x,y). */
	public static double hypot(double x,double y){
		// Math.hypot avoids the overflow and underflow that x*x+y*y would hit.
		return Math.hypot(x,y);
	}
}
