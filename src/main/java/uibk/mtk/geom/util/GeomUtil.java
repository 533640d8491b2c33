package uibk.mtk.geom.util;

import java.util.Vector;

import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;

/**
 * Geometrische Hilfsfunktionen.
 */
public class GeomUtil{
	/**
	 * Kleinstes Rechteck, das alle Punkt2D des Vektors enthaelt; null-Eintraege werden
	 * uebersprungen. Ohne Punkt ergibt sich das Standardrechteck -1..1.
	 */
	public static CoordinateRect2D getLimits2D(Vector points){
		double xmin=Double.POSITIVE_INFINITY,xmax=Double.NEGATIVE_INFINITY;
		double ymin=Double.POSITIVE_INFINITY,ymax=Double.NEGATIVE_INFINITY;
		for(int i=0;i<points.size();i++){
			// Entries must be Punkt2D or null; anything else throws ClassCastException.
			Punkt2D p=(Punkt2D)points.elementAt(i);
			if(p==null) continue;
			xmin=Math.min(xmin,p.x);
			xmax=Math.max(xmax,p.x);
			ymin=Math.min(ymin,p.y);
			ymax=Math.max(ymax,p.y);
		}
		// Only true when the vector is empty or all null, since the infinities then stay
		// untouched.
		if(xmin>xmax) return new CoordinateRect2D();
		return new CoordinateRect2D(xmin,xmax,ymin,ymax);
	}
}
