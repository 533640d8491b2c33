package uibk.mtk.lang;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.geom.geom2d.Punkt2D;

/**
 * Zeichnet ein MathPanel2D in einem eigenen Thread periodisch neu.
 * Die registrierten Graphen werden dabei inkrementell gezeichnet:
 * nur die seit dem letzten Durchlauf neu hinzugekommenen Punkte.
 */
public class RepaintThread implements Runnable{
	
	/** Thread, der die paint-Methode periodisch aufruft. */
	private Thread t1=null;
	
	/** Die Millisekunden zwischen zwei Zeichenvorgaengen. */
	private int delay=100;
	
	/**
	 * The panel whose repaintrequested flag decides between full redraw and incremental drawing.
	 */
	private MathPanel2D mathPanel2D;
	private BufferedImage framebuffer;
	private Vector vGraph2D;
	private Graphics2D g2;
	/**
	 * Per-graph start index for incremental drawing; addGraph adds a slot for each graph beyond
	 * the first six.
	 */
	private int [] anzOld={1,1,1,1,1,1};

	public RepaintThread(MathPanel2D mathPanel2D){
		this.mathPanel2D = mathPanel2D;
		this.vGraph2D = new Vector();
	}

	/**
	 * Implementierung von Runnable. Realisiert den Zeichenthread.
	 */
	public void run(){
		while(true){
			// getGraphics() returns null while the panel is not displayable; paint() then returns
			// at once.
			Graphics g=mathPanel2D.getGraphics();
			paint(g);
			if(g!=null) g.dispose();
			// Thread verlassen, wenn er nicht mehr running ist (der eigene Thread: start()
			// ersetzt t1 schon, solange ein gestoppter Thread noch zeichnet).
			if(Thread.currentThread().isInterrupted()) break;
			try{Thread.sleep(this.delay);}
			// Interrupt-Status wiederherstellen; die Schleife endet nach dem naechsten paint.
			catch(InterruptedException ex){Thread.currentThread().interrupt();}
		}
	}
	/**
	 * Startet das periodische Neuzeichnen in einem gesonderten Thread.
	 */
	public synchronized void start(){
		// A finished or stopped thread cannot be restarted, so a new one is created before starting.
		if (t1==null) t1 = new Thread(this);
		else {
			if(!t1.isAlive() || t1.isInterrupted()) t1 = new Thread(this);
		}
		if(!t1.isAlive()) t1.start();
	}
	/** Bricht das Neuzeichnen ab, indem der Zeichenthread interrupted wird. */
	public synchronized void stop(){
		if(t1!=null){
			if(!this.isStop()){
				try{
					t1.interrupt();
				} catch(Exception ex){}
			}
		}
	}

	/** Gibt an, ob der Zeichenthread nicht mehr laeuft. */
    public synchronized boolean isStop(){
		if(t1!=null) if(!t1.isAlive()) return true; else return false;
		else return true;
    }
    
    /** Setzt Die Millisekunden zwischen zwei Zeichenvorgaengen. */
    public synchronized void setDelay(int delay){this.delay=delay;}
    
    public synchronized void addGraph(Graph2D graph){
		vGraph2D.add(graph);
		if(vGraph2D.size()>anzOld.length) anzOld=Arrays.copyOf(anzOld, vGraph2D.size());
    }
    private void preparebuffer() {
    	int w=this.mathPanel2D.getWidth();
    	int h=this.mathPanel2D.getHeight();
	    if(framebuffer!=null) if (this.framebuffer.getWidth()!=w ||
			this.framebuffer.getHeight()!=h)
			mathPanel2D.requestRecompute(true);
	    // Unlike MathPanel, the buffer here is rebuilt on any size change so it always matches the
	    // panel.
	    if (framebuffer==null || 
			w!=this.framebuffer.getWidth() ||	    
			h!=this.framebuffer.getHeight()) 
		    framebuffer = (BufferedImage)mathPanel2D.createImage(w,h);
	}
	public synchronized void paint(Graphics g) {
		if(g==null)return;
		int w=this.mathPanel2D.getWidth();
    	int h=this.mathPanel2D.getHeight();
		// Full redraw when a recompute was requested, on the first call, or after a resize;
		// otherwise only new graph points are drawn.
		if(mathPanel2D.repaintrequested || g2==null|| framebuffer==null || w!=this.framebuffer.getWidth() ||
			h!=this.framebuffer.getHeight()){
			// Below 100 pixels in either direction nothing is drawn, same as MathPanel.paint().
			if(mathPanel2D.getWidth()<100  || mathPanel2D.getHeight()<100) return;
		    preparebuffer();
			if(g2!=null) g2.dispose();
			g2=framebuffer.createGraphics();
		    g2.setColor(Color.white);
			g2.fillRect(0,0,framebuffer.getWidth(),framebuffer.getHeight());
			// Graphen beim Zeichnen des Hintergrunds ausblenden, sie werden danach inkrementell gezeichnet.
			boolean[] vis = new boolean[vGraph2D.size()];
			for(int i=0;i<vGraph2D.size();i++){
				// Resetting to 1 makes the graphs draw again from their first segment onto the
				// cleared buffer.
				anzOld[i]=1;
				vis[i] = false;
				if(((Graph2D)vGraph2D.get(i)).isVisible()){
					vis[i] = true;
					((Graph2D)vGraph2D.get(i)).setVisible(false);
				}
			}
			// The graphs are hidden here so drawDrawables() does not draw them in full; they are
			// drawn incrementally afterwards.
			mathPanel2D.drawDrawables(framebuffer,g2);
			for(int i=0;i<vGraph2D.size();i++){
				if(vis[i])((Graph2D)vGraph2D.get(i)).setVisible(true);
			}
			for(int i=0;i<vGraph2D.size();i++)
				drawGraphPoint((Graph2D)vGraph2D.get(i),i,g2);
			
		}else{
			for(int i=0;i<vGraph2D.size();i++)
			 	drawGraphPoint((Graph2D)vGraph2D.get(i),i,g2);
		}
		if(framebuffer!=null){
			boolean visible=true; 
			Component mP = mathPanel2D;
			// The image is only copied when the panel and all its parents are visible.
			while(mP!=null){
				if(!mP.isVisible())visible=false;
				mP=mP.getParent();
			}
			if(visible)g.drawImage(framebuffer,0,0,null);
		}
	}
	
	private void drawGraphPoint(Graph2D graph, int j, Graphics2D g2) {
		Stroke oldStroke = g2.getStroke();
		g2.setStroke(graph.getStroke());
		g2.setColor(graph.getColor());
		
		Scene2D scene2d = mathPanel2D.getScene2d();
		Vector points = graph.getPoints();
		if(points!=null && points.size()>1 && graph.isVisible()) {
			// The last 10 points are left out; e.g. 50 points draw segments up to index 39 and the
			// next pass starts at index 39.
			int anzNew = points.size() - 10;
			Punkt2D start,end;
			// Starting at anzOld-1 redraws the last segment of the previous pass so the line stays
			// connected.
			for(int i=anzOld[j]-1;i<points.size()-10;i++){
				if(i>=0){
					end = (Punkt2D)points.elementAt(i+1);
					start = (Punkt2D)points.elementAt(i);
					if(start!=null && end!=null){
						int startx = scene2d.xToPixel(start.x);
						int starty = scene2d.yToPixel(start.y);
						int endx = scene2d.xToPixel(end.x);
						int endy = scene2d.yToPixel(end.y);
						g2.drawLine(startx,starty,endx,endy);
						anzOld[j]=anzNew;
					}
				}
			}
		}
		// The stroke is restored because g2 is kept and reused across passes.
		g2.setStroke(oldStroke);
	}
}
