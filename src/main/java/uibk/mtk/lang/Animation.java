package uibk.mtk.lang;

/**
 * Berechnet maschinenunabhaengig die Werte fuer eine Animation.
 * Maschinenunabhaengig heisst, dass bei erhoehter Prozessorgeschwindigkeit
 * der Animationsablauf schneller vor sich gehen wuerde und bei geringer
 * oder stark belasteter Prozessorgeschwindigkeit der Ablauf langsamer.
 * Um z. B. einen Wackelpendel zu animieren ist es daher ratsam,
 * die Berechnung des Bewegungsablaufes innerhalb der compute()-Methode zu
 * initialisieren und dann in einem regelmaeig wiederholten Threadzyklus
 * maschinenunabhaengig die Werte zu berechnen.
 */
public abstract class Animation implements Runnable{
	
	/** Thread fuer den Animationsruf, der die compute-Methode aufruft. */
	private Thread t1=null;
	
	/** Die Millisekunden zwischen zwei computes. */
	private int delay=100;
	
	/**
	 * Divisor for getTime(): values below 1 are stored as 1, so elapsed time is never divided by
	 * zero and 1 means real time.
	 */
	private int slowDownTime=1;
	
	/**
	 * Timestamp of the previous getTime() call; run() resets it so the first interval starts when
	 * the thread begins.
	 */
	private long timeOld=0;

	/**
	 * Implementierung von Runnable. Realisiert den Animationsthread.
	 */
	public void run(){
		// Without this reset the first getTime() would return the whole time since the epoch.
		this.timeOld=System.currentTimeMillis();
		while(true){
			compute();
			// Thread verlassen, wenn er nicht mehr running ist.
			if(t1.isInterrupted()) break;
			// The sleep sits after the interrupt check, so an interrupt during sleep still allows
			// one more compute() before the loop ends.
			try{t1.sleep(this.delay);}
			// Interrupt-Status wiederherstellen; die Schleife endet nach dem naechsten compute.
			catch(InterruptedException ex){t1.interrupt();}
		}
	}
	/**
	 * Startet den Animationsablauf, indem die compute-Methode in einem
	 * gesonderten Thread andauernd aufgerufen wird.
	 */
	public synchronized void start(){
		// A new thread is created whenever the old one is not alive, so a stopped animation can be
		// started again with fresh state.
		if (t1==null) t1 = new Thread(this,"Calc");
		if(!t1.isAlive()) {t1 = new Thread(this,"Calc");t1.start();}
	}
	/** Bricht den Animationsablauf ab, indem der Animationslaufthread interrupted wird. */
	public synchronized void stop(){
		if(!this.isStop()){
			try{
				t1.interrupt();
			} catch(Exception ex){}
		}
	}

	/** Gibt an, ob die compute-Methode aktiv ist. */
    public synchronized boolean isStop(){
		// True when no thread was ever created or the last one has finished.
		if(t1!=null) if(!t1.isAlive()) return true; else return false;
		else return true;
    }
    
    /** Setzt Die Millisekunden zwischen zwei computes. */
    public synchronized void setDelay(int delay){this.delay=delay;}
    
    /** Setzt die Zeit. Auf eins setzen um real TIme zu haben*/
    public synchronized void setSlowDownTime(int slowDown){
		if(slowDown<=0) slowDownTime=1;
		else slowDownTime=slowDown;
	}
    /** Gibt die Zeit seit dem letzten getTime() zurueck. (In Sekunden)
     * Wird kein slowDown erfolgen koennte bei einem schnellen Rechner
     * das Zeitinkrement zu klein sein, d.h. es wird das sleep(1)-Problem
     * auftreten: Das dt ist den Sekundencounter zu klein.
     * Aus diesem Grund hier das slowDownTime nutzen.
     */
    public synchronized double getTime(){
		// Example: 250 ms elapsed with slowDownTime 2 gives 250/(1000*2) = 0.125 seconds.
		double timeRet=System.currentTimeMillis()-timeOld;
		// currentTimeMillis is read a second time, so milliseconds passing between the two reads
		// are lost from both intervals.
		timeOld=System.currentTimeMillis();
		return timeRet/(1000*slowDownTime);
	}
    /** Hauptmethode der Animation.
	 * Wird im Animationsthread wiederholt aufgerufen.
	 */
	protected abstract void compute();
}
