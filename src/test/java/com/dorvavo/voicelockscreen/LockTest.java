/*
 * Exercises the lock flows end to end: setting the voice password and the PIN, the service that
 * raises the lock screen on screen-off, unlocking by voice or PIN, and reaching the lock settings
 * once both locks exist. speak fakes the recogniser by answering the request the activity started,
 * and type presses digit keys by their ids.
 */
package com.dorvavo.voicelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class LockTest extends AppTest {

	/** Taps btn_speak and answers the recogniser's request with the phrases. */
	static void speak(Activity activity, String... phrases) {
		activity.findViewById(R.id.btn_speak).performClick();
		Intent request = shadowOf(activity).getNextStartedActivity();
		// Confirms that btn_speak really started a speech-recognition request before that request
		// is answered.
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
		Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(phrases)));
		// No phrases means RESULT_CANCELED with an empty list, which the tests use for "nothing
		// recognised".
		shadowOf(activity).receiveResult(request,
				phrases.length == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
	}

	static void type(View root, String digits) {
		int[] keys = { R.id.img_zero, R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four,
				R.id.img_five, R.id.img_six, R.id.img_seven, R.id.img_eight, R.id.img_nine };
		for (char digit : digits.toCharArray()) {
			// The character code minus '0' gives the key index; for example, '5' - '0' = 5 presses
			// img_five.
			root.findViewById(keys[digit - '0']).performClick();
		}
	}

	static Intent lockIntent(int flag) {
		// Flag 0 asks for a plain unlock; flag 1 sends a successful unlock on to
		// SetVoicePasswordActivity.
		return new Intent().putExtra("ispasswordsetted", flag);
	}

	@Test
	public void spokenPhraseBecomesTheVoicePassword() {
		MainActivity main = start(MainActivity.class);
		SetVoicePasswordActivity voice = start(SetVoicePasswordActivity.class,
				click(main, main.findViewById(R.id.btn_lock_setting)));
		speak(voice);
		assertEquals("No voice recognized", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.getIsVoiceLock());

		speak(voice, "Open Sesame", "open sesame please");
		assertEquals("Open Sesame", settings.getVoicePassword());
		assertTrue(settings.getIsVoiceLock());
		assertEquals("Open Sesame", ((TextView) voice.findViewById(R.id.txt_voice_pwd)).getText().toString());
		assertStarts(SetNumberPasswordActivity.class, click(voice, voice.findViewById(R.id.btn_pin)));
	}

	@Test
	public void pinIsEnteredTwiceAndSaved() {
		SetNumberPasswordActivity pin = start(SetNumberPasswordActivity.class);
		View keys = pin.getWindow().getDecorView();
		type(keys, "12");
		pin.findViewById(R.id.img_backspace).performClick();
		assertEquals("1", pin.edittext_pwd.getText().toString());
		type(keys, "580");
		assertEquals("Re Enter Your Password", pin.txt_enter_pwd.getText().toString());
		type(keys, "1581");
		assertEquals("Password not match", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.getIsPincodeLock());
		assertEquals("Enter Your Password", pin.txt_enter_pwd.getText().toString());

		type(keys, "15801580");
		assertEquals("1580", settings.getNumberPassword());
		assertTrue(settings.getIsPincodeLock());
		assertTrue(pin.isFinishing());
		assertStarts(MainActivity.class, click(pin, pin.findViewById(R.id.img_firstactivity)));
	}

	@Test
	public void screenOffOpensTheLockScreenWhileTheServiceRuns() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The service is only created, not started; onCreate alone registers the receiver.
		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertStarts(LockScreenActivity.class, lock);
		// The receiver starts the lock screen with flag 0, so unlocking it only closes it.
		assertEquals(0, lock.getIntExtra("ispasswordsetted", -1));

		service.destroy();
		// After destroy the receiver is unregistered, so a second screen-off starts nothing.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		// Robolectric does not deliver broadcasts to receivers of the manifest: find it there, then call it.
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
		// Takes the first receiver this package declares for BOOT_COMPLETED and calls it directly.
		// Even with fresh settings, it starts LockScreenActivity.
		String receiver = app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name;
		((BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(app, boot);
		assertStarts(LockScreenActivity.class, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void voiceUnlocksOnlyWithThePassword() {
		// Only the voice password is set, and flag 0 asks for a plain unlock.
		settings.setVoicePassword("Open Sesame");
		LockScreenActivity lock = start(LockScreenActivity.class, lockIntent(0));
		speak(lock, "close sesame");
		assertEquals("Voice password not match", ShadowToast.getTextOfLatestToast());
		// The back key is swallowed, so the screen stays open after the mismatch.
		lock.onBackPressed();
		assertFalse(lock.isFinishing());
		// The second phrase matches despite its different case, and with flag 0 nothing else is
		// opened.
		speak(lock, "something", "OPEN SESAME");
		assertTrue(lock.isFinishing());
		assertNull(shadowOf(lock).getNextStartedActivity());

		// The same phrase with flag 1 opens SetVoicePasswordActivity instead.
		lock = start(LockScreenActivity.class, lockIntent(1));
		speak(lock, "open sesame");
		assertStarts(SetVoicePasswordActivity.class, shadowOf(lock).getNextStartedActivity());
	}

	@Test
	public void pinUnlocksOnlyWithThePin() {
		settings.setNumberPassword("4321");
		ActivityController<NumberLockScreenActivity> screen =
				Robolectric.buildActivity(NumberLockScreenActivity.class, lockIntent(0)).setup();
		NumberLockScreenActivity lock = screen.get();
		// Typing "4" and deleting it leaves the field empty. The wrong PIN "1234" changes the
		// prompt and keeps the screen open, and "4321" finishes it without starting anything.
		type(lock.view, "4");
		lock.view.findViewById(R.id.txt_delete).performClick();
		assertEquals("", lock.edittxt_pwd.getText().toString());
		type(lock.view, "1234");
		assertEquals("ReEnter Your Password", lock.txt_enterpwd.getText().toString());
		assertFalse(lock.isFinishing());
		type(lock.view, "4321");
		assertTrue(lock.isFinishing());
		assertNull(shadowOf(lock).getNextStartedActivity());
		screen.destroy();
		// Destroying the screen must leave no pending clock message, what 0, on mClockHandler.
		assertFalse("the clock stops with the screen", lock.mClockHandler.hasMessages(0));

		lock = start(NumberLockScreenActivity.class, lockIntent(0));
		// txt_voicelock switches to the voice screen and passes the same flag 0 on.
		Intent voice = click(lock, lock.view.findViewById(R.id.txt_voicelock));
		assertStarts(LockScreenActivity.class, voice);
		assertEquals(0, voice.getIntExtra("ispasswordsetted", -1));
	}

	@Test
	public void lockSettingGoesThroughTheLockScreenOnceBothLocksAreSet() {
		settings.setIsVoiceLock(true);
		settings.setIsPincodeLock(true);
		MainActivity main = start(MainActivity.class);
		Intent intent = click(main, main.findViewById(R.id.btn_lock_setting));
		assertStarts(LockScreenActivity.class, intent);
		LockScreenActivity lock = start(LockScreenActivity.class, intent);
		intent = click(lock, lock.findViewById(R.id.btn_pin));
		assertEquals(1, intent.getIntExtra("ispasswordsetted", -1));
		NumberLockScreenActivity pin = start(NumberLockScreenActivity.class, intent);
		type(pin.view, settings.getNumberPassword());
		assertStarts(SetVoicePasswordActivity.class, shadowOf(pin).getNextStartedActivity());
	}
}
