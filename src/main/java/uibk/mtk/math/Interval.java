package uibk.mtk.math;

/**
 * Intervall [a,b] auf der Zahlengeraden.
 */
public class Interval{
	/**
	 * Plain public fields; nothing enforces a <= b.
	 */
	public double a,b;
}
