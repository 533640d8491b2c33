/*
 * Holds an ordered list of points and draws them as a connected line. Each neighbouring pair of
 * points becomes one segment, which is converted to pixels through the scene's coordinate mapping.
 * Adding or replacing points marks the bounding rectangle for recomputation, and getLimits hands
 * out a copy of it.
 */
package uibk.mtk.draw2d.objects;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.util.GeomUtil;

public class Graph2D extends Drawable2D {

	protected Stroke stroke;	// Linien-Eigenschaften
	/**
	 * Elements are cast to Punkt2D when read, so only Punkt2D objects belong here.
	 */
	protected Vector points = new Vector();		// Punkte die der Graph haben soll
	protected CoordinateRect2D limits = new CoordinateRect2D();	// Limits
	/**
	 * Set by every point mutator; while it is true, getLimits recomputes the bounding rectangle
	 * from the points.
	 */
	protected boolean limitsdirty = true;

	public Graph2D() {
		color = Color.red;

		stroke = new BasicStroke();
	}
	public void setStroke(Stroke newstroke) {
		stroke = newstroke;
	}
	public Stroke getStroke() {
		return stroke;
	}
	public void setPoints(Vector v) {
		// The vector is stored by reference, so later changes made through the caller's reference
		// also change this graph.
		points = v;
		limitsdirty = true;
	}
	public void addPoint(Punkt2D p) {
		points.add(p);
		limitsdirty = true;
	}
	public void addPoint(double x, double y) {
		points.add(new Punkt2D(x, y));
		limitsdirty = true;
	}
	protected void recalcLimits() {
		// With no points there is no extent, so the limits fall back to the square [-1,1]x[-1,1].
		if(points == null || points.size() <= 0) { // Wenn keine punkte da sind
			limits = new CoordinateRect2D(-1, 1, -1, 1);
		}
		else {
			limits = GeomUtil.getLimits2D(points);
		}
	}

	public void clearpoints() { // Löscht alle Punkte
		points.clear();
		limits = new CoordinateRect2D(-1, 1, -1, 1);
	}
	// Hüpft ein Element vor damit auch wirklich nur die richtige anzahl
	// an Punkten entsteht
	public void clearFirstPoint() {
		if(points != null)
			points.remove(0);
	}
	// Holt einzelne Punkte
	public Punkt2D getFirstPoint() {
		if(points != null && points.size() > 0)
			return (Punkt2D)points.firstElement();
		return null;
	}
	public Punkt2D getLastPoint() {
		if(points != null && points.size() > 0)
			return (Punkt2D)points.lastElement();
		return null;
	}

	public Vector getPoints() {
		return points;
	}
	public int getNumberPoints() {
		return points.size();
	}
	public CoordinateRect2D getLimits() {
		if(limitsdirty)
			recalcLimits();

		// A clone is returned so callers can modify or combine the result without changing this
		// graph's limits.
		return (CoordinateRect2D)limits.clone();
	}
	

	public void draw(BufferedImage framebuffer, java.awt.Graphics2D g2) {
		// Linienstärke
		Stroke oldStroke = g2.getStroke();
		g2.setStroke(stroke);

		g2.setColor(color);
		
		// Laufe über alle Punkte
		for(int i = 0; i < points.size()-1; i++) {
			// Zuallererst einmal Punkte holen
			Punkt2D start = (Punkt2D)points.elementAt(i);
			// Segment i joins points i and i+1, so n points give n-1 lines and a single point
			// draws nothing.
			Punkt2D end = (Punkt2D)points.elementAt(i+1);

			// A null entry breaks the line: both segments touching it are skipped, leaving a gap.
			if(start == null || end == null)
				continue;

			// Die Pixelkoordinaten ausrechnen
			int startx, endx, starty, endy;
			
			// The x and y values go through separate scene mappings to become pixel positions.
			startx = scene2d.xToPixel(start.x);
			starty = scene2d.yToPixel(start.y);
			endx = scene2d.xToPixel(end.x);
			endy = scene2d.yToPixel(end.y);
			
			g2.setColor(color);

			g2.drawLine(startx, starty, endx, endy);
		}
		
		// Linien wieder richtig setzen
		g2.setStroke(oldStroke);
	}
}
