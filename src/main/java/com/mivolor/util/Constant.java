/*
 * Static tables for the settings screens: background resources with matching thumbnails, two
 * sixteen-entry colour palettes, a plain colour list and the time-format labels. Positions carry
 * meaning: one background index selects the same entry in both background arrays, and the tests
 * expect the first colour of the picker to be MATERIAL_COLORS_PRIMARY[0].
 */
package com.mivolor.util;

import android.graphics.Color;

import com.dorvavo.voicelockscreen.R;

/**
 * Fixed data of the app: backgrounds, colour palettes and time formats.
 */
public class Constant {

	// Full-size backgrounds and their thumbnails, in the same order and of the same length.
	public static final int[] img_backgrounds = { R.drawable.bg1,
			R.drawable.bg2, R.drawable.bg3 };
	/**
	 * Thumbnail i stands for background i. The test taps grid cell 2, which shows
	 * img_background_small[2], and expects img_backgrounds[2] to be stored.
	 */
	public static final int[] img_background_small = { R.drawable.bg1_small,
			R.drawable.bg2_small, R.drawable.bg3_small };

	// Material design 500 shades
	public static final int[] MATERIAL_COLORS_PRIMARY = { 0xffF44336,
			0xffE91E63, 0xff9C27B0, 0xff673AB7, 0xff3F51B5, 0xff2196F3,
			0xff03A9F4, 0xff00BCD4, 0xff009688, 0xff4CAF50, 0xff8BC34A,
			0xffCDDC39, 0xffFFEB3B, 0xffFFC107, 0xffFF9800, 0xffFF5722 };

	// Material design 900 shades
	public static final int[] MATERIAL_COLORS_SECONDARY = { 0xffB71C1C,
			0xff880E4F, 0xff4A148C, 0xff311B92, 0xff1A237E, 0xff0D47A1,
			0xff01579B, 0xff006064, 0xff004D40, 0xff1B5E20, 0xff33691E,
			0xff827717, 0xffF57F17, 0xffFF6F00, 0xffE65100, 0xffBF360C };

	/**
	 * Colours built from android.graphics.Color constants rather than palette values.
	 */
	public static final int[] COLORS = { Color.BLACK, Color.DKGRAY,
			Color.GRAY, Color.LTGRAY, Color.WHITE, Color.RED, Color.GREEN,
			Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA };

	// SetTimeActivity maps index 0 to the 12-hour clock.
	public static final String[] TIME_FORMAT = { "12 hours", "24 hours" };
}
