package ctvt.geom;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ClippingTest {
	private final float[] c0 = new float[2], c1 = new float[2];

	@Test
	void clipsSegmentsAndMeetsCircles() {
		assertTrue(Clipping.clip(-5, 5, 15, 5, 0, 10, 0, 10, c0, c1));
		assertArrayEquals(new float[] { 0, 5 }, c0);
		assertArrayEquals(new float[] { 10, 5 }, c1);
		assertTrue(Clipping.lineIntersectsRectangle(-5, 5, 15, 5, 0, 10, 0, 10));
		assertFalse(Clipping.lineIntersectsRectangle(-5, 12, 15, 12, 0, 10, 0, 10));

		float[] t = new float[2];
		assertTrue(Clipping.lineCircleIntersection(0, 0, 4, 0, 2, 0, 1, t));
		assertArrayEquals(new float[] { 0.75f, 0.25f }, t, 1e-6f);
	}

	@Test
	void clipsAcrossTwoEdgesAndRejectsOutsideSegments() {
		// a diagonal cut by the top and the right edge
		assertTrue(Clipping.clip(5, 12, 12, 5, 0, 10, 0, 10, c0, c1));
		assertArrayEquals(new float[] { 7, 10 }, c0, 1e-5f);
		assertArrayEquals(new float[] { 10, 7 }, c1, 1e-5f);
		// a diagonal passing outside the corner
		assertFalse(Clipping.clip(8, 14, 14, 8, 0, 10, 0, 10, c0, c1));
		assertFalse(Clipping.clip(-5, 12, 15, 12, 0, 10, 0, 10, c0, c1));
	}

	@Test
	void circlesOutOfReachAreMissed() {
		float[] t = new float[2];
		assertFalse(Clipping.lineCircleIntersection(0, 5, 4, 5, 2, 0, 1, t));
		// the line would meet the circle, the segment stops short of it
		assertFalse(Clipping.lineCircleIntersection(0, 0, 1, 0, 5, 0, 1, t));
		// roots are those of the whole line
		assertTrue(Clipping.lineCircleIntersection(-1, 0, 1, 0, 0, 0, 2, t));
		assertArrayEquals(new float[] { 1.5f, -0.5f }, t, 1e-6f);
	}
}
