/*
 * Checks SphericalAnimator moving a point across the surface of a sphere of radius 10 about
 * (1,2,3), from one point on that sphere to another.
 */
package ctvt.anim;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SphericalAnimatorTest {
	@Test
	void movesAlongTheSphereToTheDestination() {
		SphericalAnimator animator = new SphericalAnimator(3, 0.0001f);
		animator.setSphere(10, 1, 2, 3);
		animator.setCurrent(11, 2, 3);
		animator.setDestination(1, 12, 3);
		assertTrue(animator.update());
		// a tenth of the quarter circle
		double step = Math.toRadians(9);
		// The start is the centre plus (10,0,0) and the destination the centre plus (0,10,0), a
		// 90° arc. One update covers a tenth of it, 9°, in the x-y plane.
		assertArrayEquals(new float[] { 1 + 10 * (float) Math.cos(step), 2 + 10 * (float) Math.sin(step), 3 }, animator.getCurrent(), 1e-3f);
		for (int updates = 0; animator.update(); updates++) {
			assertTrue(updates < 1000, "arrives");
			float[] c = animator.getCurrent();
			// Every intermediate point must stay at radius 10 from the centre.
			assertEquals(10, Math.sqrt((c[0] - 1) * (c[0] - 1) + (c[1] - 2) * (c[1] - 2) + (c[2] - 3) * (c[2] - 3)), 1e-3);
		}
		assertArrayEquals(new float[] { 1, 12, 3 }, animator.getCurrent());
	}
}
