package ctvt.color;

import java.awt.Color;

/**
 * Callers pair segmentColors[0] and [1] with weights [0] and [1]. Both methods fill
 * caller-supplied arrays of at least two entries.
 */
public interface TwoToneColorMapper {
	/**
	 * Fills the given array with the interpolation weights of the two ends of the segment the given value
	 * should be mapped to.
	 * 
	 * @param value a real number. A common assumption about this number is that it is in [-1, 1], but it is not
	 * strictly necessary. There is no constraint on how mapping of this number to a segment or an interpolation 
	 * parameter should be done.
	 * @param segmentDistribution an array for this method to store the weights in. At the end of the method
	 * execution, its first two entries hold the weights of the first and second segment end respectively.
	 */
	public void getSegmentDistribution(float value, float[] segmentDistribution);
	
	/**
	 * Puts the two segment-end colors for the given value to colors array which must be large enough to hold two
	 * colors starting from index 0. 
	 * 
	 * @param value a real number. A common assumption about this number is that it is in [-1, 1], but it is not
	 * strictly necessary. There is no constraint on how mapping of this number to a segment or an interpolation 
	 * parameter should be done.
	 * 
	 * @param colors an array to return colors for the given value.
	 */
	public void getSegmentColors(float value, Color[] colors);
}
