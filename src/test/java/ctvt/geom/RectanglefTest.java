/*
 * Checks Rectanglef as a position plus a size: derived points, containment, intersection, union
 * and crossing with a Linef.
 */
package ctvt.geom;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.vecmath.Point2f;
import javax.vecmath.Vector2f;

import org.junit.jupiter.api.Test;

class RectanglefTest {
	/**
	 * Compares exactly, with no tolerance.
	 */
	private static void assertRectangle(float x, float y, float w, float h, Rectanglef actual) {
		assertArrayEquals(new float[] { x, y, w, h }, new float[] { actual.pos.x, actual.pos.y, actual.size.x, actual.size.y });
	}

	@Test
	void cornersMiddlesAndCentre() {
		Rectanglef r = new Rectanglef(1, 2, 6, 8);
		// Corners run counter-clockwise from pos: (1,2), (1 + 6, 2), (7, 2 + 8), (1,10).
		assertEquals(List.of(new Point2f(1, 2), new Point2f(7, 2), new Point2f(7, 10), new Point2f(1, 10)), r.asPointList());
		assertEquals(new Point2f(7, 10), r.getMax());
		assertEquals(new Point2f(4, 6), r.getCenter());
		assertEquals(new Point2f(1, 6), r.getLeftMiddle());
		assertEquals(new Point2f(7, 6), r.getRightMiddle());
		assertEquals(new Point2f(4, 2), r.getLowerMiddle());
		assertEquals(new Point2f(4, 10), r.getUpperMiddle());
		// Half the diagonal: √(6² + 8²) / 2 = 5.
		assertEquals(5, r.getBoundingRadius(), 1e-6f);
		// The local frame keeps the size and moves pos to minus the centre, (−4,−6).
		assertRectangle(-4, -6, 6, 8, r.getLocalFrame());
	}

	@Test
	void containsOnlyTheMinimumEdges() {
		Rectanglef r = new Rectanglef(1, 2, 6, 8);
		// Containment is half-open: the minimum edges x = 1 and y = 2 are inside, while the
		// maximum edges x = 7 and y = 10 are not.
		assertTrue(r.contains(new Point2f(1, 2)));
		assertFalse(r.contains(new Point2f(7, 5)));
		assertFalse(r.contains(new Point2f(4, 10)));
		assertFalse(r.contains(new Point2f(0.9f, 5)));
	}

	@Test
	void intersectAndUnion() {
		Rectanglef a = new Rectanglef(0, 0, 2, 2);
		assertRectangle(1, 1, 1, 1, a.intersect(new Rectanglef(1, 1, 2, 2)));
		// disjoint: the width comes out negative
		Rectanglef b = new Rectanglef(3, 1, 2, 2);
		// The overlap in x would run from 3 to 2, giving width 2 − 3 = −1, so a negative size
		// marks rectangles that do not overlap.
		assertRectangle(3, 1, -1, 1, a.intersect(b));
		Rectanglef union = new Rectanglef();
		Rectanglef.union(a, b, union);
		// The union spans (0,0) to (5,3).
		assertRectangle(0, 0, 5, 3, union);
	}

	@Test
	void intersectsOnlyLinesThatCrossIt() {
		Rectanglef r = new Rectanglef(0, 0, 2, 2);
		// The horizontal line y = 1 crosses the middle. The edge line y = 0, the diagonal touching
		// only the corner (0,0) and the line y = 5 do not count as crossing.
		assertTrue(r.intersectsLine(new Linef(new Point2f(0, 1), new Vector2f(0, 1))));
		assertFalse(r.intersectsLine(new Linef(new Point2f(0, 0), new Vector2f(0, 1))));
		assertFalse(r.intersectsLine(new Linef(new Point2f(0, 0), new Vector2f(1, 1))));
		assertFalse(r.intersectsLine(new Linef(new Point2f(0, 5), new Vector2f(0, 1))));
	}
}
