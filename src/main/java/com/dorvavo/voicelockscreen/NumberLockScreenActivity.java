/*
 * Shows a four-digit PIN lock as a full-screen overlay window added through WindowManager, with a
 * clock and date that refresh every second from the saved display settings. Digit and delete taps
 * build the entry in pwd, and the fourth digit triggers a comparison with the stored PIN. A match
 * removes the overlay and either finishes or, when the launching intent carried ispasswordsetted
 * 1, opens SetVoicePasswordActivity; a mismatch clears the entry. The voice-lock button hands off
 * to LockScreenActivity with the same extra. Each exit path removes the overlay view before
 * finish, because the view lives in the window manager, not in the activity.
 */
package com.dorvavo.voicelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivolor.util.Settings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class NumberLockScreenActivity extends Activity implements View.OnClickListener {

	TextView txt_pincode_activity;
	/**
	 * Holds the overlay; the same view must be removed from it before each finish.
	 */
	public WindowManager windowmanager;

	// variables
	TextView Date, Time, ampm;
	TextView txt_name;
	Settings settings;
	EditText edittxt_pwd;
	int ispasswordset;

	public View view;
	/**
	 * Digits typed so far, compared with the stored PIN once a fourth is added.
	 */
	String pwd = "";
	String text = "";
	/**
	 * Last key pressed: a digit from "0" to "9", or "-1" for delete.
	 */
	String num = "";
	RelativeLayout rl_lock_screen;
	TextView txt_enterpwd;
	Typeface tf;

	/**
	 * Runs mUpdateClockTask on the main thread.
	 */
	Handler mClockHandler = new Handler();

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		this.view = layoutInflater.inflate(R.layout.activity_number_pwd_screen, null, false);
		this.windowmanager = ((WindowManager) getSystemService(WINDOW_SERVICE));

		// full-screen overlay window on top of other apps
		WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		// FLAG_NOT_FOCUSABLE keeps the window from taking key focus, so input comes from the
		// on-screen digit views.
		this.windowmanager.addView(this.view, localLayoutParams);

		settings = Settings.getInstance(this);

		// The layout lives in the overlay, not in setContentView, so every lookup goes through
		// view.
		Date = (TextView) view.findViewById(R.id.Date);
		Time = (TextView) view.findViewById(R.id.Time);
		ampm = (TextView) view.findViewById(R.id.ampm);
		txt_name = (TextView) view.findViewById(R.id.txt_name);

		rl_lock_screen = (RelativeLayout) view
				.findViewById(R.id.rl_lock_screen);

		 tf = Typeface.createFromAsset(getAssets(), "RobotoThin.ttf");

		rl_lock_screen.setBackgroundResource(settings.getBgResourceId());

		if (settings.getIsName()) {
			txt_name.setTypeface(tf);
			txt_name.setText(settings.getName());
			txt_name.setTextColor(settings.getNameColor());
		} else {
			txt_name.setVisibility(View.INVISIBLE);
		}

		// The launching intent must carry extras; an absent key reads as 0, which makes a correct
		// PIN simply unlock.
		ispasswordset = getIntent().getExtras().getInt("ispasswordsetted");

		edittxt_pwd = (EditText) view.findViewById(R.id.edittext_password);
		txt_enterpwd = (TextView) view.findViewById(R.id.txt_pwd);

		view.findViewById(R.id.img_one).setOnClickListener(this);
		view.findViewById(R.id.img_two).setOnClickListener(this);
		view.findViewById(R.id.img_three).setOnClickListener(this);
		view.findViewById(R.id.img_four).setOnClickListener(this);
		view.findViewById(R.id.img_five).setOnClickListener(this);
		view.findViewById(R.id.img_six).setOnClickListener(this);
		view.findViewById(R.id.img_seven).setOnClickListener(this);
		view.findViewById(R.id.img_eight).setOnClickListener(this);
		view.findViewById(R.id.img_nine).setOnClickListener(this);
		view.findViewById(R.id.img_zero).setOnClickListener(this);
		view.findViewById(R.id.txt_delete).setOnClickListener(this);
		// The voice button switches to the voice lock screen instead of entering a digit.
		view.findViewById(R.id.txt_voicelock).setOnClickListener(this);

		// Runs once right away, then reposts itself every 1000 ms until onDestroy.
		mUpdateClockTask.run();

	}

	@Override
	protected void onDestroy() {
		// Stops the once-a-second repost; without it the task would keep running after the
		// activity is gone.
		mClockHandler.removeCallbacks(mUpdateClockTask);
		super.onDestroy();
	}

	private Runnable mUpdateClockTask = new Runnable() {
		@Override
		public void run() {

			// Settings are read again on every tick, so changes show within a second.
			setTime();
			mClockHandler.postDelayed(this, 1000);

		}
	};

	private void setTime() {

		if (settings.getIsTime()) {

			Time.setTypeface(tf);

			Time.setTextColor(settings.getTimeColor());
			ampm.setTypeface(tf);


			Calendar cal = Calendar.getInstance(TimeZone
					.getTimeZone("GMT+1:00"));
			Date currentLocalTime = cal.getTime();
			// Example: at 14:05, date24 gives 14:05 and date12 gives 02:05.
			DateFormat date12 = new SimpleDateFormat("hh:mm");
			DateFormat date24 = new SimpleDateFormat("HH:mm");

			String fullTime = date24.format(currentLocalTime);
			String halfTime = date12.format(currentLocalTime);

			if (settings.getIsTime12Formate()) {
				Time.setText(halfTime);

				if (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM) {
					ampm.setText("AM");
					ampm.setTextColor(settings.getTimeColor());


				} else {
					ampm.setText("PM");
					ampm.setTextColor(settings.getTimeColor());


				}
			} else {

				Time.setText(fullTime);
				ampm.setVisibility(View.INVISIBLE);

			}

		} else {

			Time.setVisibility(View.INVISIBLE);
			ampm.setVisibility(View.INVISIBLE);

		}
		if (settings.getIsDate()) {


			Date.setTypeface(tf);

			Date.setTextColor(settings.getDateColor());


			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("E, dd MMM yyyy");
			String formattedDate = df.format(c.getTime());

			Date.setText(formattedDate);


		} else {

			Date.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Left empty, so back does nothing while the lock is up.
	 */
	@Override
	public void onBackPressed() {


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.img_one:
		{
			num = "1";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.img_two:
		{

			num = "2";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.img_three:
		{

			num = "3";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.img_four:
		{

			num = "4";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.img_five:
		{

			num = "5";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.img_six:
		{

			num = "6";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.img_seven:
		{

			num = "7";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.img_eight:
		{

			num = "8";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.img_nine:
		{

			num = "9";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.img_zero:
		{

			num = "0";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.txt_delete:
		{
			// "-1" marks delete rather than a digit.
			num = "-1";
			typePasswordForUnlock(num);
			break;
		}
		case R.id.txt_voicelock:
		{
			Intent intent = new Intent(
					NumberLockScreenActivity.this,
					LockScreenActivity.class);
			intent.putExtra("ispasswordsetted", ispasswordset);
			startActivity(intent);

			// Removed before finish so the overlay does not stay on screen.
			windowmanager.removeView(view);
			finish();
			break;
		}
		}

	}

	private void typePasswordForUnlock(String number) {

		// Delete drops the last digit; on an empty entry it does nothing.
		if (number == "-1") {
			if (pwd.length() > 0) {

				pwd = pwd.substring(0, pwd.length() - 1);
				edittxt_pwd.setText(pwd);
				edittxt_pwd.setSelection(edittxt_pwd.length());

			}

		} else {

			// Example: with pwd "123" and key 4, the field is cleared, pwd becomes "1234" and is
			// compared; a wrong PIN resets, the right one unlocks.
			if (pwd.length() == 3) {

				edittxt_pwd.setText("");
				edittxt_pwd.setSelection(edittxt_pwd.length());

				pwd += number;

				if (pwd.equals(settings.getNumberPassword())) {
					// 1 means the user came to change the password, so a correct PIN leads on to
					// SetVoicePasswordActivity.
					if (ispasswordset == 1) {
						Intent intent = new Intent(
								NumberLockScreenActivity.this,
								SetVoicePasswordActivity.class);
						startActivity(intent);

						windowmanager.removeView(view);
						finish();
					} else {
						windowmanager.removeView(view);
						finish();
					}

				} else {


					resetpassword();

				}

			} else {

				pwd += number;
				edittxt_pwd.setText(pwd);
				edittxt_pwd.setSelection(edittxt_pwd.length());

			}
		}

	}

	/**
	 * Clears both the field and pwd so the next attempt starts from zero digits, and changes the
	 * prompt.
	 */
	private void resetpassword() {

		edittxt_pwd.setText("");
		edittxt_pwd.setSelection(edittxt_pwd.length());
		pwd = "";
		txt_enterpwd.setText("ReEnter Your Password");
	}
}
