/*
 * Static helpers that blend two colors by a parameter t, either component-wise in RGB or through
 * HSB; ColorBrewer's continuous mode and DefaultColorMapper call them.
 */
package ctvt.color;

import java.awt.Color;

public class ColorUtil {
	/**
	 * Only the first three components are blended, and the result is opaque. For example, red to
	 * blue at t = 0.5 gives (0.5, 0, 0.5). The float Color constructor rejects components outside
	 * [0,1], so t must stay in that range.
	 */
	public static Color interpolateRGB (Color c0, Color c1, float t) {
		float [] cc0 = new float[4];
		float [] cc1 = new float[4];
		c0.getComponents(cc0);
		c1.getComponents(cc1);
		return new Color (	cc0[0] + (cc1[0]-cc0[0])*t,
							cc0[1] + (cc1[1]-cc0[1])*t,
							cc0[2] + (cc1[2]-cc0[2])*t);
	}
	
	public static float[] interpolateRGB(float[] cc0, float[] cc1, float t, float[] result) {
		// A null result array, or one of the wrong length, is replaced, so callers must use the
		// returned array.
		if (result==null || result.length!=cc0.length) {
			result=new float[cc0.length];
		}
		for (int i = 0; i<result.length; i++) {
			result[i] = cc0[i] + (cc1[i]-cc0[i])*t;
		}
		return result;
	}
	
	public static Color interpolateHSB (Color c0, Color c1, float t) {
		float [] cc0 = new float[3];
		float [] cc1 = new float[3];
		java.awt.Color.RGBtoHSB(c0.getRed(), c0.getGreen(), c0.getBlue(), cc0);
		java.awt.Color.RGBtoHSB(c1.getRed(), c1.getGreen(), c1.getBlue(), cc1);
		// Hue is blended as a plain number, so hues 0.9 and 0.1 at t = 0.5 give 0.5.
		return java.awt.Color.getHSBColor (	cc0[0] + (cc1[0]-cc0[0])*t,
											cc0[1] + (cc1[1]-cc0[1])*t,
											cc0[2] + (cc1[2]-cc0[2])*t);
	}

	/**
	 * Expects one color to be null. A lone c0 keeps its hue and brightness while its saturation
	 * falls from 1 to 0 as t rises; a lone c1 raises saturation from 0 to 1 instead. When both are
	 * given, the c1 result replaces the c0 one.
	 */
	public static Color interpolateSaturation (Color c0, Color c1, float t) {
		float [] cc0 = new float[3];
		float [] cc1 = new float[3];
		Color ct = null;

		if (c0!=null) {
			java.awt.Color.RGBtoHSB(c0.getRed(), c0.getGreen(), c0.getBlue(), cc0);
			ct = java.awt.Color.getHSBColor(	cc0[0],
												1-t,
												cc0[2]);
		}
		if (c1!=null) {
			java.awt.Color.RGBtoHSB(c1.getRed(), c1.getGreen(), c1.getBlue(), cc1);
			ct = java.awt.Color.getHSBColor(	cc1[0],
												t,
												cc1[2]);
		}
		return ct;
	}

	/**
	 * Same scheme as interpolateSaturation, applied to brightness.
	 */
	public static Color interpolateValue (Color c0, Color c1, float t) {
		float [] cc0 = new float[3];
		float [] cc1 = new float[3];
		Color ct = null;

		if (c0!=null) {
			java.awt.Color.RGBtoHSB(c0.getRed(), c0.getGreen(), c0.getBlue(), cc0);
			ct = java.awt.Color.getHSBColor(	cc0[0],
												cc0[1],
												1-t);
		}
		if (c1!=null) {
			java.awt.Color.RGBtoHSB(c1.getRed(), c1.getGreen(), c1.getBlue(), cc1);
			ct = java.awt.Color.getHSBColor(	cc1[0],
												cc1[1],
												t);
		}
		return ct;
	}

	public static Color interpolateSaturationAndValue (Color c0, Color c1, float t) {
		float [] cc0 = new float[3];
		float [] cc1 = new float[3];
		java.awt.Color.RGBtoHSB(c0.getRed(), c0.getGreen(), c0.getBlue(), cc0);
		java.awt.Color.RGBtoHSB(c1.getRed(), c1.getGreen(), c1.getBlue(), cc1);
		return java.awt.Color.getHSBColor (	cc1[0],
											cc0[1] + (cc1[1]-cc0[1])*t,
											cc0[2] + (cc1[2]-cc0[2])*t);
	}
}
