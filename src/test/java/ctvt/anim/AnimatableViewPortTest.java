/*
 * Checks AnimatableViewPort by creating it at a start rectangle, giving it a destination with an
 * animation style and calling update until it reports no more movement. The current rectangle is
 * always read through getCurrentViewPort into a fresh Rectanglef. Linear is checked step by step,
 * the timed styles only on arrival, Instant with no update at all, and stop only for its effect on
 * the arrived flag.
 */
package ctvt.anim;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import ctvt.anim.AnimatableViewPort.AnimationStyle;
import ctvt.geom.Rectanglef;

class AnimatableViewPortTest {
	private static final Rectanglef START = new Rectanglef(0, 0, 100, 100);
	private static final Rectanglef DESTINATION = new Rectanglef(50, 20, 40, 40);

	/**
	 * Compares position and size as one four-element array with a 0.01 tolerance, so a failure
	 * shows all four values together.
	 */
	private static void assertAt(Rectanglef expected, AnimatableViewPort viewPort) {
		Rectanglef current = new Rectanglef();
		viewPort.getCurrentViewPort(current);
		assertArrayEquals(new float[] { expected.pos.x, expected.pos.y, expected.size.x, expected.size.y },
				new float[] { current.pos.x, current.pos.y, current.size.x, current.size.y }, 0.01f);
	}

	/**
	 * Loops while update returns true and fails after 2000 updates, so a viewport that never
	 * arrives fails instead of hanging. The 2 ms sleep lets styles driven by elapsed time make
	 * progress, and hasArrived must agree once the loop ends.
	 */
	private static void updateUntilArrived(AnimatableViewPort viewPort) throws InterruptedException {
		for (int updates = 0; viewPort.update(); updates++) {
			assertTrue(updates < 2000, "arrives");
			Thread.sleep(2);
		}
		assertTrue(viewPort.hasArrived());
	}

	@Test
	void movesToItsDestination() throws InterruptedException {
		AnimatableViewPort viewPort = new AnimatableViewPort(START);
		viewPort.setDestination(DESTINATION, AnimationStyle.Linear);
		assertFalse(viewPort.hasArrived());
		// The first Linear step closes a tenth of each gap: x 0 + 0.1 × 50 = 5, y 0 + 0.1 × 20 =
		// 2, width and height 100 + 0.1 × (40 − 100) = 94.
		assertTrue(viewPort.update());
		// a tenth of the way
		assertAt(new Rectanglef(5, 2, 94, 94), viewPort);
		updateUntilArrived(viewPort);
		assertAt(DESTINATION, viewPort);
	}

	@Test
	void eachViewPortKeepsItsOwnPath() {
		AnimatableViewPort viewPort = new AnimatableViewPort(START);
		AnimatableViewPort other = new AnimatableViewPort(START);
		viewPort.setDestination(DESTINATION, AnimationStyle.Linear);
		other.setDestination(new Rectanglef(-100, -100, 10, 10), AnimationStyle.Linear);
		viewPort.update();
		// The other viewport's far-off destination does not change this one's first step, which
		// still matches the tenth computed above.
		assertAt(new Rectanglef(5, 2, 94, 94), viewPort);

		// updated before any destination is set, a new viewport stays where it starts
		AnimatableViewPort idle = new AnimatableViewPort(DESTINATION);
		assertFalse(idle.update());
		assertAt(DESTINATION, idle);
	}

	@Test
	void timedStylesArriveAndInstantJumps() throws InterruptedException {
		for (AnimationStyle style : new AnimationStyle[] { AnimationStyle.Spring, AnimationStyle.SmoothAndEfficient }) {
			AnimatableViewPort viewPort = new AnimatableViewPort(START);
			viewPort.setDestination(DESTINATION, style);
			updateUntilArrived(viewPort);
			assertAt(DESTINATION, viewPort);
		}
		AnimatableViewPort instant = new AnimatableViewPort(START);
		instant.setDestination(DESTINATION, AnimationStyle.Instant);
		assertTrue(instant.hasArrived());
		assertAt(DESTINATION, instant);
	}

	@Test
	void stopOnlySetsArrived() {
		AnimatableViewPort viewPort = new AnimatableViewPort(START);
		viewPort.setDestination(DESTINATION, AnimationStyle.Linear);
		viewPort.stop();
		assertTrue(viewPort.hasArrived());
		assertAt(START, viewPort);
		// After stop, update still returns true and hasArrived turns false again, so stop changes
		// the arrived flag and leaves the position where it was.
		assertTrue(viewPort.update());
		assertFalse(viewPort.hasArrived());
	}
}
