/*
 * Runs both Misc parsers on the letters used in the fractal words, checking the valid results and
 * that every rejection message begins with the field name.
 */
package uibk.mtk.math.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import uibk.mtk.lang.InputException;

public class MiscTest {
	static final char[] VAR = {'f', 'p', 'm', 'v', 'e', 'x'};

	@Test
	public void zeichenlisten() throws Exception {
		assertEquals("fpf", Misc.parseCharListValue("Wort", ',', VAR, "f, p,f"));
		assertEquals("", Misc.parseCharListValue("Wort", ',', VAR, "  "));
		// "f,q" fails because q is not in VAR, and "ff" fails because each comma-separated part
		// must be exactly one character.
		for (String text : new String[] {"f,q", "ff"}) {
			try {
				Misc.parseCharListValue("Wort", ',', VAR, text);
				fail(text);
			} catch (InputException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Wort"));
			}
		}
	}

	@Test
	public void ausdruecke() throws Exception {
		assertEquals(Math.PI / 3, Misc.parseDoubleValue("pi/3", "p", 0.0, Math.PI, null), 1e-12);
		// Grenzen gehoeren dazu
		assertEquals(Math.PI, Misc.parseDoubleValue("pi", "p", 0.0, Math.PI, null), 0.0);
		assertEquals(0.6, Misc.parseDoubleValue("0.6", "Faktor", null, null, true), 0.0);
		// "()" is not a valid expression, pi+0.001 is above max, -0.001 is below min, and 0 with
		// positive TRUE is rejected because the value must be greater than 0.
		String[][] falsch = {{"()", null}, {"pi+0.001", null}, {"-0.001", null}, {"0", "true"}};
		for (String[] f : falsch) {
			try {
				Misc.parseDoubleValue(f[0], "Winkel", 0.0, Math.PI, f[1] == null ? null : Boolean.TRUE);
				fail(f[0]);
			} catch (InputException e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith("Winkel"));
			}
		}
	}
}
