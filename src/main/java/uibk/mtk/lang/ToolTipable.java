package uibk.mtk.lang;

import java.awt.event.MouseEvent;

/**
 * Objekt, das unter der Maus einen Tooltip zeigt.
 */
public interface ToolTipable{
	/**
	 * Switches tooltips off without changing tooltipcontains.
	 */
	public boolean isToolTipEnabled();
	public boolean tooltipcontains(int x,int y);
	public String getToolTipText(MouseEvent ev);
}
