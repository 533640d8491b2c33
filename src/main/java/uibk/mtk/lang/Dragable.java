package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * Objekt, das mit der Maus gezogen werden kann.
 */
public interface Dragable{
	public boolean dragcontains(int x,int y);
	public void drag(MouseEvent ev);
	/**
	 * Lets dragging be switched off without changing dragcontains.
	 */
	public boolean isDragEnabled();
}
