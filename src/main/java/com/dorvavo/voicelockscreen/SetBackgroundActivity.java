/*
 * Lets the user pick a lock-screen background from a grid of thumbnails. The adapter draws
 * Constant.img_background_small, and tapping a thumbnail saves the full-size resource at the same
 * index of Constant.img_backgrounds to Settings, where NumberLockScreenActivity reads it, then
 * closes the screen.
 */
package com.dorvavo.voicelockscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.util.Constant;
import com.mivolor.util.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SetBackgroundActivity extends Activity {

	AdRequest.Builder adRequestBuilder;
	GridView grid_bg;
	InterstitialAd mInterstitialAd;
	Settings setting;
	TextView txt_bg_title;
	Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_background);

		setting = Settings.getInstance(this);

		grid_bg = (GridView) findViewById(R.id.bg_grid);

		// load background images
		BackgroundAdapter adapter = new BackgroundAdapter(this);
		grid_bg.setAdapter(adapter);

		findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});

		tf = Typeface.createFromAsset(getAssets(), "BrushScriptStd.otf");
		txt_bg_title = (TextView) findViewById(R.id.txt_bg_title);
		txt_bg_title.setTypeface(tf);

	}

	public class BackgroundAdapter extends BaseAdapter {

		Context context;

		public BackgroundAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {

			// Grid size follows the thumbnail array, so img_backgrounds must have an entry at
			// every index it has.
			return Constant.img_background_small.length;
		}

		@Override
		public Object getItem(int position) {

			return Constant.img_background_small[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater li = (LayoutInflater) this.context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View grid = li.inflate(R.layout.layout_bg_grid_items, null);
			ImageView imageview = (ImageView) grid.findViewById(R.id.img_bg);
				imageview
						.setImageResource(Constant.img_background_small[position]);
			// The position is stored as the tag so the click handler can recover which entry was
			// tapped.
			imageview.setTag(position);
			imageview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					int pos = Integer.parseInt(v.getTag().toString());

					// Example: tapping the third thumbnail (position 2) saves img_backgrounds[2];
					// the two arrays must list the backgrounds in the same order.
					setting.setBgResourceId(Constant.img_backgrounds[pos]);
					finish();
				}
			});
		
			return grid;
		}

	}

}
