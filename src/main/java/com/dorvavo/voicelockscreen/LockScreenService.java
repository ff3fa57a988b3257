/*
 * Keeps lockScreenReeiver registered for screen-off and screen-on broadcasts for exactly as long
 * as the service exists; binding is not offered, since onBind returns null. The tests show that a
 * screen-off while the service runs starts LockScreenActivity, and that nothing starts after
 * destroy.
 */
package com.dorvavo.voicelockscreen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.mivolor.receiver.lockScreenReeiver;

/**
 * Keeps lockScreenReeiver registered for screen off and on while the lock is turned on.
 */
public class LockScreenService extends Service {

	/**
	 * Holds the registered instance so that onDestroy unregisters that same object.
	 */
	lockScreenReeiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		receiver = new lockScreenReeiver();
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
