// Stand-in for the colour picker library, which no registry here serves: a small working picker
// with just the members that this app calls.
package org.dmfs.android.colorpicker.palettes;

import android.content.Context;
import android.content.res.Resources;

/**
 * A palette of given colours; a colour without a name is named by its hex value.
 */
public class ArrayPalette extends AbstractPalette {

	private final String mId;
	private final String mName;
	private final int[] mColors;
	private final int mColumns;
	private final String[] mColorNames;

	public ArrayPalette(String id, String name, int[] colors) {
		this(id, name, colors, columnsFor(colors.length));
	}

	public ArrayPalette(String id, String name, int[] colors, int columns) {
		this(id, name, colors, columns, null);
	}

	ArrayPalette(String id, String name, int[] colors, int columns, String[] colorNames) {
		mId = id;
		mName = name;
		mColors = colors;
		mColumns = columns;
		mColorNames = colorNames;
	}

	public static ArrayPalette fromResources(Context context, String id, int nameResId,
			int colorArrayResId, int colorNameArrayResId) {
		Resources resources = context.getResources();
		int[] colors = resources.getIntArray(colorArrayResId);
		return new ArrayPalette(id, resources.getString(nameResId), colors, columnsFor(colors.length),
				resources.getStringArray(colorNameArrayResId));
	}

	/**
	 * As close to a square as the number of colours allows.
	 */
	static int columnsFor(int count) {
		return (int) Math.ceil(Math.sqrt(count));
	}

	@Override
	public String getId() {
		return mId;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public int getNumberOfColors() {
		return mColors.length;
	}

	@Override
	public int getNumberOfColumns() {
		return mColumns;
	}

	@Override
	public int getColor(int index) {
		return mColors[index];
	}

	@Override
	public String getColorName(int index) {
		if (mColorNames != null && index < mColorNames.length)
			return mColorNames[index];
		return String.format("#%06X", 0xFFFFFF & mColors[index]);
	}
}
