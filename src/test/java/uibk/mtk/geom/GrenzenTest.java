/*
 * Checks the parts that fit the drawing into view: the bounding rectangle from
 * GeomUtil.getLimits2D, the rounding of a CoordinateRect2D, and a Scene2D with equal axis scales
 * together with the quadrant bits of its area.
 */
package uibk.mtk.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.util.GeomUtil;

/**
 * Die Grenzen, in die Fraktale.paint die Zeichnung einpasst.
 */
public class GrenzenTest {

	@Test
	public void punkteGebenDasKleinsteRechteck() {
		Vector<Punkt2D> punkte = new Vector<Punkt2D>();
		punkte.add(new Punkt2D(1, -2));
		// The null entry is skipped, so the rectangle comes from the two real points only: x from
		// -3 to 1, y from -2 to 4.
		punkte.add(null);
		punkte.add(new Punkt2D(-3, 4));
		CoordinateRect2D r = GeomUtil.getLimits2D(punkte);
		assertEquals("[xmin=-3.0, xmax=1.0, ymin=-2.0, ymax=4.0]", r.toString());
		// Combining with [0,5]x[0,1] must give a rectangle that covers [-3,5]x[-2,4].
		assertTrue(r.combine(new CoordinateRect2D(0, 5, 0, 1)).contains(new CoordinateRect2D(-3, 5, -2, 4)));
	}

	@Test
	public void grenzenWerdenGerundet() {
		CoordinateRect2D r = new CoordinateRect2D(-0.93, 0.93, 0.5, 10.5);
		r.roundCoords(10, CoordinateRect2D.ROUND_XY);
		// x auf Zehntel, y auf ganze Zahlen, die 0 nahe ymin wird eingeschlossen
		assertEquals("[xmin=-1.0, xmax=1.0, ymin=0.0, ymax=11.0]", r.toString());
	}

	@Test
	public void achsenGleichSkaliert() {
		MathPanel2D panel = new MathPanel2D();
		// The panel is wider than it is tall, so equal scales widen the x range while y keeps
		// -1..1; the test expects x to be exactly -2..2.
		panel.setSize(430, 230);
		Scene2D scene = panel.getScene2d();
		scene.axesequal(true);
		scene.setLimits(-1, 1, -1, 1);
		assertEquals(scene.getXPixelScale(), scene.getYPixelScale(), 1e-12);
		assertEquals(-2.0, scene.getXmin(), 1e-12);
		assertEquals(2.0, scene.getXmax(), 1e-12);
		// Die Quadranten sind Bits: unter der x-Achse links und rechts, beide Achsen alle vier
		assertEquals(CoordinateRect2D.AREA_UPPER | CoordinateRect2D.AREA_LOWER, new CoordinateRect2D().getArea());
		// With y moved to -2..0, x stays -2..2 and the area reports only the two lower quadrants.
		scene.setLimits(-1, 1, -2, 0);
		assertEquals(CoordinateRect2D.AREA_LOWERLEFT | CoordinateRect2D.AREA_LOWERRIGHT, scene.getCoordinates().getArea());
		assertEquals(-2.0, scene.getXmin(), 1e-12);
		assertEquals(2.0, scene.getXmax(), 1e-12);
	}
}
