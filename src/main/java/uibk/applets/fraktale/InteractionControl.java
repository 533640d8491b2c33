/*
 * Runs the two window commands under a wait cursor: "neu" clears the drawing, resets the state and
 * re-enables input, while "substitution" builds a word from the start word and then rewrites it by
 * one iteration per call. The flag neuStart links them: after neu(), the next substitution() reads
 * the start word, rules, angles and factor from main.command and locks input, and later calls
 * reuse these stored values. After each step the word is painted and passed to
 * main.command.bewegung. Any exception is reported and followed by neu(), so a failed step ends in
 * a cleared state.
 */
package uibk.applets.fraktale;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;

import uibk.mtk.lang.Messages;

/**
 * Steuert Interaktion mit Hauptfenster.
 */

public class InteractionControl implements ActionListener {
    private final AppletFraktale main;

    /**
     * The rule for the symbol AppletFraktale.VAR[i] sits at the same index; an empty string keeps
     * that symbol unchanged and skips it in both rewrite passes.
     */
    private String[] subRegel = new String[AppletFraktale.VAR.length];
    private MyString wort = null;
    /**
     * True while no word has been built since neu(); the next substitution() then loads the inputs
     * instead of rewriting.
     */
    boolean neuStart = true;
    private double winkel_p;
    private double winkel_m;
    private double start_winkel;
    private double faktor;
    /**
     * Shown iteration count: -1 after neu(), 0 for the start word, then one more per rewrite, so
     * the third call after neu() shows 2.
     */
    private int anzIterationen = 0;

    InteractionControl(AppletFraktale main) {
        this.main = main;
        initComponents();
    }

    private void initComponents() {
    }

    public void actionPerformed(ActionEvent ev) {
        Cursor c = new Cursor(Cursor.WAIT_CURSOR);
        main.setCursor(c);

        try {
            if (ev.getActionCommand().equals("substitution"))
                substitution();
            if (ev.getActionCommand().equals("neu")) {
                neu();
                main.mathPanel2D.report(Messages
                        .getString("uibk.applets.fraktale.messages", "InteractionControl.2")); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } catch (Exception e) {
            // Reports the error, then resets so no half-rewritten word remains; if the reset
            // itself fails, that is reported separately.
            main.mathPanel2D.reportError(e);
            try {
                neu();
            } catch (Exception e2) {
                main.mathPanel2D.reportError("Interner Fehler");
            }
        }
        MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
        // Requests a collection after every command, since the word list can grow very large and
        // neu() drops the old one.
        memoryMXBean.gc();
        c = new Cursor(Cursor.DEFAULT_CURSOR);
        main.setCursor(c);
    }

    /**
     * The first call after neu() only builds iteration 0 from the start word. Each later call
     * rewrites the existing word in place, all rules at once: every symbol with a rule is first
     * marked by its capital letter, then each mark is replaced, so a symbol that one rule inserts
     * is not rewritten by another rule in the same iteration.
     */
    public void substitution() throws Exception {
        if (!neuStart) {
            // Counts up before rewriting, so the displayed number already includes this iteration.
            main.command.setAnzIterationen(++anzIterationen);
            for (int i = 0; i < AppletFraktale.VAR.length; i++)
                if (!subRegel[i].equals(""))
                    wort.replaceAll(AppletFraktale.VAR[i], String.valueOf(Character.toUpperCase(AppletFraktale.VAR[i])));
            for (int i = 0; i < AppletFraktale.VAR.length; i++)
                if (!subRegel[i].equals("")) {
                    char zeichen = Character.toUpperCase(AppletFraktale.VAR[i]);
                    wort.replaceAll(zeichen, subRegel[i]);
                }
        } else {
            MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
            memoryMXBean.gc();
            anzIterationen = 0;
            main.command.setAnzIterationen(anzIterationen);
            wort = new MyString(main.command.getAnfagswort());
            subRegel[0] = main.command.getSubRegel_f();
            subRegel[1] = main.command.getSubRegel_p();
            subRegel[2] = main.command.getSubRegel_m();
            subRegel[3] = main.command.getSubRegel_v();
            subRegel[4] = main.command.getSubRegel_e();
            subRegel[5] = main.command.getSubRegel_x();
            winkel_p = main.command.getWinkel_p();
            winkel_m = main.command.getWinkel_m();
            start_winkel = main.command.getWinkel_start();
            faktor = main.command.getFaktor();
            neuStart = false;
            // Input stays locked while a word exists, so the stored rules and angles match the
            // fields; neu() unlocks it.
            main.command.setInputEnable(false);
            // Needs main.command.bewegung to be non-null here; neu() checks it, this call does
            // not.
            setDataAnimation(true);
        }
        // Both branches leave neuStart false, so every call paints the current word and then hands
        // the animation the word alone.
        if (!neuStart) {
            main.command.fraktale.paint(wort, winkel_p, winkel_m, start_winkel,
                    faktor, null);
            main.mathPanel2D.report(Messages
                    .getString("uibk.applets.fraktale.messages", "InteractionControl.1")); //$NON-NLS-1$ //$NON-NLS-2$
            setDataAnimation(false);
        }
    }

    public void neu() throws Exception {
        neuStart = true;
        wort = new MyString("");
        if (main.command.bewegung != null)
            setDataAnimation(false);
        // -1 marks that no word exists yet.
        anzIterationen = -1;
        main.command.setAnzIterationen(anzIterationen);
        main.command.fraktale.loeschen();
        main.command.setInputEnable(true);
        // bewegung can be null here, so it is checked before each use.
        if (main.command.bewegung != null)
            main.command.bewegung.stop();
    }

    /**
     * true passes the word together with the angles and factor; false passes only the current
     * word.
     */
    public void setDataAnimation(boolean winkel) {
        if (winkel)
            main.command.bewegung.set(wort, winkel_p, winkel_m, start_winkel,
                    faktor);
        else
            main.command.bewegung.set(wort);
    }
}
