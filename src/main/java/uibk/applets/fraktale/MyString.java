package uibk.applets.fraktale;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;

import uibk.mtk.lang.Messages;

/**
 * Speichert einen String.
 */

public class MyString {

    /**
     * This is a node of a singly linked list of characters.
     */
    private class Element {
        public char bu;
        public Element next;

        Element(char c) {
            bu = c;
        }
    }

    /**
     * The head node starts as a placeholder 'z'. addString overwrites it, and an empty input
     * leaves that single 'z' in place.
     */
    private final Element first = new Element('z');
    private Element aktuell = first;

    MyString(String alpha) throws Exception {
        addString(first, alpha);
    }

    public void replaceAll(char regex, String replacement) throws Exception {
        checkMemory();

        Element e = first;
        // An empty replacement leaves the word unchanged, so symbols are never deleted.
        if (replacement.length() > 0)
            while (e != null) {
                if (e.bu == regex) {
                    // addString returns the last inserted node. The scan therefore resumes after
                    // the inserted text and never expands it again in the same pass.
                    e = addString(e, replacement);
                }
                e = e.next;
            }
        checkMemory();
    }

    private Element addString(Element e, String alpha) throws Exception {
        if (alpha == null || alpha.length() <= 0)
            return e;
        // The matched node is reused for the first character, so the head reference never changes.
        e.bu = alpha.charAt(0);
        Element oldNext = e.next;

        for (int i = 1; i < alpha.length(); i++) {
            e.next = new Element(alpha.charAt(i));
            checkMemory();
            e = e.next;
        }
        // Reattach the rest of the list after the inserted characters
        if (oldNext != null)
            e.next = oldNext;
        return e;
    }

    public char getIterZeichen() throws Exception {
        checkMemory();
        // When the iterator has run past the end, 'z' is returned.
        return aktuell != null ? aktuell.bu : 'z';
    }

    public void initIterator() {
        aktuell = first;
    }

    /**
     * Returns false exactly once after the end of the word and rewinds to the head at the same
     * time.
     */
    public boolean next() {
        if (aktuell == null) {
            initIterator();
            return false;
        } else
            aktuell = aktuell.next;
        return true;
    }

    public void printString() {
        Element e = first;
        while (e != null) {
            System.out.print(e.bu);
            e = e.next;
        }
        System.out.println("");
    }

    public static void checkMemory() throws Exception {
        MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
        MemoryUsage memoryUseMXBean = memoryMXBean.getHeapMemoryUsage();
        // Headroom is the maximum heap minus the heap in use (the committed heap may reach the
        // maximum while little of it is used). If it is 1000 bytes or less, building stops with
        // an exception; without a defined maximum (-1) there is nothing to check.
        long mem = memoryUseMXBean.getMax() - memoryUseMXBean.getUsed();
        if (memoryUseMXBean.getMax() >= 0 && mem <= 1000)
            throw new Exception(Messages.getString(
                    "uibk.applets.fraktale.messages", "MyString.1")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
