package ctvt.color;

import java.awt.Color;

/**
 * Maps a scalar, expected in [0, 1], to a color. Clamping is left to each implementation.
 */
public interface ColorMapper {
	/**
	 * @param value should be a real number in [0,1]
	 */
	public Color getColor (float value) ;
}
