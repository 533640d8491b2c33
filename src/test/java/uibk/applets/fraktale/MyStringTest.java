package uibk.applets.fraktale;

import static org.junit.Assert.assertEquals;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;

import org.junit.Test;

public class MyStringTest {

	/** Das Wort, wie Fraktale.paint es liest, ohne das 'z' hinter dem Ende. */
	static String lies(MyString wort) throws Exception {
		StringBuffer s = new StringBuffer();
		wort.initIterator();
		do {
			s.append(wort.getIterZeichen());
		} while (wort.next());
		// The read includes one character past the end; dropping the last character removes it.
		return s.substring(0, s.length() - 1);
	}

	@Test
	public void replaceAllErsetztJedesZeichenEinmal() throws Exception {
		MyString wort = new MyString("fmf");
		wort.replaceAll('f', "fpf");
		assertEquals("fpfmfpf", lies(wort));
		// das Lesen endet genau einmal und beginnt dann wieder vorne
		assertEquals("fpfmfpf", lies(wort));
		// An empty replacement leaves the word unchanged; m is not removed.
		wort.replaceAll('m', "");
		assertEquals("fpfmfpf", lies(wort));
	}

	@Test
	public void vollBelegterHeapIstKeinSpeichermangel() throws Exception {
		// surefire startet die Tests mit -Xms gleich -Xmx (pom.xml)
		MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
		assertEquals(heap.getMax(), heap.getCommitted());
		// checkMemory must not throw when the committed heap already equals the maximum.
		MyString.checkMemory();
	}
}
