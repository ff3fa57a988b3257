/*
 * Opens each setting screen as the main screen's button does, then checks both the stored setting
 * and a newly started NumberLockScreenActivity. Covered are the name toggle and dialog, the
 * background grid, the time format and toggle, the date toggle and the three colour pickers.
 * lockScreen builds a new lock screen on every call, so it reflects the settings as they are at
 * that moment.
 */
package com.dorvavo.voicelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.mivolor.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsScreensTest extends AppTest {

	/** Opens a setting screen as the main screen's button does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(int button) {
		MainActivity main = start(MainActivity.class);
		Intent intent = click(main, main.findViewById(button));
		try {
			// The target class is taken from the started intent's component, so the test follows
			// the button's real destination.
			return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			// Rethrown as an AssertionError so a missing class fails the test instead of requiring
			// a throws clause.
			throw new AssertionError(e);
		}
	}

	static NumberLockScreenActivity lockScreen() {
		// Flag 0 opens a plain lock screen, used here only to read what it displays.
		return start(NumberLockScreenActivity.class, new Intent().putExtra("ispasswordsetted", 0));
	}

	/** Taps the first colour of the picker that the colour button opens. */
	static void pickFirstColor(FragmentActivity activity, int colorButton) {
		activity.findViewById(colorButton).performClick();
		// Pending fragment transactions are executed so the picker dialog is attached before it is
		// looked up.
		activity.getSupportFragmentManager().executePendingTransactions();
		Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("")).getDialog();
		// In the picker dialog, the custom container's first child is the picker and that picker's
		// second child is the colour grid. Item 0 is the first colour, and picking it closes the
		// dialog.
		ViewGroup picker = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
		((GridView) picker.getChildAt(1)).performItemClick(null, 0, 0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void nameTogglesAndSavesThroughTheDialog() {
		SetNameActivity name = open(R.id.btn_name_setting);
		// The name display starts on, so the first click turns it off and hides the name on the
		// lock screen; the second click turns it back on.
		name.name_enable.performClick();
		assertFalse(settings.getIsName());
		assertEquals(R.drawable.setting_off, resId(name.name_enable.getDrawable()));
		assertEquals(View.INVISIBLE, lockScreen().txt_name.getVisibility());
		name.name_enable.performClick();
		assertTrue(settings.getIsName());
		assertEquals(R.drawable.setting_on, resId(name.name_enable.getDrawable()));

		// Save stores the text. Reopening the dialog pre-fills "Alice", and cancel closes it
		// without storing "Bob".
		name.findViewById(R.id.name_set).performClick();
		name.etxt_name.setText("Alice");
		name.dialog_name.findViewById(R.id.name_save).performClick();
		assertEquals("Alice", settings.getName());

		name.findViewById(R.id.name_set).performClick();
		assertEquals("Alice", name.etxt_name.getText().toString());
		name.etxt_name.setText("Bob");
		name.dialog_name.findViewById(R.id.name_cancel).performClick();
		assertFalse(name.dialog_name.isShowing());
		assertEquals("Alice", settings.getName());
		assertEquals("Alice", lockScreen().txt_name.getText().toString());
	}

	@Test
	public void pickedBackgroundShowsOnTheLockScreen() {
		SetBackgroundActivity background = open(R.id.btn_bg_setting);
		// Grid cell 2 shows thumbnail 2. Tapping it stores the matching full background and
		// finishes the screen, and the lock screen then uses that background.
		View cell = background.grid_bg.getAdapter().getView(2, null, background.grid_bg);
		ImageView image = (ImageView) cell.findViewById(R.id.img_bg);
		assertEquals(Constant.img_background_small[2], resId(image.getDrawable()));
		image.performClick();
		assertTrue(background.isFinishing());
		assertEquals(Constant.img_backgrounds[2], settings.getBgResourceId());
		assertEquals(Constant.img_backgrounds[2], resId(lockScreen().rl_lock_screen.getBackground()));
	}

	@Test
	public void timeTogglesAndTakesTheHourFormat() {
		SetTimeActivity time = open(R.id.btn_time_setting);
		time.findViewById(R.id.time_format).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The format dialog starts on index 0, "12 hours"; choosing index 1 and confirming
		// switches to the 24-hour clock.
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		dialog.getListView().performItemClick(null, 1, 1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(settings.getIsTime12Formate());
		NumberLockScreenActivity lock = lockScreen();
		// A 24-hour time, hours 00 to 23, is shown and the AM/PM label is hidden.
		assertTrue(lock.Time.getText().toString().matches("([01]\\d|2[0-3]):[0-5]\\d"));
		assertEquals(View.INVISIBLE, lock.ampm.getVisibility());

		settings.setIsTime12Formate(true);
		lock = lockScreen();
		// In 12-hour mode the hours run 00 to 12 and the label reads AM or PM.
		assertTrue(lock.Time.getText().toString().matches("(0\\d|1[0-2]):[0-5]\\d"));
		assertTrue(lock.ampm.getText().toString().matches("AM|PM"));

		// The time display starts on, so one click turns it off and hides the time.
		time.time_enable.performClick();
		assertFalse(settings.getIsTime());
		assertEquals(R.drawable.setting_off, resId(time.time_enable.getDrawable()));
		assertEquals(View.INVISIBLE, lockScreen().Time.getVisibility());
	}

	@Test
	public void dateToggles() {
		SetDateActivity date = open(R.id.btn_date_setting);
		// The date reads as a word, a comma, a two-digit day, a month word and a four-digit year.
		assertTrue(lockScreen().Date.getText().toString().matches("\\w+, \\d\\d \\w+ \\d{4}"));
		date.date_enable.performClick();
		assertFalse(settings.getIsDate());
		assertEquals(R.drawable.setting_off, resId(date.date_enable.getDrawable()));
		assertEquals(View.INVISIBLE, lockScreen().Date.getVisibility());
		date.date_enable.performClick();
		assertTrue(settings.getIsDate());
	}

	@Test
	public void pickedColoursShowOnTheLockScreen() {
		// The expected value is the first picker colour, index 0 of the primary palette, for all
		// three pickers.
		int color = Constant.MATERIAL_COLORS_PRIMARY[0];
		pickFirstColor(open(R.id.btn_name_setting), R.id.name_color);
		pickFirstColor(open(R.id.btn_time_setting), R.id.time_color);
		pickFirstColor(open(R.id.btn_date_setting), R.id.date_color);
		assertEquals(color, settings.getNameColor());
		assertEquals(color, settings.getTimeColor());
		assertEquals(color, settings.getDateColor());
		NumberLockScreenActivity lock = lockScreen();
		assertEquals(color, lock.txt_name.getCurrentTextColor());
		assertEquals(color, lock.Time.getCurrentTextColor());
		assertEquals(color, lock.Date.getCurrentTextColor());
	}
}
