package uibk.applets.fraktale;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.lang.Animation;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.Rounder;
import uibk.mtk.swing.base.Button;
import uibk.mtk.swing.base.Label;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Animates the fractal by stepping p, m and the start angle back and forth between their start and
 * ende slider bounds, redrawing after each step.
 */
public class Bewegung extends Animation 
		implements ActionListener {

	private final AppletFraktale main;
	private final String INIT_LABEL=" 0.000 ";
	
	Button buttonStart;
	Button buttonStopp;
		private double versch_p = 0.005,
		   versch_m = 0.005,
		   versch_start = 0.005,
						faktor, p, m, start;
	private MyString wort=null;
	
	CoordinateRect2D limits;

	private JSlider sliderP_start, sliderP_ende,
									sliderM_start, sliderM_ende,
									sliderStart_start, sliderStart_ende;
	private Label 	labelP_start=new Label(INIT_LABEL), 
									labelP_ende=new Label(INIT_LABEL), 
									labelM_start=new Label(INIT_LABEL), 
									labelM_ende=new Label(INIT_LABEL), 
									labelStart_start=new Label(INIT_LABEL), 
									labelStart_ende=new Label(INIT_LABEL);
	private JSlider slider_speed;
	private double p_start, p_ende, 
								 m_start, m_ende,
								 start_start, start_ende;
	private boolean autoskale=false;
	
	
	/**
	 * create a new Bewegung
	 */
	Bewegung (AppletFraktale main) {
		this.main=main;
		super.setDelay(200);
	}
	
	/** 
	 * computes the new values for p,m,start
	 */
	public void compute() {
		// überschreiten die Werte die Grenzen???
		if (p<p_start){
			p=p_start;
			if(versch_p<0) versch_p*=-1;
		}
		if (p>p_ende){
			p=p_ende;
			if(versch_p>0) versch_p*=-1;
		}
		if (m<m_start){
			m=m_start;
			if(versch_m<0) versch_m*=-1;
		}
		if (m>m_ende){
			m=m_ende;
			if(versch_m>0) versch_m*=-1;
		}
		if (start<start_start){
			start=start_start;
			if(versch_start<0) versch_start*=-1;
		}
		if (start>start_ende){
			start=start_ende;
			if(versch_start>0) versch_start*=-1;
		}
		
		// Änderung von p, m und start nur bei nötig->Klammern
		if(p_start!=p_ende) p=p+versch_p;
		if(m_start!=m_ende) m=m+versch_m;
		if(start_start!=start_ende) start=start+versch_start;

		// Dropping limits once makes paint fit the view to the current figure; later frames only
		// widen it again.
		if (autoskale){
			autoskale=false;
			limits=null;
		}
		
		// die Graphen werden neu in MultiGraph2D geschrieben
		// Stack werden wieder neu angelegt
		try{
			// The returned limits are passed into the next call, so the view grows to hold every
			// frame instead of rescaling on each small change. A null wort returns null, and the
			// next frame fits the view again.
			limits=main.command.fraktale.paint(wort, p, m, start, faktor,limits);
		//Stoppen und melden, wenn ein Fehler auftritt
		}catch(Exception e){
			stop();
			main.mathPanel2D.reportError(e);
		}
	}
		
	/**
	 * setter for wort, p, m, start and faktor
	 * setter for the slider and labels
	 * @param wort
	 * @param p
	 * @param m
	 * @param winkel0
	 * @param faktor
	 */
	public void set(MyString wort, double p, double m, double winkel0, double faktor){
		this.wort=wort;
		this.faktor=faktor;
		
		this.p=p;
		p_start=p;
		p_ende=p;
		double pos=(p/Math.PI)*100;
		// setValue fires the change listeners below when the position changes, and they replace
		// p_start and p_ende with the rounded slider value. The JSlider overload of setLabel only
		// updates the label.
		sliderP_start.setValue((int) pos);
		setLabel(sliderP_start,labelP_start);
		sliderP_ende.setValue((int) pos);
		setLabel(sliderP_ende,labelP_ende);
				
		this.m=m;
		m_start=m;
		m_ende=m;
		pos=(m/Math.PI)*100;
		sliderM_start.setValue((int) pos);
		setLabel(sliderM_start,labelM_start);
		sliderM_ende.setValue((int) pos);
		setLabel(sliderM_ende,labelM_ende);
				
			
		start=winkel0;
		start_start=winkel0;
		start_ende=winkel0;
		pos=((Math.PI-winkel0)/(2*Math.PI))*100;
		sliderStart_start.setValue(100-(int) pos);
		setLabelStart(sliderStart_start,labelStart_start);
		sliderStart_ende.setValue(100-(int) pos);
		setLabelStart(sliderStart_ende,labelStart_ende);
	}

	/**
	 * setter for wort
	 * @param wort
	 */
	public void set(MyString wort){
		this.wort=wort;
	}
	
	
	//--------------------------------creat GUI-----------------------------

	/**
	 * panel for all sliders and buttons
	 * @return
	 */
	public MPanel creatPanelBewegung(){	
		//create new panel for sliders, eingabefeld, buttons
		MPanel panelBewegung=new MPanel();
		panelBewegung.setLayout(new BoxLayout(panelBewegung, BoxLayout.Y_AXIS));

		panelBewegung.add(createPanelEingabe());
		panelBewegung.add(createSliderSpeed());
		panelBewegung.add(createPanelButtons());

		return panelBewegung;
	}

	
	/**
	 * all buttons in own panel
	 * @return
	 */
	private MPanel createPanelButtons(){
		MPanel panelButtons=new TitledPanel(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.9"));
		panelButtons.setLayout(new GridLayout(2,2,30,5));
		panelButtons.setMaximumSize(new Dimension(1000, 160));
		
		buttonStart = new Button(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.1"));
		buttonStart.setActionCommand("start");
		buttonStart.addActionListener(this);
		buttonStart.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.2"));
		buttonStopp = new Button(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.3"));
		buttonStopp.setActionCommand("stopp");
		buttonStopp.addActionListener(this);
		buttonStopp.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.4"));
		buttonStopp.setBackground(Color.orange);
		Button buttonAutoskale = new Button(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.5"));
		buttonAutoskale.setActionCommand("autoskale");
		buttonAutoskale.addActionListener(this);
		buttonAutoskale.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.6"));
		Button buttonAReset = new Button(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.7"));
		buttonAReset.setActionCommand("reset");
		buttonAReset.addActionListener(this);
		buttonAReset.setToolTipText(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.8"));
		
		panelButtons.add(buttonStart);
		panelButtons.add(buttonStopp);
		panelButtons.add(buttonAutoskale);
		panelButtons.add(buttonAReset);	
		return panelButtons;
	}
	
	
	/**
	 * slider to change the speed in TitledPanel
	 * @return
	 */
	private MPanel createSliderSpeed(){
		MPanel panelSpeed=new TitledPanel(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.11"));
		panelSpeed.setLayout(new BorderLayout());
		panelSpeed.setMaximumSize(new Dimension(1000,20));
	
		slider_speed=new JSlider();

		panelSpeed.add(createSliderTitel(slider_speed,null, null,new Label(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.12")),new Label(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.13"))));
	
		slider_speed.setValue(50);
		// n runs from 101 down to 1, so the division never hits zero. Slider 100 gives a step of
		// 0.25, 50 about 0.0049 and 0 about 0.0025. signum keeps the current direction; the steps
		// start nonzero and compute only flips their sign, so signum never yields 0.
		slider_speed.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt){
				//get slider
				JSlider slider=(JSlider) evt.getSource();
				//Werte for 100 (wegen des Werts 0)
				double n=(101-slider.getValue());
				// Veränderung der Werte -> Geschwindigkeit
				versch_p=Math.signum(versch_p)*0.25/n;
				versch_m=Math.signum(versch_m)*0.25/n;
				versch_start=Math.signum(versch_start)*0.25/n;
			}
		});

		return panelSpeed;
	}
	
	
	/**
	 * panel for all eingabefeld for p, m, start
	 * @return
	 */
	private MPanel createPanelEingabe(){
		MPanel panelEingabe=new TitledPanel(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.10"));
		panelEingabe.setLayout(new BoxLayout(panelEingabe,BoxLayout.Y_AXIS));
		panelEingabe.setMaximumSize(new Dimension(1000,1000));

		//p von...bis...
		sliderP_start=new JSlider();
		sliderP_ende=new JSlider();
		MPanel p=createSliderTitel(sliderP_start,sliderP_ende,new Label(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.17")), labelP_start,labelP_ende); 
		// ended start p with the max
		sliderP_start.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt){
				//get slider and calc it
				JSlider slider=(JSlider) evt.getSource();
				int n=slider.getValue();
				// seting the Label
				p_start=setLabel(n,labelP_start);
				//start p can not be greater than ende p
				if(sliderP_ende.getValue()<n){
					sliderP_ende.setValue(n);
					p_ende=setLabel(n,labelP_ende);
				}
			}
		});		
		// endet p with the min
		sliderP_ende.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt){
				//get slider and calc it
				JSlider slider=(JSlider) evt.getSource();
				int n=slider.getValue();
				// seting the Label
				p_ende=setLabel(n,labelP_ende);
				//ende p can not be smaller than start p
				if(sliderP_start.getValue()>n){
					sliderP_start.setValue(n);
					p_start=setLabel(n,labelP_ende);
				}
			}
		});
		
		//m von...bis...
		sliderM_start=new JSlider();
		sliderM_ende=new JSlider();
		MPanel m=createSliderTitel(sliderM_start, sliderM_ende, new Label(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.18")),labelM_start, labelM_ende);
		// start m with the max
		sliderM_start.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt){
				JSlider slider=(JSlider) evt.getSource();
				int n=slider.getValue();
				// seting the Label
				m_start=setLabel(n,labelM_start);
				//start m can not be greater than ende m
				if(sliderM_ende.getValue()<n){
					sliderM_ende.setValue(n);
					m_ende=setLabel(n,labelM_ende);
				}
			}
		});		
		// ended m with the min
		sliderM_ende.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt){
				JSlider slider=(JSlider) evt.getSource();
				int n=slider.getValue();
				// seting the Label
				m_ende=setLabel(n,labelM_ende);
				//ende m can not be smaller than start m
				if(sliderM_start.getValue()>n){
					sliderM_start.setValue(n);
					m_start=setLabel(n,labelM_ende);
				}
			}
		});		
		
		//Start von...bis...
		sliderStart_start=new JSlider();
		sliderStart_ende=new JSlider();
		MPanel start_all=createSliderTitel(sliderStart_start, sliderStart_ende,new Label(Messages.getString("uibk.applets.fraktale.messages", "Bewegung.19")),labelStart_start, labelStart_ende);
		// start winkel with the max
		sliderStart_start.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt){
				JSlider slider=(JSlider) evt.getSource();
				int n=slider.getValue();
				// seting the Label
				start_start=setLabelStart(n,labelStart_start);
				//start winkel can not be greater than ende winkel
				if(sliderStart_ende.getValue()<n){
					sliderStart_ende.setValue(n);
					start_ende=setLabelStart(n,labelStart_ende);
				}
			}
		});		
		// endet winkel with the min
		sliderStart_ende.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent evt){
				JSlider slider=(JSlider) evt.getSource();
				int n=slider.getValue();
				// seting the Label
				start_ende=setLabelStart(n,labelStart_ende);
				//ende winkel can not be smaller than start winkel
				if(sliderStart_start.getValue()>n){
					sliderStart_start.setValue(n);
					start_start=setLabelStart(n,labelStart_start);
				}
			}
		});		
		
		panelEingabe.add(p);
		panelEingabe.add(m);
		panelEingabe.add(start_all);

		return panelEingabe;
	}
	

	/**
	 * creat the panel with 2 sliders (start, ende) with label
	 * @param slider1 start
	 * @param slider2 ende
	 * @param top label for this 2 sliders
	 * @param left for start
	 * @param right for ende
	 * @return
	 */
	private MPanel createSliderTitel(JSlider slider1, JSlider slider2,
							  		Label top, Label left, Label right){
		MPanel panelSlider=new MPanel();
		panelSlider.setLayout(new BorderLayout());
		// adds the label only if !=null
		if(top!=null) panelSlider.add(top, BorderLayout.NORTH);
		panelSlider.add(left, BorderLayout.WEST);
		panelSlider.add(createSlider(slider1,slider2), BorderLayout.CENTER);
		panelSlider.add(right, BorderLayout.EAST);
		return panelSlider;
	}


	/**
	 * creat a panel with 2 sliders
	 * @param slider1 start
	 * @param slider2 ende
	 * @return
	 */
	private MPanel createSlider(JSlider slider1, JSlider slider2){
		MPanel panelSlider=new MPanel();
		panelSlider.setLayout(new BorderLayout());
		panelSlider.setMaximumSize(new Dimension(10,10));
		
		//slider for start of the winkel
		slider1.setMinimum(0);
		slider1.setValue(1);
		slider1.setMaximum(100);
		panelSlider.add(slider1, BorderLayout.NORTH);
		
		//slider for ende of the winkel
		// adds only if !=null 
		if(slider2!=null){
			slider2.setMinimum(0);
			slider2.setValue(1);
			slider2.setMaximum(100);
			panelSlider.add(slider2,BorderLayout.SOUTH);
		}

		return panelSlider;
	}


	/**
	 * calculate the winkel
	 * @param slider slider with the winkel
	 * @param label
	 */
	private void setLabel(JSlider slider, Label label){
		int n=slider.getValue();
		setLabel(n, label);
	}
	
	
	/**
	 * calculate the winkel
	 * @param n
	 * @param label
	 */
	private double setLabel(int n, Label label){
		if(n==0){
			label.setText(INIT_LABEL);
			return 0.000;
		}else{	
			double t=(100-n)/100.0;
			Double x=new Double(Rounder.roundNumPlacesNext(Math.PI- t * Math.PI,3));
			// Padding goes by string length, so "1.5" becomes "1.500" and "1.57" becomes "1.570".
			if(x.toString().length()==3){
				label.setText(" "+x+"00"+" ");
			}else{
				if(x.toString().length()==4){
					label.setText(" "+x+"0"+" ");
				}else{
					label.setText(" "+x.toString()+" ");
				}
			}
			return x.doubleValue();
		}	
	}

	
	/**
	 * calculate the winkel 
	 * @param slider slider with the winkel
	 * @param label
	 */
	private void setLabelStart(JSlider slider, Label label){
		int n=slider.getValue();
		setLabelStart(n, label);
	}	

	
	/**
	 * calculate the winkel 
	 * @param n
	 * @param label
	 * 
	 */
	private double setLabelStart(int n, Label label){
		double t=n/100.0;
		Double x=new Double(Rounder.roundNumPlacesNext(-Math.PI + t * 2.0 *Math.PI,3));
		if(x.toString().length()==3){
			label.setText(" "+x+"00"+" ");
		}else{
			if(x.toString().length()==4){
				label.setText(" "+x+"0"+" ");
			}else{
				label.setText(" "+x.toString()+" ");
			}
		}
		return x.doubleValue();
	}
	
	/**
	 *  listener for all button
	 */
	public void actionPerformed(ActionEvent ev){
		// Start drops the old limits so the first frame fits the view to the figure. Errors from
		// any command are shown in the panel.
		try{
			//start button pressed? -> starts
			if (ev.getActionCommand().equals("start")){
				//limits=null for the new limits
				limits=null;
				//to change automatic (autoskale)
				autoskale=false;
				start();
			}
			//stopp button pressed? -> stopps
			if (ev.getActionCommand().equals("stopp")){
				stop();
			}
			//autoskale button pressed? -> autoskales
			if (ev.getActionCommand().equals("autoskale")){
				autoskale=true;
			}
			//reset button pressed? -> back to start-graph
			if (ev.getActionCommand().equals("reset")){
				// reset -> startwert for p, m, start, faktor
				main.command.control.setDataAnimation(true);
			}
			
		} catch (Exception e){
			//error-report
			main.mathPanel2D.reportError(e);
		}
	}
	
	
	/**
	 * stops paint and colour the buttons
	 */
	public void stop(){
		super.stop();
		buttonStopp.setBackground(Color.orange);
		buttonStart.setBackground(sliderP_start.getBackground());
	}

	/**
	 * starts paint and colour the buttons
	 */
	public void start(){
		super.start();
		buttonStopp.setBackground(sliderP_start.getBackground());
		buttonStart.setBackground(Color.green);
	}
}
