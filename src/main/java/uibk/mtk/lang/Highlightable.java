package uibk.mtk.lang;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Objekt, das unter der Maus farblich hervorgehoben wird.
 */
public interface Highlightable{
	public boolean highlightcontains(int x,int y);
	/**
	 * Same framebuffer and Graphics2D parameters as Drawable2D.draw.
	 */
	public void highlight(BufferedImage framebuffer,Graphics2D g2);
}
