/*
 * Each call runs a new one-shot AsyncTask. An optional progress dialog opens on the main thread,
 * the blocking download runs in the background, and the body goes to the listener back on the main
 * thread with the type given to the constructor. One listener can therefore tell several requests
 * apart by type. Any IOException becomes "", so listeners must accept empty input.
 */
package com.mivolor.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/**
 * Fetches a URL off the main thread and hands the body to the listener, or "" when the fetch fails.
 */
public class GetDataFromServer {

	AsyncTaskCompleteListener<String> listener;
	int type;

	public GetDataFromServer(AsyncTaskCompleteListener<String> listener, int type) {
		this.listener = listener;
		this.type = type;
	}

	/**
	 * Every caller passes null params, so the request is a plain GET of the url.
	 */
	public void getJsonFromServer(final Context context, final String url,
			Map<String, String> params, final boolean progressLoading) {

		// A fresh task is created on every call, because an AsyncTask instance can run only once.
		new AsyncTask<Void, Void, String>() {

			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				if (progressLoading)
					progressDialog = ProgressDialog.show(context, null, "Loading...");
			}

			@Override
			protected String doInBackground(Void... nothing) {
				try {
					InputStream in = new URL(url).openStream();
					try {
						// With the "\\A" delimiter the whole stream is one token. An empty body
						// has no token, so hasNext is false and "" is returned.
						Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
						return scanner.hasNext() ? scanner.next() : "";
					} finally {
						// Closing in finally releases the stream even when reading throws.
						in.close();
					}
				} catch (IOException e) {
					return "";
				}
			}

			@Override
			protected void onPostExecute(String result) {
				// The dialog exists only when progressLoading was true, so the null check covers
				// calls made without it.
				if (progressDialog != null)
					progressDialog.dismiss();
				listener.onTaskComplete(result, type);
			}
		}.execute();
	}
}
