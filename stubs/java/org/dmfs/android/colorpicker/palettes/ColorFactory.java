// Stand-in for the colour picker library, which no registry here serves: a small working picker
// with just the members that this app calls.
package org.dmfs.android.colorpicker.palettes;

import android.graphics.Color;

/**
 * Computes the colour at index of count colours.
 */
public interface ColorFactory {

	int getColor(int index, int count);

	ColorFactory RAINBOW = new RainbowColorFactory(1f, 1f);
	ColorFactory PASTEL = new RainbowColorFactory(0.35f, 1f);
	ColorFactory RED = new ColorShadeFactory(0f);
	ColorFactory ORANGE = new ColorShadeFactory(30f);
	ColorFactory YELLOW = new ColorShadeFactory(60f);
	ColorFactory GREEN = new ColorShadeFactory(120f);
	ColorFactory CYAN = new ColorShadeFactory(180f);
	ColorFactory BLUE = new ColorShadeFactory(240f);
	ColorFactory PURPLE = new ColorShadeFactory(280f);
	ColorFactory PINK = new ColorShadeFactory(320f);

	/**
	 * Hues around the colour wheel at one saturation and value.
	 */
	class RainbowColorFactory implements ColorFactory {

		private final float mSaturation;
		private final float mValue;

		public RainbowColorFactory(float saturation, float value) {
			mSaturation = saturation;
			mValue = value;
		}

		@Override
		public int getColor(int index, int count) {
			return Color.HSVToColor(new float[] { 360f * index / count, mSaturation, mValue });
		}
	}

	/**
	 * Shades of one hue: pale to full in the first half, full to dark in the second.
	 */
	class ColorShadeFactory implements ColorFactory {

		private final float mHue;

		public ColorShadeFactory(float hue) {
			mHue = hue;
		}

		@Override
		public int getColor(int index, int count) {
			float position = 2f * (index + 1) / (count + 1);
			return Color.HSVToColor(new float[] { mHue, Math.min(position, 1f), Math.min(2f - position, 1f) });
		}
	}

	/**
	 * Takes turns among its factories, so that in a grid as wide as there are factories each
	 * column holds one factory's colours.
	 */
	class CombinedColorFactory implements ColorFactory {

		private final ColorFactory[] mFactories;

		public CombinedColorFactory(ColorFactory... factories) {
			mFactories = factories;
		}

		@Override
		public int getColor(int index, int count) {
			int n = mFactories.length;
			return mFactories[index % n].getColor(index / n, (count + n - 1) / n);
		}
	}
}
