/*
 * Serves app-list JSON from a local HTTP server and checks how MainActivity fills list_app from it
 * and how ExitActivity uses the result. The server listens on the port named by the http.proxyPort
 * system property. Back on the main screen starts ExitActivity for a result, and the tests feed
 * that result back by hand.
 */
package com.dorvavo.voicelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import appserver.AppListServer;

import com.mivolor.util.Logger;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

public class MoreAppsTest extends AppTest {

	/** Starts MainActivity while the app-list server, reached through the proxy, serves json. */
	static MainActivity startServing(String json) throws Exception {
		// The JSON is written to a temp file, which the server returns as the response body.
		File data = File.createTempFile("apps", ".json");
		Files.write(data.toPath(), json.getBytes("UTF-8"));
		HttpServer server = AppListServer.start(Integer.getInteger("http.proxyPort"), data.toPath());
		try {
			// The tests read list_app straight after this returns, so the fetch has completed by
			// then and the server can be stopped in finally.
			return start(MainActivity.class);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void appListLeavesOutThisApp() throws Exception {
		startServing("{\"total\": 3, \"apps\": [{\"name\": \"One\", \"package\": \"com.example.one\"},"
				+ "{\"name\": \"Self\", \"package\": \"com.dorvavo.voicelockscreen\"},"
				+ "{\"name\": \"Two\", \"package\": \"com.example.two\"}]}");
		// Three entries come in, and the one with this app's own package is dropped, leaving 2 in
		// their original order.
		assertEquals(2, MainActivity.list_app.size());
		assertEquals("com.example.one", MainActivity.list_app.get(0).getAppPackage());
		assertEquals("com.example.two", MainActivity.list_app.get(1).getAppPackage());
	}

	@Test
	public void emptyAnswerLogsNoData() throws Exception {
		// An empty body leaves list_app empty, and "No data found" is the first message logged
		// under Logger.TAG.
		startServing("");
		assertTrue(MainActivity.list_app.isEmpty());
		assertEquals("No data found", ShadowLog.getLogsForTag(Logger.TAG).get(0).msg);
	}

	@Test
	public void backShowsAppsAndYesExits() throws Exception {
		MainActivity main = startServing("{\"total\": 1, \"apps\": [{\"name\": \"One\", \"package\": \"com.example.one\"}]}");
		main.onBackPressed();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		// Back starts ExitActivity for a result with request code 2.
		assertEquals(2, request.requestCode);

		ExitActivity exit = start(ExitActivity.class, request.intent);
		ListView list = (ListView) exit.findViewById(R.id.list_app);
		assertEquals("One", list.getAdapter().getItem(0));
		// Tapping position 0 opens the store link for list_app's first package.
		list.performItemClick(null, 0, 0);
		assertEquals("market://details?id=com.example.one", shadowOf(exit).getNextStartedActivity().getDataString());

		exit.findViewById(R.id.btn_yes).performClick();
		assertTrue(exit.isFinishing());
		// ExitActivity's result, code 3 with the "exit" extra, is handed back to the main screen,
		// which then finishes.
		shadowOf(main).receiveResult(request.intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
		assertTrue(main.isFinishing());
	}

	@Test
	public void noLeavesTheMainScreenOpen() {
		// No server runs in this test; the main screen still starts and offers the exit screen.
		MainActivity main = start(MainActivity.class);
		main.onBackPressed();
		Intent request = shadowOf(main).getNextStartedActivity();
		ExitActivity exit = start(ExitActivity.class, request);
		exit.findViewById(R.id.btn_no).performClick();
		assertTrue(exit.isFinishing());
		// btn_no leaves the result at RESULT_CANCELED, so the main screen stays open.
		shadowOf(main).receiveResult(request, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
		assertFalse(main.isFinishing());
	}
}
