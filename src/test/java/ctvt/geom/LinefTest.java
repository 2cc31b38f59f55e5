/*
 * Checks Linef built from two points or from a point and a normal: signed distances, normal,
 * direction, angle, origin, points along the line and a shifted local frame.
 */
package ctvt.geom;

import static org.junit.jupiter.api.Assertions.*;

import javax.vecmath.Point2f;
import javax.vecmath.Vector2f;

import org.junit.jupiter.api.Test;

class LinefTest {
	@Test
	void lineThroughTwoPoints() {
		Linef line = new Linef(new Point2f(0, 1), new Point2f(2, 1));
		// left of the direction is negative, right positive
		assertEquals(-1, line.getDistance(new Point2f(5, 2)), 1e-6f);
		assertEquals(1, line.getDistance(new Point2f(5, 0)), 1e-6f);
		// Direction (1,0) has normal (0,−1). The point (5,2) lies 1 above y = 1, and the normal
		// turns that into a distance of −1.
		assertEquals(new Vector2f(0, -1), line.getNormal());
		assertEquals(new Vector2f(1, 0), line.getDirection());
		// The angle matches the normal (0,−1), at −π/2, not the direction, which lies at 0.
		assertEquals(-Math.PI / 2, line.getAngle(), 1e-6);
		assertEquals(new Point2f(0, 1), line.getOrigin());
		// getP(3) lies 3 direction steps from the origin: (0,1) + 3 × (1,0).
		assertEquals(new Point2f(3, 1), line.getP(3));
		// seen from (0,3), the line lies 2 below the origin
		assertEquals(-2, line.toLocalFrame(new Point2f(0, 3)).getDistance(new Point2f(0, 0)), 1e-6f);
	}

	@Test
	void lineFromAPointAndANormal() {
		Linef line = new Linef(new Point2f(2, 5), new Vector2f(3, 0));
		// The normal (3,0) counts as unit length: (5,7) lies 5 − 2 = 3 along x from the line x =
		// 2, and (0,0) lies 2 before it.
		assertEquals(3, line.getDistance(new Point2f(5, 7)), 1e-6f);
		assertEquals(-2, line.getDistance(new Point2f(0, 0)), 1e-6f);
		assertEquals(new Point2f(2, 0), line.getOrigin());
		assertEquals(new Vector2f(0, 1), line.getDirection());
	}
}
