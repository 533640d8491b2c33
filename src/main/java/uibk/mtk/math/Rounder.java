package uibk.mtk.math;

/**
 * Rundet Zahlen auf Stellen oder auf runde Grenzwerte.
 */
public class Rounder{

	/** Rundet x auf places Nachkommastellen, z. B. pi auf 3 Stellen: 3.142. */
	public static double roundNumPlacesNext(double x,int places){
		double f=Math.pow(10,places);
		// Math.round rounds halves toward positive infinity: -2.5 with 0 places gives -2.0.
		return Math.round(x*f)/f;
	}

	/**
	 * Schiebt v nach oben auf das naechste Vielfache der groessten Zehnerpotenz,
	 * die nicht groesser als dist ist, z. B. 0.93 mit dist 0.4 auf 1.0.
	 */
	public static double getUpperRoundValue(double v,double dist){
		// Zero or negative dist has no logarithm, so v comes back unchanged.
		if(dist<=0) return v;
		// 0.4 gives e = -1, and 40 gives e = 1.
		int e=(int)Math.floor(Math.log10(dist));
		// 0.93 at e = -1 is 9.3 steps, ceil gives 10, back to 1.0.
		return fromSteps(Math.ceil(toSteps(v,e)),e);
	}

	/** Wie getUpperRoundValue, aber nach unten: -0.93 mit dist 0.4 gibt -1.0. */
	public static double getLowerRoundValue(double v,double dist){
		if(dist<=0) return v;
		int e=(int)Math.floor(Math.log10(dist));
		return fromSteps(Math.floor(toSteps(v,e)),e);
	}

	// Negative Exponenten werden dividiert, damit z. B. 3 Schritte zu 0.1 genau 0.3 ergeben.
	private static double toSteps(double v,int e){
		return e<0 ? v*Math.pow(10,-e) : v/Math.pow(10,e);
	}
	private static double fromSteps(double steps,int e){
		return e<0 ? steps/Math.pow(10,-e) : steps*Math.pow(10,e);
	}
}
