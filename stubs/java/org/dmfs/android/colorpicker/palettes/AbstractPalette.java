// Stand-in for the colour picker library, which no registry here serves: a small working picker
// with just the members that this app calls.
package org.dmfs.android.colorpicker.palettes;

/**
 * A named set of colours, laid out in a number of columns.
 */
public abstract class AbstractPalette {

	public abstract String getId();

	public abstract String getName();

	public abstract int getNumberOfColors();

	public abstract int getNumberOfColumns();

	public abstract int getColor(int index);

	public abstract String getColorName(int index);
}
