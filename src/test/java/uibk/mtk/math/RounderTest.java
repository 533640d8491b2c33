/*
 * Checks Rounder on worked values, including a zero dist that leaves v unchanged.
 */
package uibk.mtk.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RounderTest {

	@Test
	public void rundet() {
		assertEquals(1.047, Rounder.roundNumPlacesNext(Math.PI / 3, 3), 0.0);
		assertEquals(1.0, Rounder.getUpperRoundValue(0.93, 0.4), 0.0);
		assertEquals(-1.0, Rounder.getLowerRoundValue(-0.93, 0.4), 0.0);
		// dist 40 gives e = floor(log10 40) = 1, so 123.4 becomes 12.34 steps, is floored to 12
		// and comes back as 120.
		assertEquals(120.0, Rounder.getLowerRoundValue(123.4, 40), 0.0);
		assertEquals(0.93, Rounder.getUpperRoundValue(0.93, 0), 0.0);
	}
}
