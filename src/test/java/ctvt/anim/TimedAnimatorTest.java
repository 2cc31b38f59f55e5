/*
 * Checks that TimedAnimator, updated over real time, moves its two values from (0,10) to (10,30)
 * along the straight line y = 10 + 2x with x never decreasing. It must end exactly on the
 * destination and stay there on later updates.
 */
package ctvt.anim;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimedAnimatorTest {
	@Test
	void movesInAStraightLineAndStopsAtTheDestination() throws InterruptedException {
		TimedAnimator animator = new TimedAnimator(2, 50);
		animator.setCurrent(0, 10);
		animator.setDestination(10, 30);
		float previous = 0;
		for (int updates = 0; animator.update(); updates++) {
			assertTrue(updates < 1000, "arrives");
			float[] current = animator.getCurrent();
			assertEquals(10 + 2 * current[0], current[1], 1e-3f);
			assertTrue(current[0] >= previous && current[0] < 10);
			previous = current[0];
			Thread.sleep(5);
		}
		assertArrayEquals(new float[] { 10, 30 }, animator.getCurrent());
		Thread.sleep(5);
		// Once the animator has arrived, further updates return false and leave the values at the
		// destination.
		assertFalse(animator.update());
		assertArrayEquals(new float[] { 10, 30 }, animator.getCurrent());
	}
}
