/*
 * Checks that SmoothAndEfficientAnimator, updated over real time, ends on its destination and
 * widens the view, index 2 of the current values, on the way when the pan is long. The helper
 * records the widest value seen, so that tests can compare how far different settings zoom out.
 */
package ctvt.anim;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SmoothAndEfficientAnimatorTest {
	/** Runs the animator to its destination and returns the widest viewport on the way. */
	private static float widthOnTheWay(SmoothAndEfficientAnimator animator, float... destination) throws InterruptedException {
		animator.setDestination(destination);
		float widest = 0;
		for (int updates = 0; animator.update(); updates++) {
			assertTrue(updates < 2000, "arrives");
			widest = Math.max(widest, animator.getCurrent()[2]);
			Thread.sleep(2);
		}
		assertArrayEquals(destination, animator.getCurrent(), 0.01f);
		return widest;
	}

	@Test
	void zoomsOutOnALongPan() throws InterruptedException {
		SmoothAndEfficientAnimator animator = new SmoothAndEfficientAnimator();
		animator.setSpeedZoom(10);
		animator.setCurrent(0, 0, 10, 10);
		float widest = widthOnTheWay(animator, 1000, 0, 10, 10);
		// Start and end widths are both 10, so a widest value above 100 means the path zoomed out
		// more than tenfold.
		assertTrue(widest > 100);

		// moving up more zooms out further
		animator.setMoveUp(3);
		// Reset to the start, because the previous run left the animator at its destination.
		animator.setCurrent(0, 0, 10, 10);
		assertTrue(widthOnTheWay(animator, 1000, 0, 10, 10) > 2 * widest);
	}

	@Test
	void arrivesWhenBothCentresCoincide() throws InterruptedException {
		SmoothAndEfficientAnimator animator = new SmoothAndEfficientAnimator();
		animator.setCurrent(0, 0, 100, 100);
		// Both rectangles share the centre (50,50), so the width on the way may not exceed the
		// start width of 100 beyond a small float tolerance.
		assertTrue(widthOnTheWay(animator, 25, 25, 50, 50) <= 100.01f);
	}
}
