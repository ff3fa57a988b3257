/*
 * Static helpers for the app-list JSON. Each call parses the whole string again. Malformed text,
 * including an empty body, or a missing key throws JSONException to the caller.
 */
package com.mivolor.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the app list: {"total": 2, "apps": [{"name": "...", "package": "..."}, ...]}.
 */
public class JsonParser {

	public static int getTotalRecords(String json) throws JSONException {
		return new JSONObject(json).getInt("total");
	}

	public static ArrayList<JSONObjectApp> getAppDetail(String json) throws JSONException {
		JSONArray apps = new JSONObject(json).getJSONArray("apps");
		ArrayList<JSONObjectApp> list = new ArrayList<JSONObjectApp>();
		// Entries keep their array order, so list index i is apps[i]. For example, three apps give
		// list indices 0 to 2 in the same order.
		for (int i = 0; i < apps.length(); i++) {
			JSONObject app = apps.getJSONObject(i);
			list.add(new JSONObjectApp(app.getString("name"), app.getString("package")));
		}
		return list;
	}
}
