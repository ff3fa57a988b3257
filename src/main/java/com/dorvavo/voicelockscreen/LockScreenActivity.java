/*
 * Unlocks by voice. btn_speak asks comman for speech recognition under REQUEST_SPEECH, and
 * onActivityResult compares every returned phrase with the stored voice password, ignoring case.
 * On a match the screen finishes, first opening SetVoicePasswordActivity when the flag is 1;
 * otherwise a toast reports the mismatch and the screen stays. btn_pin swaps to
 * NumberLockScreenActivity and passes the same flag on.
 */
package com.dorvavo.voicelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.mivolor.util.Settings;
import com.mivolor.util.comman;

/**
 * Voice lock: the spoken phrase must match the voice password. ispasswordsetted 1 means the lock
 * guards the lock settings, so unlocking opens SetVoicePasswordActivity.
 */
public class LockScreenActivity extends Activity implements View.OnClickListener {

	public static final int REQUEST_SPEECH = 1;

	Settings settings;
	/**
	 * Read from the "ispasswordsetted" extra; a missing extra gives 0, which means a plain unlock
	 * with nothing opened afterwards.
	 */
	int ispasswordset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_lock_screen);

		settings = Settings.getInstance(this);
		ispasswordset = getIntent().getIntExtra("ispasswordsetted", 0);

		findViewById(R.id.btn_speak).setOnClickListener(this);
		findViewById(R.id.btn_pin).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_speak:
			comman.askForSpeech(this, REQUEST_SPEECH);
			break;
		case R.id.btn_pin:
			Intent intent = new Intent(this, NumberLockScreenActivity.class);
			// The flag is passed on so the PIN screen can also lead into the lock settings.
			// finish() keeps the voice screen from remaining underneath it.
			intent.putExtra("ispasswordsetted", ispasswordset);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for any other request code are ignored.
		if (requestCode != REQUEST_SPEECH)
			return;
		// Every candidate is tried, not just the first. For example, ["something", "OPEN SESAME"]
		// checked against "Open Sesame" matches on the second. The return after a match skips the
		// toast.
		for (String phrase : comman.getSpeechResults(resultCode, data)) {
			if (phrase.equalsIgnoreCase(settings.getVoicePassword())) {
				if (ispasswordset == 1)
					startActivity(new Intent(this, SetVoicePasswordActivity.class));
				finish();
				return;
			}
		}
		Toast.makeText(this, "Voice password not match", Toast.LENGTH_LONG).show();
	}

	/**
	 * Left empty so the back key cannot leave the lock screen.
	 */
	@Override
	public void onBackPressed() {
	}
}
