// Stand-in for the colour picker library, which no registry here serves: a small working picker
// with just the members that this app calls.
package org.dmfs.android.colorpicker.palettes;

import java.util.Random;

/**
 * A palette of count random opaque colours, drawn once when it is made.
 */
public class RandomPalette extends FactoryPalette {

	private static final Random RANDOM = new Random();

	public RandomPalette(String id, String name, int count) {
		super(id, name, new ColorFactory() {
			@Override
			public int getColor(int index, int count) {
				return 0xff000000 | RANDOM.nextInt(0x1000000);
			}
		}, count);
	}
}
