/*
 * Settings screen for the lock-screen date: an on/off icon toggles the stored date flag, and a
 * colour button opens a colour picker whose result is saved as the date colour. onCreate reads the
 * stored flag once to choose the icon. After that, each click writes the opposite value and swaps
 * the icon, so the two stay in step. A banner ad is requested only when the network is up, and
 * loadAd then either fills or hides it.
 */
package com.dorvavo.voicelockscreen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.util.Settings;
import com.mivolor.util.comman;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.dmfs.android.colorpicker.ColorPickerDialogFragment;

public class SetDateActivity extends FragmentActivity implements
		View.OnClickListener, ColorPickerDialogFragment.ColorDialogResultListener {

	TextView txt_date_title;
	ImageView date_enable;
	Typeface tf;

	Settings settings;
	AdRequest.Builder adRequestBuilder;

	// The INTERSTITIAL ad
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_date);

		settings = Settings.getInstance(SetDateActivity.this);

		date_enable = (ImageView) findViewById(R.id.date_enable);
		date_enable.setOnClickListener(this);
		findViewById(R.id.date_color).setOnClickListener(this);
		if (settings.getIsDate()) {
			date_enable.setImageResource(R.drawable.setting_on);
		} else {
			date_enable.setImageResource(R.drawable.setting_off);
		}
		// For Back Button
		findViewById(R.id.btn_back).setOnClickListener(this);
		tf = Typeface.createFromAsset(getAssets(), "BrushScriptStd.otf");
		txt_date_title = (TextView) findViewById(R.id.txt_date_title);
		txt_date_title.setTypeface(tf);

		if (comman.isNetworkAvailable(SetDateActivity.this))
			loadAd();
	}

	/**
	 * Store builds load a fresh generic request into the banner. Other builds make it INVISIBLE,
	 * which keeps its layout space. onCreate calls this only when comman.isNetworkAvailable is
	 * true.
	 */
	public void loadAd() {
		/**
		 * Called to load an ad in the adView.
		 */
		if(comman.isStoreVersion(this)){
			AdView adView = (AdView) this.findViewById(R.id.adView);
	
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}else{
			this.findViewById(R.id.adView).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The picker's result lands here because this activity implements ColorDialogResultListener
	 * and is passed to comman.showColorPicker. Only the colour int is kept; the palette id and
	 * names are dropped.
	 */
	@Override
	public void onColorChanged(int color, String paletteId, String colorName,
			String paletteName) {
		settings.setDateColor(color);
	}

	/**
	 * Cancelling the picker leaves the stored date colour as it was.
	 */
	@Override
	public void onColorDialogCancelled() {
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.date_enable:
			// Flips whatever is stored now, e.g. a stored true becomes false and the icon shows
			// setting_off.
			if (settings.getIsDate()) {
				settings.setIsDate(false);
				date_enable.setImageResource(R.drawable.setting_off);
			} else {
				settings.setIsDate(true);
				date_enable.setImageResource(R.drawable.setting_on);
			}
			break;
		case R.id.date_color:
			comman.showColorPicker(this, getSupportFragmentManager());
			break;

		default:
			break;
		}
	}
}
