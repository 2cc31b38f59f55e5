/*
 * Checks ColorBrewer, which reads named colour scales from a resource and builds colour arrays,
 * colour mappers and a Swing chooser from them. The three-class YlGn scale gives the reference
 * colours. Mappers take a value from 0 to 1: discrete ones pick a class bin and continuous ones
 * interpolate between class colours. Inversion reverses either the colour order or the value, not
 * both. The window test runs main and inspects the frame it shows.
 */
package ctvt.color;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ColorBrewerTest {
	static final Color YLGN_LOW = new Color(247, 252, 185);
	static final Color YLGN_MID = new Color(173, 221, 142);
	static final Color YLGN_HIGH = new Color(49, 163, 84);

	/**
	 * Allows one unit per channel, to absorb rounding of interpolated colours.
	 */
	static void assertColor(int r, int g, int b, Color c) {
		assertEquals(r, c.getRed(), 1, "red of " + c);
		assertEquals(g, c.getGreen(), 1, "green of " + c);
		assertEquals(b, c.getBlue(), 1, "blue of " + c);
	}

	@Test
	void windowShowsTheChooserWithEveryScale() throws Exception {
		ColorBrewer.main(new String[0]);
		Frame frame = null;
		// The frame opened by main is found among all frames as one that is showing.
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing()) frame = f;
		}
		assertNotNull(frame);
		try {
			ColorBrewer.ColorBrewerColorChooser chooser = (ColorBrewer.ColorBrewerColorChooser) ((javax.swing.JFrame) frame).getContentPane().getComponent(0);
			JComboBox<ColorBrewer.ColorBrewerColorChooser.ColorComboItem> combo = chooser.comboColor;
			// The first item is YlGn with 3 classes, whose colours the swatch check below uses.
			assertEquals(265, combo.getItemCount());
			assertEquals("YlGn (3)", combo.getItemAt(0).toString());
			assertEquals("Invert", chooser.cbInvert.getText());
			assertEquals("Continuous", chooser.cbContinuous.getText());

			// the swatch of an item is its scale drawn from left to right
			BufferedImage image = new BufferedImage(90, 20, BufferedImage.TYPE_INT_RGB);
			// The renderer component is painted on the event thread into a 90×20 image. With three
			// classes each colour covers about 30 pixels, so x = 2, 45 and 87 fall in the first,
			// second and third bands.
			SwingUtilities.invokeAndWait(() -> {
				java.awt.Component swatch = combo.getRenderer().getListCellRendererComponent(new JList<>(), combo.getItemAt(0), 0, false, false);
				swatch.setSize(90, 20);
				swatch.paint(image.getGraphics());
			});
			assertEquals(YLGN_LOW.getRGB(), image.getRGB(2, 0));
			assertEquals(YLGN_MID.getRGB(), image.getRGB(45, 0));
			assertEquals(YLGN_HIGH.getRGB(), image.getRGB(87, 0));
		} finally {
			// Disposes the frame even when an assertion fails, so that it does not stay open.
			frame.dispose();
		}
	}

	@Test
	void scalesAreReadFromTheResource() {
		assertArrayEquals(new Color[] { YLGN_LOW, YLGN_MID, YLGN_HIGH }, ColorBrewer.getColors("YlGn", 3, false));
		// Set3 with 12 classes at value 1 gives its last class colour, which the chooser test
		// expects again for the last combo item.
		assertColor(255, 237, 111, ColorBrewer.getColorMapper("Set3", 12, false, false).getColor(1));
		// 0.5 falls in the middle of the three bins, [1/3, 2/3).
		assertEquals(YLGN_MID, ColorBrewer.getColor("YlGn", 3, false, false, 0.5f));
		// The constant mapper takes its colour from the scale at 0.9 and answers that colour for
		// any value, here 0.
		assertEquals(YLGN_HIGH, ColorBrewer.getConstantColorColorMapper("YlGn", 3, false, false, 0.9f).getColor(0));
		// Three colours give two segments over −1 to 1, and 0.5 is halfway through the upper one,
		// from MID to HIGH.
		DefaultTwoToneColorMapperTest.assertSegment(ColorBrewer.getTwoToneColorMapper("YlGn", 3, false), 0.5f, YLGN_MID, 0.5f, YLGN_HIGH, 0.5f);
	}

	@Test
	void invertedScalesRunBackwards() {
		assertArrayEquals(new Color[] { YLGN_HIGH, YLGN_MID, YLGN_LOW }, ColorBrewer.getColors("YlGn", 3, true));
		// Inverted, the lowest value, −1, starts the first segment with the high colour at full
		// weight.
		DefaultTwoToneColorMapperTest.assertSegment(ColorBrewer.getTwoToneColorMapper("YlGn", 3, true), -1, YLGN_HIGH, 1, YLGN_MID, 0);

		// the mapper inverts t itself, so it must not get reversed colours as well
		assertEquals(YLGN_HIGH, ColorBrewer.getColorMapper("YlGn", 3, true, false).getColor(0));
		// Continuous and inverted together: 0.125 is read from the far end of the scale, at 0.875.
		assertColor(76, 155, 199, ColorBrewer.getColorMapper("RdBu", 5, true, true).getColor(0.125f));
	}

	@Test
	void discreteBinsClampAndContinuousInterpolates() {
		ColorMapper discrete = ColorBrewer.getColorMapper("YlGn", 3, false, false);
		// Bins are thirds, and values outside 0 to 1 clamp to the end colours. 0.33 is still below
		// 1/3 and gives the low colour, and 0.34 gives the middle one.
		assertEquals(YLGN_LOW, discrete.getColor(-0.5f));
		assertEquals(YLGN_LOW, discrete.getColor(0.33f));
		assertEquals(YLGN_MID, discrete.getColor(0.34f));
		assertEquals(YLGN_HIGH, discrete.getColor(1));
		assertEquals(YLGN_HIGH, discrete.getColor(1.5f));

		ColorMapper continuous = ColorBrewer.getColorMapper("YlGn", 3, false, true);
		assertEquals(YLGN_LOW, continuous.getColor(0));
		assertEquals(YLGN_MID, continuous.getColor(0.5f));
		assertEquals(YLGN_HIGH, continuous.getColor(1));
		// halfway between the second and the third class
		assertColor(111, 192, 113, continuous.getColor(0.75f));
	}

	@Test
	void unknownScaleOrClassCountThrows() {
		// An unknown scale name and an unknown class count both end in a NullPointerException.
		assertThrows(NullPointerException.class, () -> ColorBrewer.getColors("NoSuchScale", 3, false));
		assertThrows(NullPointerException.class, () -> ColorBrewer.getColorMapper("YlGn", 42, false, false));
	}

	@Test
	void chooserMapsWithWhatIsPicked() {
		ColorBrewer.ColorBrewerColorChooser chooser = ColorBrewer.createColorBrewerColorChooser();
		// A new chooser starts on the first combo item, YlGn with 3 classes, not inverted and
		// discrete.
		assertEquals(YLGN_LOW, chooser.getColor(0));

		chooser.comboColor.setSelectedIndex(chooser.comboColor.getItemCount() - 1);
		assertColor(255, 237, 111, chooser.getColor(1));

		chooser.comboColor.setSelectedIndex(0);
		// doClick(0) toggles the checkbox and fires its listeners at once, so the next getColor
		// already reflects the change.
		chooser.cbInvert.doClick(0);
		assertEquals(YLGN_HIGH, chooser.getColor(0));

		// Invert is switched back off before Continuous is switched on, so 0.75 gives the plain
		// mean of MID and HIGH.
		chooser.cbInvert.doClick(0);
		chooser.cbContinuous.doClick(0);
		assertColor(111, 192, 113, chooser.getColor(0.75f));
	}
}
