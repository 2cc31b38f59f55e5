/*
 * Loads ColorBrewer palettes once into the INSTANCE singleton from a tab-separated resource, then
 * serves them as color arrays or as mappers from t in [0,1] to a color. The constructor groups
 * rows by scale name and then by class count. getColors turns a name and count into an array of
 * Colors, and the other factories build on it. ColorBrewerColorChooser is a Swing panel that lists
 * every loaded scale and count, previews each one as a gradient, and acts as a ColorMapper for the
 * current choice.
 */
package ctvt.color;

import java.awt.Color;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.logging.Logger;

/**
 * Color scales from ColorBrewer, read from a bundled tab-separated resource.
 */
public enum ColorBrewer {
	INSTANCE;
	
	private final String RESOURCE_PATH = "/ctvt/resources/ColorBrewer.txt";
	
	/**
	 * Palette of one scale name: each distinct color name is parsed once, and each class count
	 * maps to the ordered names of its colors.
	 */
	private static class ColorScale {
		LinkedHashMap<String, Color> colorsByName;
		LinkedHashMap<Integer, String[]> scalesByClassCount;

		ColorScale () {  // default constructor
			colorsByName = new LinkedHashMap<String, Color>();
			scalesByClassCount = new LinkedHashMap<Integer,String[]> ();
		}
	}
	
	private final LinkedHashMap<String,ColorScale> colorScales;
	
	/**
	 * Runs once, when INSTANCE is first used, so the resource is parsed before any static method
	 * reads colorScales. On an IOException a warning is logged and the scales read so far stay
	 * available.
	 */
	ColorBrewer () {
		this.colorScales = new LinkedHashMap<String, ColorScale>();

		URL url = ColorBrewer.class.getResource(RESOURCE_PATH);
		try {
			java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(url.openStream()));
			reader.readLine(); // garbage, reads the headers row
			String line = reader.readLine();

			String [] fields = line.split("\t");
			// the list of scales ends with a row of empty fields
			do {
				// Only the first row of each group supplies the scale id and class count; that row
				// and the following rows each add one color, classCount rows in all.
				String colorScaleId = fields[0];

				Integer classCount = Integer.valueOf(fields[1]);

				ColorScale colorScale;
				if (!colorScales.containsKey(colorScaleId)) {
					colorScale = new ColorScale();
					colorScales.put(colorScaleId, colorScale);
				} else {
					colorScale = colorScales.get(colorScaleId);
				}

				String [] colorsInScale = new String[classCount.intValue()];
				// Consumes exactly classCount rows, so after the loop line and fields already hold
				// the first row of the next group, which the outer loop reuses.
				for (int i = 0; i < classCount.intValue(); i++) {
					String colorName = fields[5];
					// A color name already seen in this scale keeps its first Color, so the RGB
					// columns are parsed once per name.
					if (!colorScale.colorsByName.containsKey(colorName)) {
						int r = Integer.valueOf(fields[6]);
						int g = Integer.valueOf(fields[7]);
						int b = Integer.valueOf(fields[8]);

						Color c = new Color(r, g, b);

						colorScale.colorsByName.put(colorName, c);
					}
					colorsInScale[i] = colorName;
					line = reader.readLine();
					fields = line.split("\t");
				}

				// A repeated scale id and count replaces the earlier array.
				colorScale.scalesByClassCount.put(classCount, colorsInScale);
			} while (!"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t".equals(line));
			reader.close();
		} catch (java.io.IOException e) {
			Logger.getAnonymousLogger().warning("Could not read ColorBrewer colors from URL '" + url + "' !");
		}
	}
	
	/**
	 * t is clamped to [0,1] and flipped when inverted. In discrete mode, with 5 classes, t = 0.6
	 * gives (int) 3.0 = 3, and t = 1 is held at index 4. In continuous mode the colors sit at
	 * i/(classCount-1); t = 0.6 gives indices 2 and 3, a1 = 0.5, a2 = 0.75 and p = 0.4. Continuous
	 * mode needs classCount of at least 2.
	 */
	public static ColorMapper getColorMapper(final String colorScaleName, final int classCount, final boolean inverted, final boolean continuous) {
		return new ColorMapper() {
			private final Color colors[];

			{
				// Normal order: getColor inverts t itself.
				colors = ColorBrewer.getColors(colorScaleName, classCount, false);
			}
			
			public Color getColor (float t) {
				if (t < 0) t = 0;
				if (t > 1) t = 1;
				if (inverted) {
					t = 1-t;
				}

				Color c;

				if (!continuous) {
					int colorIndex = Math.min(classCount - 1, (int) (t * classCount));
					c = colors[colorIndex];
				} else {
					// Capping at classCount - 2 keeps colorIndex2 in range; t = 1 then lands on
					// the last color with p = 1.
					int colorIndex1 = Math.min(classCount - 2, (int) (t * (classCount-1)));
					int colorIndex2 = colorIndex1 + 1 ;

					Color color1 = colors[colorIndex1];
					Color color2 = colors[colorIndex2];

					float a1 = (float) colorIndex1 / (classCount - 1);
					float a2 = (float) colorIndex2 / (classCount - 1);

					float p = (t-a1)/(a2-a1); // t, normalised to the local segment [0,1]
					c  = ColorUtil.interpolateRGB(color1, color2, p);
				}
				return c;
			}
		};
	}
	
	/**
	 * The scale is evaluated once, at t, and every later input gets that single color.
	 */
	public static ColorMapper getConstantColorColorMapper(final String colorScaleName, final int classCount, final boolean inverted, final boolean continuous, final float t) {
		return new ConstantColorColorMapper(getColor(colorScaleName, classCount, inverted, continuous, t));
	}
	
	/**
	 * The two-tone mapper receives the scale's colors, already reversed when inverted is true.
	 */
	public static TwoToneColorMapper getTwoToneColorMapper(final String colorScaleName, final int classCount, final boolean inverted) {
		return new DefaultTwoToneColorMapper(getColors(colorScaleName, classCount, inverted));
	}

	/**
	 * Builds a new mapper on each call, so each call repeats the lookup in getColors.
	 */
	public static Color getColor(final String colorScaleName, final int classCount, final boolean inverted, final boolean continuous, final float t) {
		return ColorBrewer.getColorMapper(colorScaleName, classCount, inverted, continuous).getColor(t);
	}
	
	/**
	 * The name and the class count must both be present in the loaded data. Inversion writes entry
	 * i into slot length-1-i, so with 3 classes the third color comes first.
	 */
	public static Color[] getColors(final String colorScaleName, final int classCount, final boolean inverted) {
		Color[] colors = new Color[classCount];
		for (int i=0; i<colors.length; i++) {
			colors[inverted ? colors.length-1-i : i] = INSTANCE.colorScales.get(colorScaleName).colorsByName.get(INSTANCE.colorScales.get(colorScaleName).scalesByClassCount.get(classCount)[i]);
		}
		return colors;
	}
	
	public static ColorBrewerColorChooser createColorBrewerColorChooser () {
		return new ColorBrewerColorChooser();
	}
	public static class ColorBrewerColorChooser extends javax.swing.JPanel implements ColorMapper {
		javax.swing.JComboBox<ColorComboItem> comboColor;

		javax.swing.JCheckBox cbInvert;
		javax.swing.JCheckBox cbContinuous;
		
		ColorComponent cellRendererComponent = new ColorComponent();

		private String colorScaleName=null;
		private int colorScaleColorCount=-1;
		private boolean inverted = false;
		private boolean continuous = false;

		/**
		 * The fields start at YlGn with 3 classes, normal order and discrete mode. Combo items
		 * follow the load order of scales and, within each scale, of class counts.
		 */
		private ColorBrewerColorChooser () {
			setColorScaleName("YlGn");
			setColorScaleColorCount(3);
			setInverted(false);
			setContinuous(false);

			java.util.Vector<ColorComboItem> items = new java.util.Vector<ColorComboItem>();
			for (String name : ColorBrewer.INSTANCE.colorScales.keySet()) {
				for (Integer count : ColorBrewer.INSTANCE.colorScales.get(name).scalesByClassCount.keySet()) {
					items.add(new ColorComboItem(name, count));
				}
			}
			comboColor = new javax.swing.JComboBox<ColorComboItem>(items);
			// One shared ColorComponent renders every cell. setOpaque(false) stops the renderer
			// from filling its background, so the gradient drawn in paintComponent stays under the
			// label text.
			comboColor.setRenderer(new javax.swing.ListCellRenderer<ColorComboItem>() {
				public java.awt.Component getListCellRendererComponent (javax.swing.JList<? extends ColorComboItem> list, ColorComboItem value, int index, boolean isSelected, boolean cellHasFocus) {
					cellRendererComponent.setOpaque(false);
					cellRendererComponent.setText(value.toString());
					cellRendererComponent.setItem(value);
					return cellRendererComponent;
				}
			});
			comboColor.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setColorScaleName(((ColorComboItem) comboColor.getSelectedItem()).getItemName());
					setColorScaleColorCount(((ColorComboItem) comboColor.getSelectedItem()).getItemCount());
				}
			});

			cbInvert = new javax.swing.JCheckBox ("Invert");
			cbInvert.addActionListener(new java.awt.event.ActionListener () {
				public void actionPerformed (java.awt.event.ActionEvent e) {
					setInverted(cbInvert.isSelected());
					// Repainting lets the previews pick up the new flag, because ColorComponent
					// reads inverted and continuous at paint time.
					comboColor.repaint();
				}
			});

			cbContinuous = new javax.swing.JCheckBox ("Continuous");
			cbContinuous.addActionListener(new java.awt.event.ActionListener () {
				public void actionPerformed (java.awt.event.ActionEvent e) {
					setContinuous(cbContinuous.isSelected());
					comboColor.repaint();
				}
			});

			this.setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));
			this.add(comboColor);
			this.add(cbInvert);
			this.add(cbContinuous);
		}

		public Color getColor (float t) {
			return ColorBrewer.getColor(colorScaleName, colorScaleColorCount, inverted, continuous, t);
		}
		
		public void setColorScaleName (String colorScaleName) { this.colorScaleName = colorScaleName; }
		public String getColorScaleName () { return colorScaleName; }

		public void setColorScaleColorCount (int colorScaleColorCount) { this.colorScaleColorCount = colorScaleColorCount; }
		public int getColorScaleColorCount () { return this.colorScaleColorCount; }

		public void setInverted (boolean inverted) { this.inverted = inverted; }
		public boolean isInverted () { return this.inverted; }
		
		public void setContinuous (boolean continuous) { this.continuous = continuous; }
		public boolean isContinuous () { return this.continuous; }

		class ColorComboItem {
			String itemName;
			Integer itemCount;

			String label = null;
			
			public ColorComboItem (String name, Integer count) {
				this.itemName = name;
				this.itemCount = count;
			}
			public String getItemName () { return itemName; }
			public Integer getItemCount () { return itemCount; }
			public String toString () {
				if (this.label==null) {
					this.label = this.itemName + " (" + this.itemCount + ")";
				}
				return this.label;
			}
		}

		class ColorComponent extends javax.swing.DefaultListCellRenderer {
			private ColorComboItem item = null;

			public ColorComponent () {
				super();
			}
			public void setItem (ColorComboItem comboItem) { item = comboItem; }


			/**
			 * Draws one vertical line per pixel column with t = x / width, then lets the
			 * superclass paint the label on top.
			 */
			protected void paintComponent (java.awt.Graphics g) {

				for (int x=0; x<this.getWidth(); x++) {
					g.setColor(ColorBrewer.getColor(item.getItemName(), item.getItemCount(), inverted, continuous, (float)x/this.getWidth()));
					g.drawLine(x, 0, x, this.getHeight());
				}
				super.paintComponent(g);
			}
		}

	} // ColorBrewerColorChooser
	
	public static void main (String[] args) {
		javax.swing.JFrame f = new javax.swing.JFrame();
		f.getContentPane().add(createColorBrewerColorChooser());
		f.pack();
		f.setVisible(true);
	}
}
