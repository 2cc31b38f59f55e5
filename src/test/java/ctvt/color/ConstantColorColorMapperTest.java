/*
 * Checks that ConstantColorColorMapper answers its single colour for any value, inside the 0 to 1
 * range or not, and that the no-argument constructor uses red.
 */
package ctvt.color;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class ConstantColorColorMapperTest {
	@Test
	void answersOneColourForEveryValue() {
		ColorMapper mapper = new ConstantColorColorMapper(Color.BLUE);
		assertEquals(Color.BLUE, mapper.getColor(0));
		assertEquals(Color.BLUE, mapper.getColor(0.7f));
		assertEquals(Color.BLUE, mapper.getColor(-12));
		assertEquals(Color.RED, new ConstantColorColorMapper().getColor(0.5f));
	}
}
