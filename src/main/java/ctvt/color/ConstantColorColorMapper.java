package ctvt.color;

import java.awt.Color;

public class ConstantColorColorMapper implements ColorMapper{
	/**
	 * The default color, used when the constructor without arguments is called.
	 */
	private static final Color DEFAULT_COLOR = Color.RED;
	
	/**
	 * The color this mapper will always return.
	 */
	private final Color color;
	
	/**
	 * Creates a mapper that always returns {@link #DEFAULT_COLOR}.
	 */
	public ConstantColorColorMapper() {
		this(DEFAULT_COLOR);
	}
	
	/**
	 * Creates a mapper that always returns the given color.
	 * @param color the color that will be returned by this mapper.
	 */
	public ConstantColorColorMapper(Color color) {
		// Stored as given. A null color is accepted and returned by every getColor call.
		this.color = color;
	}
	
	/**
	 * @return the single color used for this mapper.
	 */
	@Override
	public Color getColor (float ignored) {
		return color;
	}
}
