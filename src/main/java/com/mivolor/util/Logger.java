/*
 * Writes debug messages to logcat under one fixed tag, so tests can read them back through
 * Logger.TAG.
 */
package com.mivolor.util;

import android.util.Log;

public class Logger {

	public static final String TAG = "VoiceLockScreen";

	public static void logger(String message) {
		Log.d(TAG, message);
	}
}
