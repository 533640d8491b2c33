/*
 * Options implementation with fixed colors, antialiased rendering hints and the platform's system
 * look and feel, whose defaults are recolored when its ID is Windows.
 */
package uibk.mtk.lang;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.UIManager;

public final class StandardOptions extends Options{
	public static final Color COMPONENTSCOLOR=new Color(230,230,230);
	public static final Color BACKGROUNDCOLOR=new Color(241,241,229);
	public Color getBackgroundColor(){
		return BACKGROUNDCOLOR;
	}
	public Color getComponentsColor(){
		return COMPONENTSCOLOR;
	}
	public void setRenderingHints(Graphics2D g2){
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_DEFAULT);
	}
	public void setLookAndFeel(){
		try	{
			// Any failure while switching or recoloring is swallowed, leaving the current look and
			// feel in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			changesLookAndFeel();
		}catch (Exception e){
		}
	}
	private void changesLookAndFeel(){
		// The UIManager defaults set here apply to components whose UI is installed afterwards, so
		// this should run before the interface is built.
		if(UIManager.getLookAndFeel().getID().equals("Windows")){
				UIManager.put("Panel.background",COMPONENTSCOLOR);
				UIManager.put("Button.background",COMPONENTSCOLOR);
				UIManager.put("RadioButton.background",COMPONENTSCOLOR);
				UIManager.put("TabbedPane.background",COMPONENTSCOLOR);
				UIManager.put("ToolBar.background",COMPONENTSCOLOR);
				UIManager.put("Label.background",COMPONENTSCOLOR);
				UIManager.put("Slider.background",COMPONENTSCOLOR);
				UIManager.put("Label.background",COMPONENTSCOLOR);
				UIManager.put("CheckBox.background",COMPONENTSCOLOR);
				UIManager.put("CheckBox.background",COMPONENTSCOLOR);
				UIManager.put("TableHeader.background",COMPONENTSCOLOR);
        }
	}
}
