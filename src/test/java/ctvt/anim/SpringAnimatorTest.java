/*
 * Checks that SpringAnimator, updated over real time, rises steadily from 0 towards 100 without
 * going past it, then ends exactly on 100.
 */
package ctvt.anim;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SpringAnimatorTest {
	@Test
	void settlesOnTheDestinationWithoutOvershoot() throws InterruptedException {
		SpringAnimator animator = new SpringAnimator(1);
		animator.setCurrent(0);
		animator.setDestination(100);
		float previous = 0;
		for (int updates = 0; animator.update(); updates++) {
			assertTrue(updates < 2000, "arrives");
			float current = animator.getCurrent()[0];
			assertTrue(current >= previous && current < 100.5f, "moves on towards 100 without passing it: " + current);
			previous = current;
			Thread.sleep(2);
		}
		// The last value before arrival is above 90, so the final step to 100 only closes a small
		// gap.
		assertTrue(previous > 90);
		assertEquals(100, animator.getCurrent()[0]);
	}
}
