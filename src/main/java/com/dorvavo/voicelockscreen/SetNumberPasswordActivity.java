/*
 * Lets the user set a four-digit PIN with on-screen keys, entered twice. Each digit key puts its
 * digit in number and calls setpassword, and backspace sends "-1". setpassword is a two-state
 * machine keyed on mode: state 0 builds password, and state 1 builds cpassword. The fourth digit
 * in state 0 switches to state 1, and the fourth in state 1 compares the two entries. A match
 * stores the PIN, turns the PIN lock on and closes the screen; a mismatch resets to state 0, so
 * both entries start over.
 */
package com.dorvavo.voicelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivolor.util.Settings;

public class SetNumberPasswordActivity extends Activity implements
		View.OnClickListener {
	EditText edittext_pwd;
	TextView txt_enter_pwd, txt_pincode_lock_title;
	Settings settings;
	String password = "", cpassword = "";
	Typeface tf;

	/**
	 * 0 while typing the first entry, 1 while typing the confirmation.
	 */
	int mode = 0;

	String number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_number_password);

		settings = Settings.getInstance(SetNumberPasswordActivity.this);

		edittext_pwd = (EditText) findViewById(R.id.edittext_password);
		txt_enter_pwd = (TextView) findViewById(R.id.txt_pwd);
		edittext_pwd.setSelection(edittext_pwd.length());

		findViewById(R.id.img_one).setOnClickListener(this);
		findViewById(R.id.img_two).setOnClickListener(this);
		findViewById(R.id.img_three).setOnClickListener(this);
		findViewById(R.id.img_four).setOnClickListener(this);
		findViewById(R.id.img_five).setOnClickListener(this);
		findViewById(R.id.img_six).setOnClickListener(this);
		findViewById(R.id.img_seven).setOnClickListener(this);
		findViewById(R.id.img_eight).setOnClickListener(this);
		findViewById(R.id.img_nine).setOnClickListener(this);
		findViewById(R.id.img_zero).setOnClickListener(this);
		findViewById(R.id.img_backspace).setOnClickListener(this);
		findViewById(R.id.img_firstactivity).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		tf = Typeface.createFromAsset(getAssets(), "BrushScriptStd.otf");
		txt_pincode_lock_title = (TextView) findViewById(R.id.txt_pincode_screen_title);
		txt_pincode_lock_title.setTypeface(tf);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.img_one:
			number = "1";
			setpassword(number);
			break;

		case R.id.img_two:
			number = "2";
			setpassword(number);
			break;

		case R.id.img_three:
			number = "3";
			setpassword(number);
			break;

		case R.id.img_four:
			number = "4";
			setpassword(number);
			break;

		case R.id.img_five:
			number = "5";
			setpassword(number);
			break;

		case R.id.img_six:
			number = "6";
			setpassword(number);
			break;

		case R.id.img_seven:
			number = "7";
			setpassword(number);
			break;

		case R.id.img_eight:
			number = "8";
			setpassword(number);
			break;

		case R.id.img_nine:
			number = "9";
			setpassword(number);
			break;

		case R.id.img_zero:
			number = "0";
			setpassword(number);
			break;

		case R.id.img_firstactivity:
			// Opens MainActivity without finishing this screen, so this screen stays on the back
			// stack.
			Intent intent_firstactivity = new Intent(this, MainActivity.class);
			startActivity(intent_firstactivity);
			break;
		case R.id.img_backspace:
			// "-1" is the backspace marker that setpassword checks before treating num as a digit.
			number = "-1";
			setpassword(number);
			break;
		default:
			break;
		}
	}

	private void setpassword(String num) {
		if (mode == 0) {
			if (num == "-1") {
				// Backspace on an empty first entry is ignored.
				if (password.length() > 0) {
					password = password.substring(0, password.length() - 1);
					edittext_pwd.setText(password);
					edittext_pwd.setSelection(edittext_pwd.length());
				}
			} else if (password.length() == 3) {
				mode = 1;
				edittext_pwd.setText("");
				edittext_pwd.setSelection(edittext_pwd.length());
				txt_enter_pwd.setText("Re Enter Your Password");
				password += num;
			} else {
				password += num;
				edittext_pwd.setText(password);
				edittext_pwd.setSelection(edittext_pwd.length());
			}
		} else if (mode == 1) {
			// Backspace here trims only cpassword; only a mismatch reset leads back to mode 0.
			if (num == "-1") {
				if (cpassword.length() > 0) {
					cpassword = cpassword.substring(0,
							cpassword.length() - 1);
					edittext_pwd.setText(cpassword);
					edittext_pwd.setSelection(edittext_pwd.length());
				}
			} else if (cpassword.length() == 3) {
				cpassword += num;
				edittext_pwd.setText(cpassword);
				edittext_pwd.setSelection(edittext_pwd.length());
				if (password.equals(cpassword)) {
					// The PIN is stored before the lock flag is set, and resetpassword clears the
					// entries before finish closes the screen.
					settings.setNumberPassword(cpassword);
					settings.setIsPincodeLock(true);
					resetpassword();
					Toast.makeText(SetNumberPasswordActivity.this,
							"Password setted successfully.", Toast.LENGTH_SHORT)
							.show();
					this.finish();
				} else {
					resetpassword();
					Toast.makeText(SetNumberPasswordActivity.this,
							"Password not match", Toast.LENGTH_LONG).show();
				}
			} else {
				cpassword += num;
				edittext_pwd.setText(cpassword);
				edittext_pwd.setSelection(edittext_pwd.length());
			}
		}
	}

	/**
	 * Returns to the first-entry state: both strings emptied, mode 0, the field blank and the
	 * original prompt restored.
	 */
	private void resetpassword() {
		edittext_pwd.setText("");
		edittext_pwd.setSelection(edittext_pwd.length());
		cpassword = "";
		password = "";
		mode = 0;
		txt_enter_pwd.setText("Enter Your Password");
	}
}
