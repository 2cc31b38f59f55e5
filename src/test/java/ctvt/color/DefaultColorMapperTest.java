/*
 * Checks DefaultColorMapper between a min and a max colour in each InterpolationSpace, and its
 * defaults of yellow at 0 and red at 1.
 */
package ctvt.color;

import static ctvt.color.ColorBrewerTest.assertColor;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import ctvt.color.DefaultColorMapper.InterpolationSpace;

class DefaultColorMapperTest {
	@Test
	void mapsBetweenTwoColoursInEverySpace() {
		// RGB midway between red and blue: 255 × 0.5 rounds to 128 in the red and blue channels.
		assertColor(128, 0, 128, new DefaultColorMapper(Color.RED, Color.BLUE, InterpolationSpace.RGB).getColor(0.5f));
		// hue runs from red (0) to blue (2/3) through green
		assertColor(0, 255, 0, new DefaultColorMapper(Color.RED, Color.BLUE, InterpolationSpace.HSB).getColor(0.5f));
		// With no min colour, Saturation and Value at 0.25 match ColorUtil's results for red at
		// 0.75, so the scale reaches the full max colour at 1.
		assertColor(255, 191, 191, new DefaultColorMapper(null, Color.RED, InterpolationSpace.Saturation).getColor(0.25f));
		assertColor(64, 0, 0, new DefaultColorMapper(null, Color.RED, InterpolationSpace.Value).getColor(0.25f));
		// hue from the max colour, saturation and brightness halfway between grey and blue
		assertColor(96, 96, 192, new DefaultColorMapper(Color.GRAY, Color.BLUE, InterpolationSpace.SaturationAndValue).getColor(0.5f));

		DefaultColorMapper defaults = new DefaultColorMapper();
		assertEquals(Color.YELLOW, defaults.getColor(0));
		assertEquals(Color.RED, defaults.getColor(1));
	}
}
