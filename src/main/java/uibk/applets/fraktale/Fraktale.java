package uibk.applets.fraktale;

import java.util.Vector;

import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.draw2d.objects.MultiGraph2D;
import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.lang.Messages;

/**
 * Draws a word as a turtle path: f moves forward, p turns by +p, m turns by -m, v saves the state
 * and e restores it.
 */
public class Fraktale{
	

	
	private final AppletFraktale main;
	protected MultiGraph2D graphflow=new MultiGraph2D();
	
	
	/**
	 * creat a new Fraktale
	 */
	Fraktale(AppletFraktale main){
		this.main=main;
		main.mathPanel2D.add(graphflow);
		main.mathPanel2D.getScene2d().axesequal(true);
	}
	
	
	/**
	 * zeichnet die Fraktale
	 * bei kann mit Limits gearbeitet werden!!!
	 * 
	 * 
	 * @param wort das Wort
	 * @param p Winkel für p
	 * @param m Winkel für m
	 * @param winkel0 Winkel für das Anfangsstück
	 * @param faktor Faktor für die Verkleinerung der Fraktalstücke
	 * @param limitsIn
	 * @return Limits (damit der AnimationBewegung bei weiteren Zeichnen weiss, dass 
	 * nicht mehr autoscalieren darf, um nicht bei kleinsten Änderungen zu skalieren)
	 * @throws Exception Fehler, die während des Zeichens auftreten
	 */
	public CoordinateRect2D paint(
			MyString wort, 
			double p, 
			double m, 
			double winkel0, 
			double faktor, 
			CoordinateRect2D limitsIn)
    		 throws Exception{
		
		graphflow.clear();

		//create a new graph
		Graph2D graph;
		graph=new Graph2D();
		graphflow.addGraph(graph);
		double x=0.0, y=0.0, winkel=winkel0;
		//Falls das Wort gleich F ist, dann soll der Faktor beim ersten Teilstück nicht 
		//verwendet werden
		double laenge=1/faktor;
		graph.addPoint(x, y);

		Stack stack=new Stack();
        	
		//fall bei kompilieren auftritt
		if (wort==null){
			// A null wort leaves only an empty graph at the origin and returns null without
			// repainting.
			return null;
		}		
                
		wort.initIterator();
		do {
			switch(wort.getIterZeichen()){
							
				// Angles are in radians, as passed to cos and sin.
				case 'p':  winkel+=p;
									break;
									
				case 'm':  winkel-=m;
									break;
									
				case 'f':  laenge*=faktor;
								   x=x+laenge*Math.cos(winkel);
									 y=y+laenge*Math.sin(winkel); 
									 graph.addPoint(x,y);
									 MyString.checkMemory();
									 break; 
								
				// The branch gets its own graph starting at the current point, so returning with e
				// draws no line back.
				case 'v':	 stack.addElement(winkel, graph, laenge);
									 MyString.checkMemory();
									 //wichtig: neues graph, da sonst
									 //alle punkte beim stack drauf sind!!!
									 graph=new Graph2D();
									 MyString.checkMemory();
									 graphflow.addGraph(graph);
									 MyString.checkMemory();
									 graph.addPoint(x,y);
									 MyString.checkMemory();
									 break;
									 
				case 'e':	 //Fehlermeldung bei ungleicher Anzahl von e's und v's 
									 if (stack.getAnz()==0){
									 	throw new Exception(Messages.getString("uibk.applets.fraktale.messages", "Fraktale.1")); //$NON-NLS-1$ //$NON-NLS-2$
                         	}
                       	 	// The stack keeps no coordinates, so the position is restored from the
                       	 	// last point of the saved graph. An e without a matching v throws; v's
                       	 	// left unmatched stay open.
                       	 	laenge=stack.getLaenge();
											winkel=stack.getWinkel();
											graph=stack.getGraph();
											//punkte sind schon gezeichnet
											x=graph.getLastPoint().x;
											y=graph.getLastPoint().y;
											//letztes element auf den Stack entfernen
											stack.removeLastElement();
											break;
					}
			//falls speicher knapp wird, report
			MyString.checkMemory();
							
		} while (wort.next());

		
		//generate the Limits
		CoordinateRect2D limits=graphflow.getLimits();

		// Old limits that already hold the figure are kept, so the view does not rescale on small
		// changes; otherwise both are combined.
		if (limitsIn!=null){
			if (!limitsIn.contains(limits))	{
				limits=limits.combine(limitsIn);
				setLimits(limits);

			}else{
				limits=limitsIn;
			}
		}else{
			setLimits(limits);
		}
		
		main.mathPanel2D.repaint();
		
		return limits;
	}
	
	
	/**
	 * Widens any range under 0.1 by 0.05 on each side: a horizontal line with y range 0 gets a y
	 * range of 0.1.
	 */
	private void setLimits(CoordinateRect2D limits){
		//mindestens 0.1 grösse
		if (limits.getXRange()<0.1){
			limits.xmax=limits.xmax+0.05;
			limits.xmin=limits.xmin-0.05;
		}
		if (limits.getYRange()<0.1){
			limits.ymax=limits.ymax+0.05;
			limits.ymin=limits.ymin-0.05;
		}
		main.mathPanel2D.getScene2d().setLimits(limits);

	}
	
	/**
	 * löscht das MultiGraph2D, welches
	 * die Fraktalstücke enthält -> Panel leer
	 */
	public void loeschen(){
		graphflow.clear();
		main.mathPanel2D.repaint();
	}
	
	
	
	/**
	 * Hilfsklasse, die einen Stack enthält
	 * wird in paint(..) verwendet
	 * winkel :  saving the winkel
	 * graph :  for saving and work with the graphs
	 * laenge : saving the long for the actual Graph
	 */
	private class Stack{
		
		
		
		private class StackElement{
			public double winkel;
			public Graph2D graph;
			public double laenge;
			
			StackElement(double winkel, Graph2D graph, double laenge){
				this.winkel=winkel;
				this.graph=graph;
				this.laenge=laenge;
			}
		}
		

		private Vector v=new Vector();

		
		
		public void addElement(double winkel, Graph2D graph, double laenge) throws Exception{
			StackElement element=new StackElement(winkel, graph, laenge);
			MyString.checkMemory();
			v.add(element);
		}
		
		public void setWinkel(double winkel){
			//nur der letzte wird erneuert
			StackElement element=(StackElement) v.lastElement();
			element.winkel=winkel;
		}
		
		/**
		 * StackElement does not override equals, so remove finds the top by identity; each element
		 * is added only once.
		 */
		public void removeLastElement(){
			v.remove(v.lastElement());
		}
		
		public double getWinkel(){
			StackElement element=(StackElement) v.lastElement();
			return element.winkel;
		}
		
		public Graph2D getGraph(){
			StackElement element=(StackElement) v.lastElement();
			return element.graph;
		}
		
		public double getLaenge(){
			StackElement element=(StackElement) v.lastElement();
			return element.laenge;
		}
		
		public int getAnz(){
			return v.size();
		}
		
	}
	
	
	
	
}
