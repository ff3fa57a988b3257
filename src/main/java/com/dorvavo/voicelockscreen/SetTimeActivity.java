/*
 * Settings screen for the lock-screen clock: an on/off toggle, a colour and the 12- or 24-hour
 * format. The toggle and colour work as on the other setting screens: the stored flag is read once
 * in onCreate and flipped on each click. The format is chosen in a single-choice AlertDialog built
 * by openTimeFormatDialog. Only its OK button writes the setting, using the row checked in the
 * dialog's list view. A banner ad loads only when the network is available.
 */
package com.dorvavo.voicelockscreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.util.Constant;
import com.mivolor.util.Settings;
import com.mivolor.util.comman;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.dmfs.android.colorpicker.ColorPickerDialogFragment;

public class SetTimeActivity extends FragmentActivity implements
		View.OnClickListener, ColorPickerDialogFragment.ColorDialogResultListener {

	TextView txt_time_title;
	ImageView time_enable;
	Typeface tf;

	Settings settings;
	AdRequest.Builder adRequestBuilder;

	// The INTERSTITIAL ad
	InterstitialAd mInterstitialAd;
	/**
	 * The row preselected in the format dialog, recomputed from settings every time the dialog
	 * opens.
	 */
	int selectedformat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_time);

		settings = Settings.getInstance(SetTimeActivity.this);

		findViewById(R.id.time_color).setOnClickListener(this);
		findViewById(R.id.time_format).setOnClickListener(this);

		time_enable = (ImageView) findViewById(R.id.time_enable);
		time_enable.setOnClickListener(this);
		if (settings.getIsTime()) {
			time_enable.setImageResource(R.drawable.setting_on);
		} else {
			time_enable.setImageResource(R.drawable.setting_off);
		}
		// For Back Button
		findViewById(R.id.btn_back).setOnClickListener(this);
		tf = Typeface.createFromAsset(getAssets(), "BrushScriptStd.otf");
		txt_time_title = (TextView) findViewById(R.id.txt_time_title);
		txt_time_title.setTypeface(tf);

		if (comman.isNetworkAvailable(SetTimeActivity.this))
			loadAd();
	}

	/**
	 * Same rule as the other screens: store builds load a generic banner request, and other builds
	 * hide the banner but keep its space.
	 */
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

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.time_enable:
			if (settings.getIsTime()) {
				settings.setIsTime(false);
				time_enable.setImageResource(R.drawable.setting_off);
			} else {
				settings.setIsTime(true);
				time_enable.setImageResource(R.drawable.setting_on);
			}
			break;
		case R.id.time_color:
			comman.showColorPicker(this, getSupportFragmentManager());
			break;
		case R.id.time_format:
			openTimeFormatDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Preselects row 0 when 12-hour is stored and row 1 otherwise. The row listener is empty
	 * because the list view itself keeps track of the checked row, which OK reads back. Cancel
	 * writes nothing, so the stored format stays as it was.
	 */
	private void openTimeFormatDialog() {
		if (settings.getIsTime12Formate())
			selectedformat = 0;
		else
			selectedformat = 1;
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this, R.style.AlertDialogCustom));

		builder.setTitle("Select Time format")
				.setSingleChoiceItems(Constant.TIME_FORMAT, selectedformat,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						})
				// Set the action buttons
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// A row starts preselected, so a position is checked by the time OK is
						// pressed.
						int selectedPosition = ((AlertDialog) dialog)
								.getListView().getCheckedItemPosition();
						// The choice is decided by the checked row's label rather than its index:
						// "12 hours" stores true, and any other label stores false.
						if (Constant.TIME_FORMAT[selectedPosition]
								.equals("12 hours")) {
							settings.setIsTime12Formate(true);
						} else {
							settings.setIsTime12Formate(false);
						}
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

							}
						});

		builder.show();

	}

	@Override
	public void onColorChanged(int color, String paletteId, String colorName,
			String paletteName) {
		// Only the colour int is kept as the time colour; the palette and names are dropped.
		settings.setTimeColor(color);
	}

	@Override
	public void onColorDialogCancelled() {
	}
}
