/*
 * Records the voice password. btn_speak requests speech recognition, and onActivityResult stores
 * the first recognised phrase as the password, turns the voice lock on and shows the phrase in
 * txt_voice_pwd. btn_pin opens SetNumberPasswordActivity without finishing, so back returns here,
 * and btn_back just finishes.
 */
package com.dorvavo.voicelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.mivolor.util.Settings;
import com.mivolor.util.comman;

import java.util.ArrayList;

/**
 * Stores a spoken phrase as the voice password, then leads on to the PIN setup.
 */
public class SetVoicePasswordActivity extends Activity implements
		View.OnClickListener {

	public static final int REQUEST_SPEECH = 1;

	Settings settings;
	TextView txt_voice_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_voice_password);

		settings = Settings.getInstance(this);

		txt_voice_pwd = (TextView) findViewById(R.id.txt_voice_pwd);
		// Shows the stored password as soon as the screen opens, before anything is spoken.
		txt_voice_pwd.setText(settings.getVoicePassword());

		findViewById(R.id.btn_speak).setOnClickListener(this);
		findViewById(R.id.btn_pin).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_speak:
			comman.askForSpeech(this, REQUEST_SPEECH);
			break;
		case R.id.btn_pin:
			startActivity(new Intent(this, SetNumberPasswordActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_SPEECH)
			return;
		ArrayList<String> results = comman.getSpeechResults(resultCode, data);
		// When the user cancels or nothing is heard, the list is empty. The password and the
		// voice-lock flag are then left as they were, and only a toast appears.
		if (results.isEmpty()) {
			Toast.makeText(this, "No voice recognized", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the first phrase is kept. For example, ["Open Sesame", "open sesame please"] stores
		// "Open Sesame", and the voice lock is switched on along with it.
		settings.setVoicePassword(results.get(0));
		settings.setIsVoiceLock(true);
		txt_voice_pwd.setText(results.get(0));
	}
}
