/*
 * Settings screen for the name shown on the lock screen: an on/off toggle, a colour and the text
 * itself. The toggle and colour follow the same pattern as the date screen: the stored flag is
 * read once in onCreate and flipped on each click. The text is edited in a dialog built by
 * showNameDialog. Its Save and Cancel buttons are routed to this activity's onClick, which reads
 * etxt_name and dismisses dialog_name. Those two fields must therefore have been set by
 * showNameDialog before either button can fire.
 */
package com.dorvavo.voicelockscreen;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.util.Settings;
import com.mivolor.util.comman;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.dmfs.android.colorpicker.ColorPickerDialogFragment;

public class SetNameActivity extends FragmentActivity implements
		View.OnClickListener, ColorPickerDialogFragment.ColorDialogResultListener {

	AdRequest.Builder adRequestBuilder;
	EditText etxt_name;
	TextView txt_name_title;
	ImageView name_enable;
	Typeface tf;
	Settings settings;
	Dialog dialog_name;

	// The INTERSTITIAL ad
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_name);

		settings = Settings.getInstance(SetNameActivity.this);

		findViewById(R.id.name_color).setOnClickListener(this);
		findViewById(R.id.name_set).setOnClickListener(this);

		name_enable = (ImageView) findViewById(R.id.name_enable);
		name_enable.setOnClickListener(this);
		if (settings.getIsName()) {
			name_enable.setImageResource(R.drawable.setting_on);
		} else {
			name_enable.setImageResource(R.drawable.setting_off);
		}
		// For Back Button
		findViewById(R.id.btn_back).setOnClickListener(this);
		tf = Typeface.createFromAsset(getAssets(), "BrushScriptStd.otf");
		txt_name_title = (TextView) findViewById(R.id.txt_name_title);
		txt_name_title.setTypeface(tf);

		if (comman.isNetworkAvailable(SetNameActivity.this))
			loadAd();
	}

	public void loadAd() {
		/**
		 * Called to load an ad in the adView.
		 */
		if (comman.isStoreVersion(this)) {
			AdView adView = (AdView) this.findViewById(R.id.adView);

			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else {
			this.findViewById(R.id.adView)
					.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Builds a new dialog on every call, replacing dialog_name and etxt_name, so onClick always
	 * acts on the dialog shown last. Back can cancel it, but a touch outside cannot; cancelling
	 * this way never changes the stored name.
	 */
	public void showNameDialog() {
		dialog_name = new Dialog(this);
		dialog_name.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog_name.setCancelable(true);
		dialog_name.setContentView(R.layout.layout_name_dialog);
		dialog_name.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		dialog_name.setCanceledOnTouchOutside(false);

		Window window = dialog_name.getWindow();

		// The field is prefilled with the stored name, so Save without edits keeps the same value.
		etxt_name = (EditText) window.findViewById(R.id.etext_enter_name);
		if (settings.getName() != "") {
			etxt_name.setText(settings.getName());
		}

		window.findViewById(R.id.name_save).setOnClickListener(this);
		window.findViewById(R.id.name_cancel).setOnClickListener(this);

		dialog_name.show();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.name_enable:
			if (settings.getIsName()) {
				settings.setIsName(false);
				name_enable.setImageResource(R.drawable.setting_off);
			} else {
				settings.setIsName(true);
				name_enable.setImageResource(R.drawable.setting_on);
			}
			break;
		case R.id.name_color:
			comman.showColorPicker(this, getSupportFragmentManager());
			break;
		case R.id.name_set:
			showNameDialog();
			break;
		case R.id.name_save:
			// The text is saved exactly as typed, so an empty field stores an empty name.
			String namestring = etxt_name.getText().toString();
			settings.setName(namestring);
			dialog_name.dismiss();
			break;

		case R.id.name_cancel:
			// Only the field is cleared; the stored name is untouched, and the next showNameDialog
			// fills it in again.
			etxt_name.setText("");
			dialog_name.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onColorDialogCancelled() {
	}

	/**
	 * Only the colour int is stored as the name colour; palette and colour names are ignored.
	 */
	@Override
	public void onColorChanged(int color, String paletteId, String colorName,
			String paletteName) {
		settings.setNameColor(color);
	}

}
