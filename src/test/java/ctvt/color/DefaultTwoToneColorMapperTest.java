/*
 * Checks DefaultTwoToneColorMapper, which splits values from −1 to 1 into segments between
 * consecutive colours and reports the two colours of a value's segment and the weight of each. The
 * default red, orange, yellow and green give three segments, each 2/3 wide. The static
 * assertSegment is also used by ColorBrewerTest.
 */
package ctvt.color;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class DefaultTwoToneColorMapperTest {
	private final TwoToneColorMapper mapper = new DefaultTwoToneColorMapper();

	private void assertSegment(float value, Color first, float firstWeight, Color second, float secondWeight) {
		assertSegment(mapper, value, first, firstWeight, second, secondWeight);
	}

	static void assertSegment(TwoToneColorMapper mapper, float value, Color first, float firstWeight, Color second, float secondWeight) {
		Color[] colors = new Color[2];
		float[] weights = new float[2];
		// Colours and weights come from two separate calls, each filling a caller-supplied array
		// of length 2.
		mapper.getSegmentColors(value, colors);
		mapper.getSegmentDistribution(value, weights);
		assertEquals(first, colors[0], "first colour at " + value);
		assertEquals(second, colors[1], "second colour at " + value);
		assertEquals(firstWeight, weights[0], 1e-5f, "first weight at " + value);
		assertEquals(secondWeight, weights[1], 1e-5f, "second weight at " + value);
	}

	@Test
	void weighsTheTwoColoursOfTheSegment() {
		assertSegment(-1, Color.RED, 1, Color.ORANGE, 0);
		assertSegment(0, Color.ORANGE, 0.5f, Color.YELLOW, 0.5f);
		// 0.5 lies in the last segment, from 1/3 to 1. It is (0.5 − 1/3) / (2/3) = 0.25 of the way
		// to green, so yellow keeps 0.75.
		assertSegment(0.5f, Color.YELLOW, 0.75f, Color.GREEN, 0.25f);
	}

	@Test
	void boundariesWeighTheColourThatSitsThere() {
		// At 1/3 the value starts the yellow–green segment, so yellow weighs 1.
		assertSegment(1f / 3, Color.YELLOW, 1, Color.GREEN, 0);
		// the top ends the last segment instead of wrapping round to the first colour
		assertSegment(1, Color.YELLOW, 0, Color.GREEN, 1);
	}

	@Test
	void valuesOutsideTheRangeMapLikeTheNearerEnd() {
		// Above 1 the result equals that at 1, and below −1 it equals that at −1.
		assertSegment(2, Color.YELLOW, 0, Color.GREEN, 1);
		assertSegment(-3, Color.RED, 1, Color.ORANGE, 0);
	}
}
