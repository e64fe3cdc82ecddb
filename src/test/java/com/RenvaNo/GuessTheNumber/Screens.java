package com.RenvaNo.GuessTheNumber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** What the screen tests share: the app's stored data, its dialogs, its clock and what it starts. */
abstract class Screens {
	static SharedPreferences data() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("my_data", Context.MODE_PRIVATE);
	}

	static void idle(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title() {
		return shadowOf(dialog()).getTitle().toString();
	}

	/** Presses a button of the latest dialog (BUTTON_POSITIVE, BUTTON_NEGATIVE). */
	static void press(int which) {
		dialog().getButton(which).performClick();
		idle(0);
	}

	static void offline(Activity activity) {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The next screen the activity started, checked to be the given one. */
	static Intent started(Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The text that a share chooser started by the activity carries. */
	static String shared(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	static long logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
	}
}
