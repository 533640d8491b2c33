/*
 * Hosts an applet in a standalone window. The constructor sizes and centres the frame, then runs
 * the applet's init and start itself, since no browser does so. It then places the applet in the
 * content pane and shows the window; closing the window exits the JVM. A resize listener pushes
 * the frame back up to its minimum width or height, and otherwise repaints the applet.
 */
package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Creates a JFrame to show applets
 */
class AppletFrame extends JFrame
{ 
     JApplet applet;
     int minimumwidth ; 
     int minimumheight; 
     
     // Keeps the frame from shrinking below its minimum size
     class ResizeListener extends ComponentAdapter {
           /**
            * Only one side is corrected per event. If the width is too small, the setSize call
            * raises another resize event, in which the height is checked.
            */
           public void componentResized(ComponentEvent e)  {
				int width = getWidth(); 
				int height = getHeight();
 				if (width < minimumwidth) {
					setSize(minimumwidth, height);
            	} else 
            		if (height < minimumheight) {
            			setSize(width, minimumheight); 	
            		} else  {
            			applet.repaint(); 
            		}
			}
	}	
         

    public AppletFrame(JApplet applet, int width, int height , int minimumWidth, int minimumHeight)  { 
         setSize(width,height);
         this.applet=applet; 
         
         minimumheight=minimumHeight; 
         minimumwidth = minimumWidth;
         
         Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
         setLocation((screenSize.width - getSize().width)/2,
             (screenSize.height - getSize().height)/2);         
         setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE); 
         
         addComponentListener(new ResizeListener());
         
         // init has to run before the applet is added and shown, because AppletBase builds its
         // components there.
         applet.init();
         applet.start();
         
         getContentPane().add(applet, BorderLayout.CENTER);
         
         setVisible(true);
    }

}
