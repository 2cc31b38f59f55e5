/*
 * Maps t to a color between a min and a max color by dispatching on the chosen InterpolationSpace
 * to the matching ColorUtil blend. The no-argument constructor uses yellow to red in HSB.
 */
package ctvt.color;

import java.awt.Color;
import java.util.logging.Logger;

public class DefaultColorMapper implements ColorMapper {
	private Color minColor;
	private Color maxColor;
	
	private InterpolationSpace interpolationSpace;
	
	public DefaultColorMapper () {
		this(Color.YELLOW, Color.RED, InterpolationSpace.HSB);
	}

	public DefaultColorMapper (Color minC, Color maxC, InterpolationSpace iSpace) {
		// Saturation and Value blends expect one null color to set the direction; with both colors
		// set, only maxColor shapes the result.
		if (iSpace == InterpolationSpace.Saturation && minC!=null && maxC!=null) {
			Logger.getAnonymousLogger().warning("When using saturation-based color scales, either minColor or maxColor should be null to indicate direction of the color scale.");
		}
		if (iSpace == InterpolationSpace.Value && minC!=null && maxC!=null) {
			Logger.getAnonymousLogger().warning("When using value-based color scales, either minColor or maxColor should be null to indicate direction of the color scale.");
		}		
		setMinColor(minC);
		setMaxColor(maxC);
		setInterpolationSpace(iSpace);
	}

	public enum InterpolationSpace { RGB, HSB, Saturation, Value, SaturationAndValue };

	public Color getColor (float t) {
		switch (interpolationSpace) {
		case RGB: 
			return ColorUtil.interpolateRGB(minColor, maxColor, t);
		case HSB: 
			return ColorUtil.interpolateHSB(minColor, maxColor, t);
		case Saturation:
			return ColorUtil.interpolateSaturation(minColor, maxColor, t);
		case Value:
			return ColorUtil.interpolateValue(minColor, maxColor, t);
		case SaturationAndValue:
			return ColorUtil.interpolateSaturationAndValue(minColor, maxColor, t);
		}
		// Every enum constant returns inside the switch, so no listed space reaches this line.
		return java.awt.Color.RED;
	}
	
	/**
	 * Setters store values unchecked; a null color works only with the Saturation and Value
	 * spaces.
	 */
	public void setMinColor (Color minColor) { this.minColor = minColor; } 
	public Color getMinColor () { return this.minColor; }
	
	public void setMaxColor (Color maxColor) { this.maxColor = maxColor; }
	public Color getMaxColor () { return this.maxColor; }
	
	public void setInterpolationSpace (InterpolationSpace colorSpace) { this.interpolationSpace = colorSpace; }
	public InterpolationSpace getInterpolationSpace () { return this.interpolationSpace; }
}
