/*
 * Base of the Robolectric tests. Before each test it drops the Settings singleton through
 * reflection, empties MainActivity.list_app and makes AsyncTask background work run inline, so no
 * state carries over from the previous test. The helpers start an activity through its full
 * lifecycle, click a view and return the intent that click started, drain the main looper, and
 * compare component names.
 */
package com.dorvavo.voicelockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import com.mivolor.util.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

/**
 * Each test starts with fresh settings; background tasks run at once, their results on idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	Settings settings;

	@Before
	public void freshApp() throws Exception {
		// Setting the static field "store" to null before getInstance keeps one test's settings
		// from leaking into the next.
		Field store = Settings.class.getDeclaredField("store");
		store.setAccessible(true);
		store.set(null, null);
		settings = Settings.getInstance(RuntimeEnvironment.getApplication());
		// list_app is static, so it would otherwise survive from one test to the next.
		MainActivity.list_app.clear();
		// The executor runs each command on the calling thread, so doInBackground finishes within
		// execute(). Results posted to the main looper are delivered when the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() drives the activity through create, start and resume, so its views and listeners
		// are ready.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The activity that a click on the view starts. */
	static Intent click(Activity activity, View view) {
		view.performClick();
		// Returns null when the click started nothing. Reading the intent also consumes it, so a
		// second call sees only later starts.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	static void assertStarts(Class<?> expected, Intent intent) {
		// Compared by class name, because only the component identifies the target.
		org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
	}
}
