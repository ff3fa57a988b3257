/*
 * Checks the main screen: the buttons that open each setting screen, the rate prompt driven by the
 * open counter, the overflow menu's share, policy and exit items, and the lock toggle that needs
 * both locks before it starts LockScreenService.
 */
package com.dorvavo.voicelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

	@Test
	public void buttonsOpenTheSettingScreens() {
		MainActivity main = start(MainActivity.class);
		assertNotNull(((TextView) main.findViewById(R.id.txt_main_title)).getTypeface());
		// With fresh settings the lock is off, so the off icon is shown.
		assertEquals(R.drawable.lock_off, resId(main.btn_lock.getDrawable()));

		assertStarts(SetNameActivity.class, click(main, main.findViewById(R.id.btn_name_setting)));
		assertStarts(SetBackgroundActivity.class, click(main, main.findViewById(R.id.btn_bg_setting)));
		assertStarts(SetTimeActivity.class, click(main, main.findViewById(R.id.btn_time_setting)));
		assertStarts(SetDateActivity.class, click(main, main.findViewById(R.id.btn_date_setting)));
		// With no locks set, the lock-setting button opens SetVoicePasswordActivity directly
		// instead of a lock screen.
		assertStarts(SetVoicePasswordActivity.class, click(main, main.findViewById(R.id.btn_lock_setting)));
	}

	@Test
	public void rateDialogShowsOnCountsTwoFiveAndTen() {
		// Each count is the counter value before a start. The prompt appears for 2, 5 and 10, and
		// every start adds one; for example, 5 becomes 6.
		int[] counts = { 1, 2, 3, 5, 6, 10 };
		boolean[] shown = { false, true, false, true, false, true };
		for (int i = 0; i < counts.length; i++) {
			ShadowAlertDialog.reset();
			settings.setAppOpenCounter(counts[i]);
			start(MainActivity.class);
			assertEquals("count " + counts[i], shown[i], ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals(counts[i] + 1, settings.getAppOpenCounter());
		}
	}

	@Test
	public void rateDialogButtons() {
		settings.setAppOpenCounter(2);
		MainActivity main = start(MainActivity.class);
		// The neutral button leaves noThanks false, while the negative one sets it. showRateDialog
		// is called directly to get a second prompt on the same screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(settings.getNoThanks());
		main.showRateDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(settings.getNoThanks());
		settings.setNoThanks(false);

		settings.setAppOpenCounter(5);
		main = start(MainActivity.class);
		// The positive button also sets noThanks and opens this app's store page.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(settings.getNoThanks());
		assertEquals("market://details?id=com.dorvavo.voicelockscreen",
				shadowOf(main).getNextStartedActivity().getDataString());

		// Once declined, no prompt and no counting any more.
		ShadowAlertDialog.reset();
		settings.setAppOpenCounter(10);
		start(MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The counter stays at 10, because no increment happens after a decline.
		assertEquals(10, settings.getAppOpenCounter());
	}

	@Test
	public void menuSharesOpensPolicyAndExits() {
		MainActivity main = start(MainActivity.class);
		// Clicking the settings button opens the popup, and the menu listener is then called
		// directly for each item.
		main.btn_main_setting.performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

		listener.onMenuItemClick(popup.getMenu().findItem(R.id.Share_app));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent in EXTRA_INTENT, and the text is this app's
		// store link.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://play.google.com/store/apps/details?id=com.dorvavo.voicelockscreen",
				share.getStringExtra(Intent.EXTRA_TEXT));

		listener.onMenuItemClick(popup.getMenu().findItem(R.id.privacy));
		// The privacy item opens the url_policy string as its data.
		assertEquals(main.getString(R.string.url_policy), shadowOf(main).getNextStartedActivity().getDataString());

		listener.onMenuItemClick(popup.getMenu().findItem(R.id.Exit));
		assertTrue(main.isFinishing());
	}

	@Test
	public void lockButtonNeedsBothLocksThenStartsAndStopsTheService() {
		MainActivity main = start(MainActivity.class);
		ImageView lock = main.btn_lock;
		settings.setIsVoiceLock(true);
		// With only the voice lock set, the toggle refuses with a toast and the password flag
		// stays false.
		lock.performClick();
		assertEquals("Please, set password first", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.getIsPwdSet());

		settings.setIsPincodeLock(true);
		// With both locks set, the first click turns the lock on and starts the service. The next
		// click turns it off and stops the service, switching the icon each time.
		lock.performClick();
		assertTrue(settings.getIsPwdSet());
		assertEquals(R.drawable.lock_on, resId(lock.getDrawable()));
		assertStarts(LockScreenService.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		lock.performClick();
		assertFalse(settings.getIsPwdSet());
		assertEquals(R.drawable.lock_off, resId(lock.getDrawable()));
		assertStarts(LockScreenService.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
	}
}
