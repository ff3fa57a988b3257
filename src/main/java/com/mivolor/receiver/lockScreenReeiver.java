/*
 * Reacts to screen-off and boot-completed broadcasts by opening LockScreenActivity in a new task
 * with the extra ispasswordsetted set to 0, and keeps the last screen state in a static flag.
 */
package com.mivolor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorvavo.voicelockscreen.LockScreenActivity;

public class lockScreenReeiver extends BroadcastReceiver {
    /**
     * Static so the value outlives this receiver object; it is false after screen-off, true after
     * screen-on, and unchanged by boot.
     */
    public static boolean wasScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

            wasScreenOn = false;

            Intent i = new Intent(context, LockScreenActivity.class);
            // Needed because a receiver's context is not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("ispasswordsetted", 0);
            context.startActivity(i);

        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

            wasScreenOn = true;

            Intent i = new Intent(context, LockScreenActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intent lockScreen = new Intent(context, LockScreenActivity.class);
            lockScreen.putExtra("ispasswordsetted", 0);
            lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            // start activity
            context.startActivity(lockScreen);
        }
    }

}
