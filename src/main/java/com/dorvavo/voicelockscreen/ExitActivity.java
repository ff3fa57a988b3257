/*
 * Lists the app names from MainActivity.list_app, opens the store page of a tapped entry, and
 * tells the caller whether the user chose to leave. The names are built in list_app's own order,
 * so a list position is also an index into list_app. Only btn_yes sets a result; btn_no finishes
 * with no result, which the caller receives as RESULT_CANCELED.
 */
package com.dorvavo.voicelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivolor.network.JSONObjectApp;

import java.util.ArrayList;

/**
 * Shows the more-apps list and asks whether to leave the app. MainActivity finishes on result
 * code 3 with the extra "exit" set.
 */
public class ExitActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);

		// list_app is read once, here; when it is empty the list shows no rows.
		ArrayList<String> names = new ArrayList<String>();
		for (JSONObjectApp app : MainActivity.list_app) {
			names.add(app.getAppName());
		}
		ListView list = (ListView) findViewById(R.id.list_app);
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ MainActivity.list_app.get(position)
										.getAppPackage())));
			}
		});

		findViewById(R.id.btn_yes).setOnClickListener(this);
		findViewById(R.id.btn_no).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other view, in practice btn_no, skips setResult, so the activity finishes with
		// RESULT_CANCELED.
		if (v.getId() == R.id.btn_yes) {
			// MainActivity.RESULT_CODE
			setResult(3, new Intent().putExtra("exit", true));
		}
		finish();
	}
}
