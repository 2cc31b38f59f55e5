/*
 * Checks FractionalAnimator, which moves its current values by a fixed fraction of the remaining
 * gap on each update until update returns false, ending exactly on the destination.
 */
package ctvt.anim;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FractionalAnimatorTest {
	@Test
	void closesAFractionOfTheGapEachUpdate() {
		FractionalAnimator animator = new FractionalAnimator(1);
		animator.setCurrent(0);
		animator.setDestination(100);
		assertTrue(animator.update());
		// With one value and the default fraction of a tenth: 0 + 0.1 × 100 = 10, then 10 + 0.1 ×
		// 90 = 19.
		assertEquals(10, animator.getCurrent()[0], 1e-4f);
		assertTrue(animator.update());
		assertEquals(19, animator.getCurrent()[0], 1e-4f);
		for (int updates = 0; animator.update(); updates++) {
			assertTrue(updates < 1000, "arrives");
		}
		// Compared with no tolerance, so the last step must land exactly on 100.
		assertEquals(100, animator.getCurrent()[0]);
	}

	@Test
	void snapsUnderEpsilonAndKeepsMovingWhenRetargeted() {
		FractionalAnimator animator = new FractionalAnimator(2, 0.01f, 0.5f);
		animator.setCurrent(0.05f, 0);
		animator.setDestination(0, 0);
		// Starting this close to the destination, one update already finishes and reports no
		// movement.
		assertFalse(animator.update());
		assertArrayEquals(new float[] { 0, 0 }, animator.getCurrent());

		animator.setDestination(10, 0);
		assertTrue(animator.update());
		assertEquals(5, animator.getCurrent()[0], 1e-4f);
		// A new destination during movement is approached from the current value: 5 + 0.5 × (−10 −
		// 5) = −2.5.
		animator.setDestination(-10, 0);
		assertTrue(animator.update());
		assertEquals(-2.5f, animator.getCurrent()[0], 1e-4f);
	}
}
