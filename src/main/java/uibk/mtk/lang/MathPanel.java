/*
 * Base panel that keeps an ordered Vector of Drawable items and paints them through an offscreen
 * framebuffer: paint sizes the buffer, clears it white, hands it to the subclass's drawDrawables
 * and copies it onto the screen. Mouse listeners for highlighting, clicking and dragging can each
 * be switched on or off, read the same item list and notify registered ActionListeners. The
 * repaintrequested flag signals that subclasses should rebuild their drawing; it is set by
 * requestRecompute, repaint and size changes, and autoRepaint can suppress it. Report calls are
 * forwarded to a Reporter that setReporter must supply first.
 */
package uibk.mtk.lang;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import uibk.mtk.swing.base.MPanel;

/**
 * MathPanel ist das Basismathvisualisierungspanel
 * Verschiedene Visualisierungen 
 * 1) Bewegungsszenen in Spezialit"aten abgeleitet werden
 * 2) 2D-Grafiken in Spezialit"aten abgeleitet
 * 3) 3D-Grafiken in Spezialit"aten abgeleitet werden
 * 4) Tabellarische Ergebnisse in 
 * Spezialitaeten abgeleitet.
 * Diesem Panel k"onnen die entsprechenden Methodendarstellbaren Elemente
 * mit der add()-Methode zugeordnet werden.
 * 
 * Die daraus
 * abgeleiteten Komponenten sind ein Spezialfall von MPanel.
 */

public abstract class MathPanel extends MPanel implements ComponentListener{
	
	/** Indikation, dass die Daten neu berechnet werden muessen. */
	protected boolean repaintrequested=false;
	
	/** Objekt, dass momentan angezeigt wird.*/
	protected Highlightable highlighted=null;
	
    private HighlightListening highlightListener=new HighlightListening();
    private MyMouseDragListening   mouseListenerDrag=new MyMouseDragListening();
    private MyMouseClickListening   mouseListenerClicks=new MyMouseClickListening();
    private MyMouseMotionListening mouseMotionListener=new MyMouseMotionListening();
    /**
     * Mirrors whether highlightListener is currently registered, so enableHighLighting never adds
     * it twice.
     */
    boolean highlighting_enabled=false;
    private static final Color BACKGROUND=Color.white;
    /**
     * Item grabbed by the last mouse press on a containing Dragable; mouseReleased sets it back to
     * null.
     */
    Dragable dragged =null;
    boolean listenforclicks=false;
    boolean listenForDrags=false;
    /**
     * Can be larger than the panel, because preparebuffer only replaces it when the panel grows.
     */
    protected BufferedImage framebuffer;
    /**
     * When false, repaint() and requestRecompute() do nothing; only requestRecompute(boolean)
     * still sets the flag.
     */
    private boolean autoRepaint=true;

	public MathPanel(){
		setBackground(BACKGROUND);
		// Registering itself lets componentResized trigger a repaint, which also sets
		// repaintrequested.
		addComponentListener(this);
	}
	/** Loescht ein Objekt 
	 * @param obj Objekt, dass geloescht werden soll.
	 */
	public void delete(Drawable obj){
		// Compares by identity, removes only the first match and requests a recompute only if
		// something was removed.
		Iterator it=drawItems.iterator();
		while(it.hasNext()){
			Object dr=it.next();
			if(dr==obj){
				it.remove();
				requestRecompute();
				break;
			}
		}
	}
	/** Loescht die Objekte, die von der Klasse klass sind.
	 * @param klass Klasse bzw. Superklasse der zu loeschenden Objekte.
	 */
	public void delete(Class klass){
		// Walks each item's superclass chain, so subclasses of klass are removed too, but an
		// interface given as klass never matches; unlike delete(Drawable), it leaves
		// repaintrequested unchanged.
		ListIterator it=drawItems.listIterator();
		while(it.hasNext()){
			Object dr=it.next();
			Class cl=dr.getClass();
			while(cl!=null){
				if(cl==klass) it.remove();
				cl=cl.getSuperclass();
			}
		}
	}
	/** L"asst alle Object von einer bestimmten Klasse bzw. Superklasse.
	 * @param objClass Klasse
	 * @return ListIterator mit allen Elementen.
	 */
	public ListIterator get(java.lang.Class objClass){
		// Collects into a new Vector, so removing through the returned iterator does not change
		// drawItems; like delete(Class), it matches superclasses but not interfaces.
		ListIterator it=drawItems.listIterator();
		Vector v=new Vector();
		while(it.hasNext()){
			Object dr=it.next();
			Class cl=dr.getClass();
			while(cl!=null){
				if(cl==objClass) v.add(dr);
				cl=cl.getSuperclass();
			}
		}
		return v.listIterator();
	}
	/** Setzen, ob das aktuelle Objekt farblich angezeigt werden soll. 
	 * @param enable true, wenn aktuelles Objekt angezeigt werden soll.*/
	public void enableHighLighting(boolean enable){
		// Returning early when the state is unchanged keeps the listener from being added twice or
		// removed when absent.
		if(this.highlighting_enabled==enable) return;
		this.highlighting_enabled=enable;
		if(highlighting_enabled)
			this.addMouseMotionListener(this.highlightListener);
		else
			this.removeMouseMotionListener(this.highlightListener);			
	}
	/** Setzt das gerade farblich anzuzeigende Objekt
	 * @param obj Highlightable-Objekt, dass wenn es aktiv geschaltet ist
	 * auch tatsaechlich angezeigt wird.
	 */
	public void setHighlightable(Highlightable obj){	
		// Does not repaint, and the next mouseMoved overwrites this value while highlighting is
		// enabled.
		this.highlighted=obj;	
	}
	/** List the Highloghted Object 
	 * @return Hightlighted-Object. 
	 */
	public Highlightable getHighLighted(){return this.highlighted;}
	/** 
	 * Innere Klasse zur Uebernahme der Mous-Motion Ereignisse
	 */
	protected class HighlightListening extends MouseMotionAdapter{
		public HighlightListening(){}
		/**
		 * Clears the highlight, then tests every Highlightable; the last match in list order stays
		 * highlighted, but listeners are told about every match, and a repaint happens only when
		 * the highlighted object has changed.
		 */
		public void mouseMoved(MouseEvent ev){
			Iterator it=drawItems.iterator();
			Highlightable obj;
			Highlightable old=highlighted;
			highlighted=null;
			while(it.hasNext()){
				Object d=it.next();
				if(d instanceof Highlightable){
					obj=(Highlightable)d;
					if(obj.highlightcontains(ev.getX(),ev.getY())){
						highlighted=obj;
						informHighlightListeners(d);	
					}
				}
			}
			if (old!=highlighted) repaint();
		}
	}

	/** Wird aufgerufen, wenn eine Aenderung der Zeichnung zu erwarten ist. 
	 * (Neukvektorisierung oder Neuzeichnen)
	 */
	public void requestRecompute(){
		// The flag is set only while autoRepaint is on.
		if(autoRepaint==true)
			this.repaintrequested=true;
	}
	/**
	 *  WIrd aufgerufen, wenn eine Aenderung der Zeichnung zu erwarten ist.
	 * @param requested true, wenn neu berechnet werden soll.
	 */
	public void requestRecompute(boolean requested){
		// Sets the flag regardless of autoRepaint; passing false clears a pending request.
		this.repaintrequested=requested;
	}
	/** Zeichnet das Panel wieder. Wenn autoRepaint
	 * eingeschaltet ist, dann wird die Repaintaufforderung
	 * an den Threadablauf erteilt.*/
	public void repaint(){
		// With autoRepaint off, no repaint is scheduled and the flag stays as it is.
		if(autoRepaint==true){
			this.repaintrequested=true;
			super.repaint();
		}
	}
	/** Gibt den Tooltip des Panels zurueck.
	 * @param event Mausposition
	 * @return Anzuzeigender Text.*/
	public String getToolTipText(MouseEvent event) {
	  	// Returns the text of the first item in list order that is ToolTipable, has tooltips
	  	// enabled and contains the mouse point; returns null if there is none.
	  	int ct=this.drawItems.size();
	  	for(int i=0;i<ct;i++){
	    	if (this.drawItems.elementAt(i) instanceof ToolTipable) if(((ToolTipable)this.drawItems.elementAt(i)).isToolTipEnabled())
	      	if (((ToolTipable)this.drawItems.elementAt(i)).tooltipcontains(event.getX(),event.getY()))
	      		return ((ToolTipable)this.drawItems.elementAt(i)).getToolTipText(event);
	    }
	    return null;
  	}
	/**
	 * Shared by paint, the mouse listeners and the add, delete and reorder methods; the click and
	 * drag listeners scan it from the end backwards.
	 */
	protected Vector drawItems = new Vector();
	/**
	 * Null until setReporter is called, and every report method dereferences it.
	 */
	private Reporter reporter = null;
	protected Options options;


	public void componentShown(ComponentEvent ev){}
	public void componentHidden(ComponentEvent ev){}
	public void componentMoved(ComponentEvent ev){}
	/**
	 * Going through repaint() marks the drawing for recomputation at the new size.
	 */
	public void componentResized(ComponentEvent ev){
		repaint();
	}
	//
	//
	// Standardausgaben
	//
	//
	public void report(String s){
		this.reporter.report(s);
	}
	public void reportError(Exception e){
		// Only the exception's message is passed on, through reportError(String).
		this.reportError(e.getMessage());
	}
	public void reportError(Exception e,Component component){
		this.reporter.reportError(e.getMessage(),component);
	}
	public void reportError(String s,Exception e,Component component){
		this.reporter.reportError(s+": "+e.getMessage(),component);
	}
	public void reportError(String s,Component component){
		this.reporter.reportError(s,component);
	}

	public void reportWarning(String s,Exception e,Component component){
		this.reporter.reportWarning(s+": "+e.getMessage(),component);
	}
	public void reportWarning(Exception e,Component component){
		this.reporter.reportWarning(e.getMessage(),component);
	}
	public void reportWarning(String s,Component component){
		this.reporter.reportWarning(s,component);
	}

	public void reportError(String s,Exception e){
		// Joins the text and the message with a colon, e.g. "Load" and "file missing" become
		// "Load: file missing".
		this.reportError(s+": "+e.getMessage());
	}
	public void reportError(String s){
		this.reporter.reportError(s);
	}
	public void reportSuccess(String message){
		this.reporter.reportSuccess(message);
	}
	public void reportSuccess(String message,Component component){
		this.reporter.reportSuccess(message,component);
	}

	public void setReporter(Reporter rep){
		this.reporter=rep;
	}
	public void setOptions(Options options){
		this.options=options;
	}
	public Options getOptions(){
		return this.options;
	}

	/**
	 * Beliebiges Objekt hinzufuegen, welches eingezeichnet werden soll.
	 * @param obj Drawable-Objekt.
	 */
	public void add(Object obj){
		
		// Rejects null and non-Drawable objects; contains uses equals, so an item equal to one
		// already in the list is not added again, and no recompute is requested.
		if(obj==null || !(obj instanceof Drawable))
			throw new IllegalArgumentException("");
		if(!this.drawItems.contains(obj)){
			Drawable draw=(Drawable)obj;
			this.drawItems.addElement(draw);
		}
	}

	protected class MyMouseClickListening extends MouseAdapter{
		public MyMouseClickListening(){}
		public void mousePressed(MouseEvent ev){
			// Scans from the end, and every containing Clickable is clicked and reported, not just
			// the first one found.
			for(int i=drawItems.size()-1;i>=0;i--){
				if (drawItems.elementAt(i) instanceof Clickable)
					if(((Clickable)drawItems.elementAt(i)).clickcontains(ev.getX(),ev.getY())){
						((Clickable)drawItems.elementAt(i)).click(ev);
						informClickListeners(drawItems.elementAt(i));
					}
			}
		}
	}
	
	/**
	 * Listener lists for the three notifications; each inform method creates one ActionEvent per
	 * listener, with the item as source, id 0 and the command "click", "drag" or "highlight".
	 */
	Vector clickactions=new Vector();
	Vector dragactions=new Vector();
	Vector highlightactions=new Vector();
	public void addClickListener(ActionListener listener){
		this.clickactions.add(listener);
	}
	public void addDragListener(ActionListener listener){
		this.dragactions.add(listener);
	}
	public void removeAllDragListener(){
		this.dragactions.removeAllElements();
	}
	public void addHighlightListener(ActionListener listener){
		this.highlightactions.add(listener);
	}
	private void informClickListeners(Object obj){
		Iterator it=this.clickactions.iterator();
		while(it.hasNext()){
			ActionEvent ev=new ActionEvent(obj,0,"click");
			((ActionListener)it.next()).actionPerformed(ev);
		}
	}
	private void informDragListeners(Object obj){
		Iterator it=this.dragactions.iterator();
		while(it.hasNext()){
			ActionEvent ev=new ActionEvent(obj,0,"drag");
			((ActionListener)it.next()).actionPerformed(ev);
		}
	}
	private void informHighlightListeners(Object obj){
		Iterator it=this.highlightactions.iterator();
		while(it.hasNext()){
			ActionEvent ev=new ActionEvent(obj,0,"highlight");
			((ActionListener)it.next()).actionPerformed(ev);
		}
	}

	protected class MyMouseDragListening extends MouseAdapter{
		public MyMouseDragListening(){}
		public void mousePressed(MouseEvent ev){
			// Each containing Dragable is moved to the end, and the last one found (the lowest
			// original index) becomes dragged; for A,B,C where B and C contain the point, C is
			// moved first (A,B,C), then B (A,C,B), and dragged is B.
			for(int i=drawItems.size()-1;i>=0;i--){
				if (drawItems.elementAt(i) instanceof Dragable)
					if(((Dragable)drawItems.elementAt(i)).dragcontains(ev.getX(),ev.getY())){
						dragged=(Dragable)drawItems.elementAt(i);
						drawItems.remove(i);
						drawItems.add(dragged);
					}
			}
		}
		public void mouseReleased(MouseEvent ev){
			dragged=null;
		}
	}
	protected class MyMouseMotionListening extends MouseMotionAdapter{
		public MyMouseMotionListening(){}
		public void mouseDragged(MouseEvent ev){
			// A drag is ignored without a pressed item or when that item has dragging disabled;
			// otherwise the item moves, the listeners are told and the panel repaints.
			if (dragged==null || !dragged.isDragEnabled()) return;
			dragged.drag(ev);
			informDragListeners(dragged);
			repaint();
		}
	}

	public void setListenForClicks(boolean listen){
		// The early return prevents the click listener from being registered twice.
		if(this.listenforclicks==listen) return;
		this.listenforclicks=listen;
		if(listenforclicks==true){
			this.addMouseListener(this.mouseListenerClicks);
		}else{
			this.removeMouseListener(this.mouseListenerClicks);
		}
	}
	public void setListenForDragAndDrop(boolean listenForDrags){
		if(listenForDrags==this.listenForDrags) return;
		this.listenForDrags=listenForDrags;
		// Press/release and motion listeners are added and removed together, because dragging
		// needs the press to pick an item and the motion events to move it.
		if(listenForDrags){
			this.addMouseListener(mouseListenerDrag);
			this.addMouseMotionListener(mouseMotionListener);
		}else{
			this.removeMouseListener(mouseListenerDrag);
			this.removeMouseMotionListener(mouseMotionListener);
		}
	}
    protected void preparebuffer() {
    	int w=this.getWidth();
    	int h=this.getHeight();
	    // Any size mismatch asks for a recompute, even when the old buffer is kept.
	    if(framebuffer!=null) if (this.framebuffer.getWidth()!=w ||
			this.framebuffer.getHeight()!=h)
			this.requestRecompute();
	    // The buffer is only replaced when the panel grows; e.g. with an 800x600 buffer, a 700x600
	    // panel keeps it and a 900x600 panel gets a new 900x600 image.
	    if (framebuffer==null || 
			w>this.framebuffer.getWidth() ||	    
			h>this.framebuffer.getHeight()) 
		    framebuffer = (BufferedImage)createImage(w,h);
	}
	public synchronized void paint(Graphics g) {
		super.paint(g); 
		// Panels narrower or lower than 100 pixels, or not visible, get only the superclass paint.
		if(!this.isVisible() || this.getWidth()<100  || this.getHeight()<100) return;
	    preparebuffer();
	    Graphics2D g2=framebuffer.createGraphics();
	    g2.setColor(Color.white);
		// The whole buffer is cleared, including any part beyond the panel's current size.
		g2.fillRect(0,0,framebuffer.getWidth(),framebuffer.getHeight());
	    drawDrawables(framebuffer,g2);
	    // The Graphics created for the buffer is disposed here, so drawDrawables must not keep it.
	    g2.dispose();
	    g.drawImage(framebuffer,0,0,null);
	}
	public void background(Drawable obj){
		Iterator it=drawItems.iterator();
		while(it.hasNext()){
			Object dr=it.next();
			if(dr==obj){
				it.remove();
				// The loop must end right after this insertion, because adding outside the
				// iterator would make its next call throw ConcurrentModificationException.
				this.drawItems.add(0,obj);
				requestRecompute();
				break;
			}
		}
  	}
	public void foreground(Drawable obj){
		Iterator it=drawItems.iterator();
		while(it.hasNext()){
			Object dr=it.next();
			if(dr==obj){
				it.remove();
				// Moved to the end, which is where the click and drag scans begin.
				this.drawItems.add(obj);
				requestRecompute();
				break;
			}
		}
  	}
  	public BufferedImage getBufferedImage(){
	  	// Returns the live buffer itself, null before the first paint, and possibly larger than
	  	// the panel.
	  	return framebuffer;
  	}
  	/**
  	 * Called by paint with the buffer already cleared to white.
  	 */
  	public abstract void drawDrawables(BufferedImage framebuffer,Graphics2D g2);
  	public void setAutoRepaint(boolean enabled){
		// Only changes the setting; it triggers no repaint by itself.
		this.autoRepaint=enabled;
	}
}
