package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * Objekt, das auf Mausklicks reagiert.
 */
public interface Clickable{
	/**
	 * Hit test kept apart from click, so a hit can be checked without acting.
	 */
	public boolean clickcontains(int x,int y);
	public void click(MouseEvent ev);
}
