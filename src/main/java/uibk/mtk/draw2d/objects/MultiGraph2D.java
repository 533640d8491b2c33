/*
 * Groups several Graph2D objects and draws them in insertion order with the same graphics context,
 * so later graphs paint over earlier ones. Graphs added through either add method first receive
 * this container's panel. getLimits returns the smallest rectangle enclosing the limits of all
 * member graphs.
 */
package uibk.mtk.draw2d.objects;

import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;

/**
 * Mehrere Graphen gleichzeitig auf eine 2D-Ebene zeichnen
 * 
 * @class public class MultiGraph2D extends Drawable2D
 */
public class MultiGraph2D extends Drawable2D {

	/**
	 * Holds Graph2D instances only; draw and getLimits cast each element.
	 */
	protected Vector graphs;

	public MultiGraph2D() {
		graphs = new Vector();
	}

	public void draw(BufferedImage framebuffer, java.awt.Graphics2D g2) {

		// Grafiken zeichnen
		for(int i = 0; i < graphs.size(); i++) {
			Graph2D graph = (Graph2D)graphs.elementAt(i);
			graph.draw(framebuffer, g2);
		}
	}
	public void clear() {
		graphs.clear();
	}

	public void addGraph(Graph2D graph) {
		// Passes this container's panel to the graph before storing it.
		graph.setMathPanel2D(panel);
		graphs.add(graph);
	}

	public void addGraphs(Vector v) {
		for(int i = 0; i < v.size(); i++) {
			Graph2D g = (Graph2D)v.elementAt(i);
			g.setMathPanel2D(panel);
			graphs.add(g);
		}
	}

	public CoordinateRect2D getLimits() {
		Iterator it = graphs.iterator();

		// Stays null when there are no graphs, so callers then receive null rather than a
		// rectangle.
		CoordinateRect2D max = null;
		while(it.hasNext()) {
			Graph2D graph = (Graph2D)it.next();

			CoordinateRect2D rect = graph.getLimits();

			// Initialisieren
			if(max == null) {
				max = rect;
				continue;
			}

			// combine returns a new rectangle covering both; for example [0,2]x[0,1] and
			// [1,3]x[-1,0.5] give [0,3]x[-1,1].
			if(!max.contains(rect)) {
				max = max.combine(rect);
			}
		}

		return max;
	}

	public Graph2D getGraphAt(int idx) {
		return (Graph2D)graphs.get(idx);
	}
	public int getGraphSize() {
		return graphs.size();
	}
	public Graph2D getLastGraph() {
		return (Graph2D)graphs.lastElement();
	}
}
