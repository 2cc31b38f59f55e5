/*
 * Checks ColorUtil's interpolation helpers: RGB between two colours or two float arrays, and
 * saturation or value scales built from a minimum colour with an optional maximum. The array form
 * writes into the given result when its length matches and returns a new array otherwise.
 */
package ctvt.color;

import static ctvt.color.ColorBrewerTest.assertColor;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class ColorUtilTest {
	@Test
	void interpolatesColoursAndArrays() {
		// Each channel is 0 + 0.25 × 255 = 63.75, which rounds to 64.
		assertColor(64, 64, 64, ColorUtil.interpolateRGB(Color.BLACK, Color.WHITE, 0.25f));

		float[] result = new float[2];
		assertSame(result, ColorUtil.interpolateRGB(new float[] { 0, 10 }, new float[] { 8, 30 }, 0.25f, result));
		// Element by element: 0 + 0.25 × 8 = 2 and 10 + 0.25 × 20 = 15.
		assertArrayEquals(new float[] { 2, 15 }, result);
	}

	@Test
	void floatResultIsReplacedWhenItsLengthDiffers() {
		float[] tooLong = new float[3];
		float[] replaced = ColorUtil.interpolateRGB(new float[] { 0, 0 }, new float[] { 1, 1 }, 0.5f, tooLong);
		assertNotSame(tooLong, replaced);
		assertArrayEquals(new float[] { 0.5f, 0.5f }, replaced);
		// The array of the wrong length is left untouched.
		assertArrayEquals(new float[3], tooLong);
		// A null result also gets a new array.
		assertArrayEquals(new float[] { 0.5f, 0.5f }, ColorUtil.interpolateRGB(new float[] { 0, 0 }, new float[] { 1, 1 }, 0.5f, null));
	}

	/**
	 * Red at 0.75 towards grey gives green and blue of 255 × 0.75 ≈ 191. At 0.75 towards black,
	 * red keeps 255 × 0.25 ≈ 64.
	 */
	@Test
	void saturationAndValueFallFromTheMinColour() {
		// with only the min colour the scale runs from it towards grey, or towards black
		assertColor(255, 191, 191, ColorUtil.interpolateSaturation(Color.RED, null, 0.75f));
		assertColor(64, 0, 0, ColorUtil.interpolateValue(Color.RED, null, 0.75f));
		// with both, the max colour wins
		assertColor(0, 0, 255, ColorUtil.interpolateSaturation(Color.RED, Color.BLUE, 1));
	}
}
