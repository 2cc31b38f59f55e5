package ctvt.color;

import java.awt.Color;

public class DefaultTwoToneColorMapper implements TwoToneColorMapper {
	/**
	 * Colors used for mapping if the constructor without arguments is called.
	 */
	public static final Color DEFAULT_COLORS[] = new Color[] { Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN };
	
	/**
	 * Holds all colors used for this mapper.
	 */
	private final Color colors[];
	
	/**
	 * Creates a mapper with the default colors red, orange, yellow and green, in this order.
	 */
	public DefaultTwoToneColorMapper() {
		this(DEFAULT_COLORS);
	}
	
	/**
	 * Creates a mapper with the given list of colors.
	 * @param colors the initial list of colors. It is copied into an internal list, so modifing the given array's
	 * elements will not affect this mapper.
	 */
	public DefaultTwoToneColorMapper(Color[] colors) {
		// At least two colors are needed, or the segment size below divides by zero.
		this.colors = new Color[colors.length];
		System.arraycopy(colors, 0, this.colors, 0, colors.length);
	}
	
	/* (non-Javadoc)
	 * @see ctvt.color.TwoToneColorMapper#getSegmentDistribution(float, float[])
	 */
	@Override
	public void getSegmentDistribution(float value, float[] segmentDistribution) {		
		float p=segmentPosition(value);
		// keep the position inside the segment so that it can be used as distribution. With 4
		// colors, value 0 gives p = 1.5, so the weights are 0.5 and 0.5; a boundary gives weight
		// 1 to the segment's first end, but value 1 ends the last segment with weight 1.
		p-=segmentIndex(p);
				
		segmentDistribution[0] = 1-p;
		segmentDistribution[1] = p; 
	}

	/* (non-Javadoc)
	 * @see ctvt.color.TwoToneColorMapper#getSegmentColors(float, java.awt.Color[])
	 */
	@Override
	public void getSegmentColors(float value, Color[] segmentColors) {
		// find which segment it is and return the colors for it
		int i=segmentIndex(segmentPosition(value));
		// Value 0 with 4 colors gives i = 1 and j = 2. Value 1 stays in the last segment, i = 2.
		int j=i+1;
		
		segmentColors[0]=colors[i];
		segmentColors[1]=colors[j];
	}
	
	/**
	 * The position of value counted in segments: its integer part is the segment, the rest the
	 * place inside it. Both methods use it, so colors and weights always describe the same segment.
	 */
	private float segmentPosition(float value) {
		// find the proper segment:
		// 1. find the segment size
		float segSize = 1.0f / (colors.length - 1);
		
		// 2. normalize value so that it is in [0, 1]; values outside [-1, 1] map like the nearer end
		float p=Math.max(0, Math.min(1, 0.5f*value + 0.5f));
		
		// 3. count it in segments
		return p/segSize;
	}
	
	/**
	 * The segment's first color; value 1 ends the last segment instead of starting one past it.
	 */
	private int segmentIndex(float position) {
		return Math.min(colors.length-2, (int)position);
	}
	
}
