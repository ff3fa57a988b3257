/*
 * Hosts the home screen: it wires the setting buttons, toggles the lock service, shows a rate
 * prompt on some launches and fetches an app list from a server. Each setting button records its
 * target in selectActivity, then either shows an interstitial ad, whose close callback opens that
 * target, or opens it at once through openNextActivity. The server reply comes back through
 * onTaskComplete, which parses it and keeps entries whose package differs from this app in the
 * static list_app. Lock state lives in Settings and is read on each create to pick the lock icon.
 */
package com.dorvavo.voicelockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.mivolor.network.AsyncTaskCompleteListener;
import com.mivolor.network.GetDataFromServer;
import com.mivolor.network.JSONObjectApp;
import com.mivolor.network.JsonParser;
import com.mivolor.util.Logger;
import com.mivolor.util.Settings;
import com.mivolor.util.comman;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * @category This is main activity
 * 
 * 
 */

public class MainActivity extends Activity implements View.OnClickListener,
		AsyncTaskCompleteListener<String> {

	// UI Elements
	ImageView btn_main_setting, btn_lock;
	/**
	 * Shared settings store; lock flags, the rate counter and display options are read and written
	 * through it.
	 */
	Settings settings;
	/**
	 * Request type passed to GetDataFromServer and handed back to onTaskComplete to pick the
	 * parsing branch.
	 */
	public static final int APP_LIST = 0;
	/**
	 * Record count parsed from the server reply; it bounds the copy loop in checkForCurrentApp.
	 */
	int total_app;
	/**
	 * Static, so other screens can read the filtered list after this activity fills it; it is
	 * cleared and refilled on each parsed reply.
	 */
	public static ArrayList<JSONObjectApp> list_app = new ArrayList<JSONObjectApp>();
	TextView txt_main_title;
	Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		settings = Settings.getInstance(this);

		// ui events
		findViewById(R.id.btn_bg_setting).setOnClickListener(this);
		findViewById(R.id.btn_name_setting).setOnClickListener(this);
		btn_main_setting = (ImageView) findViewById(R.id.btn_main_setting);
		btn_main_setting.setOnClickListener(this);
		findViewById(R.id.btn_time_setting).setOnClickListener(this);
		findViewById(R.id.btn_date_setting).setOnClickListener(this);
		findViewById(R.id.btn_lock_setting).setOnClickListener(this);
		btn_lock = (ImageView) findViewById(R.id.btn_lock);
		btn_lock.setOnClickListener(this);

		// The icon mirrors the stored flag, which btn_lock toggles together with the service.
		if (settings.getIsPwdSet())
			btn_lock.setImageResource(R.drawable.lock_on);
		else
			btn_lock.setImageResource(R.drawable.lock_off);

		tf = Typeface.createFromAsset(getAssets(), "BrushScriptStd.otf");
		txt_main_title = (TextView) findViewById(R.id.txt_main_title);
		txt_main_title.setTypeface(tf);

		// Called once per onCreate, so the launch counter advances on each create.
		checkRateDialog();

		// Asynchronous; the reply arrives later in onTaskComplete with type APP_LIST, and false is
		// passed as progressLoading.
		callLoadMore(APP_LIST, false);

		// Builds an ad only in the store build; otherwise mInterstitialAd stays null.
		loadAd();

	}

	/*
	 * Request for new interstitial when interstitial ad closed or not loaded.
	 */
	private void requestNewInterstitial() {
		// Preloads the next ad so one can be ready for the following button press.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * When no ad is loaded the chosen screen opens at once, so the press still leads somewhere.
	 */
	private void showInterstital() {
		if (mInterstitialAd.isLoaded() && comman.isStoreVersion(this)) {
			mInterstitialAd.show();
		} else {
			openNextActivity();
		}
	}

	/**
	 * Target chosen by the last setting button: 0 name, 1 background, 2 time, 3 date, 4 lock. It
	 * is set before showInterstital because the ad close callback reads it later.
	 */
	int selectActivity = 0;

	private void openNextActivity() {
		if (selectActivity == 0) {
			Intent intent = new Intent(MainActivity.this, SetNameActivity.class);
			startActivity(intent);

		} else if (selectActivity == 1) {
			Intent intent = new Intent(MainActivity.this,
					SetBackgroundActivity.class);
			startActivity(intent);

		} else if (selectActivity == 2) {
			Intent intent = new Intent(MainActivity.this, SetTimeActivity.class);
			startActivity(intent);

		} else if (selectActivity == 3) {
			Intent intent = new Intent(MainActivity.this, SetDateActivity.class);
			startActivity(intent);

		} else if (selectActivity == 4) {
			// With both locks set, the user passes through LockScreenActivity first; extra 1 is
			// the value NumberLockScreenActivity uses to continue to SetVoicePasswordActivity
			// after a correct PIN.
			if (settings.getIsVoiceLock() && settings.getIsPincodeLock()) {
				Intent intent = new Intent(MainActivity.this,
						LockScreenActivity.class);
				intent.putExtra("ispasswordsetted", 1);
				startActivity(intent);
			} else {
				Intent intent = new Intent(MainActivity.this,
						SetVoicePasswordActivity.class);
				startActivity(intent);
			}

		}
	}

	AdRequest.Builder adRequestBuilder;
	InterstitialAd mInterstitialAd;

	public void loadAd() {
		if (comman.isStoreVersion(this)) {

			// Prepare an Interstitial Ad Listener
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

			// Closing the ad both queues a fresh ad and opens the screen that was chosen before it
			// showed.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					requestNewInterstitial();
					openNextActivity();
				}
			});
			requestNewInterstitial();

		}
	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this, ExitActivity.class);
		// ExitActivity decides whether to quit; its answer comes back through onActivityResult.
		startActivityForResult(intent, REQUEST_CODE);

	}

	public final int REQUEST_CODE = 2;

	public final int RESULT_CODE = 3;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match, and ExitActivity must return an Intent with RESULT_CODE, since
		// data is read without a null check; any other result leaves this screen open.
		if (resultCode == RESULT_CODE && requestCode == REQUEST_CODE) {
			boolean exit = data.getBooleanExtra("exit", false);
			if (exit) {
				finish();
			}

		}
	}

	private void callLoadMore(int TYPE, boolean progressLoading) {

		// The TYPE given here comes back as the type argument of onTaskComplete.
		GetDataFromServer getDataFromServer = new GetDataFromServer(this, TYPE);
		String urls = "http://www.smartdigitalsignage.in/DroidAPI/app.html";
		getDataFromServer.getJsonFromServer(this, urls, null, progressLoading);

	}

	@Override
	public void onTaskComplete(String result, int type) {

		switch (type) {
		case APP_LIST:
			// Exceptions from parsing are printed and not rethrown, so a bad reply never reaches
			// the caller.
			try {
				// Checking whether found records or not
				if (!result.equals("")) {
					// Getting total apps
					this.total_app = JsonParser.getTotalRecords(result);
					// Gets data of apps from server
					ArrayList<JSONObjectApp> list_app_tmp;

					list_app_tmp = JsonParser.getAppDetail(result);

					// total_app must already be set here, since the copy loop runs up to it.
					checkForCurrentApp(list_app_tmp);

				} else {
					// if no data found
					Logger.logger("No data found");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Rebuilds list_app from the parsed entries, dropping any whose package equals this app's own.
	 * Example: with total_app 3 and entries A, this app, B, list_app ends as A, B.
	 */
	private void checkForCurrentApp(ArrayList<JSONObjectApp> list_app_tmp) {

		this.list_app.clear();

		for (int i = 0; i < total_app; i++) {
			if (!getPackageName().equals(list_app_tmp.get(i).getAppPackage())) {
				this.list_app.add(list_app_tmp.get(i));
			}
		}

	}

	/*
	 * Shows the rate dialog on the second launch and every fifth launch until
	 * the user rates the app or declines.
	 */
	private void checkRateDialog() {
		if (!settings.getNoThanks()) {
			// Example: a counter of 10 shows the dialog and is then saved as 11; counts 11 through
			// 14 stay quiet.
			if (settings.getAppOpenCounter() % 5 == 0) {

				showRateDialog();
			} else if (settings.getAppOpenCounter() == 2) {

				showRateDialog();

			}

			// Counted only while the user has not opted out; after No Thanks or Rate Now the
			// counter stops advancing.
			settings.setAppOpenCounter(settings.getAppOpenCounter() + 1);

		}
	}

	/*
	 * Rate dialog show function
	 */
	public void showRateDialog() {

		AlertDialog raterdialog = new AlertDialog.Builder(this).create();
		raterdialog.setTitle(getResources().getString(R.string.app_name));
		raterdialog.setIcon(R.drawable.ic_launcher);
		raterdialog
				.setMessage("If you enjoy using this App, please take a moment to rate the app. Thank you for your support!");

		raterdialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No Thanks",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Once this is true, checkRateDialog skips all of its logic, so the prompt
						// never returns.
						settings.setNoThanks(true);
						dialog.dismiss();

					}
				});

		// Later leaves the flag unset, so the prompt comes back at the next qualifying count.
		raterdialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		raterdialog.setButton(DialogInterface.BUTTON_POSITIVE, "Rate Now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Set before launching the store so the prompt stops even if the launch
						// fails.
						settings.setNoThanks(true);

						// Tries the store app's market URI first; if no activity handles it, falls
						// back to the web page for the same package.
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ getPackageName())));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ getPackageName())));
						}
					}
				});

		raterdialog.show();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_name_setting:

			selectActivity = 0;
			// Ads exist only in the store build; other builds go straight to the screen.
			if (comman.isStoreVersion(this)) {
				showInterstital();
			} else {
				openNextActivity();
			}
			break;

		case R.id.btn_bg_setting:

			selectActivity = 1;
			if (comman.isStoreVersion(this)) {
				showInterstital();
			} else {
				openNextActivity();
			}

			break;

		case R.id.btn_time_setting:

			selectActivity = 2;
			if (comman.isStoreVersion(this)) {
				showInterstital();
			} else {
				openNextActivity();
			}

			break;

		case R.id.btn_date_setting:

			selectActivity = 3;
			if (comman.isStoreVersion(this)) {
				showInterstital();
			} else {
				openNextActivity();
			}

			break;

		case R.id.btn_lock_setting:

			selectActivity = 4;
			if (comman.isStoreVersion(this)) {

				showInterstital();
			} else {
				openNextActivity();
			}
			break;

		case R.id.btn_main_setting:

			// creating popup menu
			PopupMenu popup = new PopupMenu(MainActivity.this,
					btn_main_setting);

			// Inflating the Popup using xml file
			popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

			// registering popup with OnMenuItemClickListener
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {

					switch (item.getItemId()) {
					case R.id.Share_app:
						initShareIntent("Take Look at:");

						break;
					case R.id.privacy:
						Intent i = new Intent(Intent.ACTION_VIEW,
								Uri.parse(getResources().getString(
										R.string.url_policy)));

						startActivity(i);
						break;
					case R.id.Exit:
						finish();
						break;
					}
					// Returning false reports the menu click as not consumed.
					return false;
				}
			});

			popup.show();
			break;

		case R.id.btn_lock:
			// Toggling needs both voice and PIN locks configured; the stored flag, the running
			// service and the icon are changed together so they stay in step.
			if (settings.getIsVoiceLock() && settings.getIsPincodeLock()) {
				if (settings.getIsPwdSet()) {
					settings.setIsPwdSet(false);
					stopService(new Intent(MainActivity.this,
							LockScreenService.class));
					btn_lock.setImageResource(R.drawable.lock_off);
				} else {
					settings.setIsPwdSet(true);
					startService(new Intent(MainActivity.this,
							LockScreenService.class));
					btn_lock.setImageResource(R.drawable.lock_on);
				}
			} else {
				Toast.makeText(MainActivity.this,
						"Please, set password first", Toast.LENGTH_LONG).show();
			}
			break;

		}

	}

	/**
	 * Shares a store link to this app as plain text through the system chooser, with text as the
	 * subject.
	 */
	private void initShareIntent(String text) {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, text);
		shareIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"http://play.google.com/store/apps/details?id="
								+ getPackageName());
		shareIntent.setType("text/plain");
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		startActivity(Intent.createChooser(shareIntent, "send"));

	}
}
