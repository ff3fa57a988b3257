// Stand-in for the colour picker library, which no registry here serves: a small working picker
// with just the members that this app calls.
package org.dmfs.android.colorpicker.palettes;

/**
 * A palette of count colours that a ColorFactory computes.
 */
public class FactoryPalette extends ArrayPalette {

	public FactoryPalette(String id, String name, ColorFactory factory, int count) {
		this(id, name, factory, count, columnsFor(count));
	}

	public FactoryPalette(String id, String name, ColorFactory factory, int count, int columns) {
		super(id, name, colors(factory, count), columns);
	}

	private static int[] colors(ColorFactory factory, int count) {
		int[] colors = new int[count];
		for (int i = 0; i < count; i++) {
			colors[i] = factory.getColor(i, count);
		}
		return colors;
	}
}
