/*
 * Places seven vertical graphs at x = 0..6 on a 200x200 panel shown in a frame, has a
 * RepaintThread paint them into an off-screen image, and checks that the seventh graph appears.
 */
package uibk.mtk.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.objects.Graph2D;

/**
 * Das inkrementelle Zeichnen der registrierten Graphen.
 */
public class RepaintThreadTest {

	@Test
	public void zeichnetAuchMehrAlsSechsGraphen() throws Exception {
		BufferedImage bild = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		MathPanel2D panel = new MathPanel2D();
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			// With a null layout, the size set on the panel is not overridden by a layout manager.
			frame.setLayout(null);
			frame.add(panel);
			frame.setSize(300, 300);
			frame.setVisible(true);
			panel.setSize(200, 200);
			// The limits 0..7 by 0..20 keep every graph inside, including the one at x = 6.
			panel.getScene2d().setLimits(0, 7, 0, 20);
			RepaintThread thread = new RepaintThread(panel);
			for (int j = 0; j < 7; j++) {
				Graph2D graph = new Graph2D();
				for (int y = 0; y <= 20; y++) graph.addPoint(j, y);
				thread.addGraph(graph);
			}
			// Painting happens on the event thread before the frame is disposed; the pixel checks
			// afterwards use the scene's mapping, which is still set.
			thread.paint(bild.getGraphics());
			frame.dispose();
		});
		// der siebte Graph (x = 6) ist gezeichnet, daneben bleibt es weiss
		int x = panel.getScene2d().xToPixel(6), y = panel.getScene2d().yToPixel(10);
		assertNotEquals(Color.white.getRGB(), bild.getRGB(x, y));
		// x = 5.5 lies halfway between graphs 5 and 6, so the background there shows that the
		// coloured pixel at x = 6 belongs to the seventh line itself.
		assertEquals(Color.white.getRGB(), bild.getRGB(panel.getScene2d().xToPixel(5.5), y));
	}
}
