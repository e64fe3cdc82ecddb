package com.RenvaNo.GuessTheNumber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** What the screen tests share: the app's stored data, its dialogs, its clock and what it starts. */
abstract class Screens {
	static SharedPreferences data() {
		// The preferences file the app reads and writes, so the name must match.
		return RuntimeEnvironment.getApplication().getSharedPreferences("my_data", Context.MODE_PRIVATE);
	}

	/** Stores a game the way the timed game (suffix "") or the training game ("_tr") saves it. */
	static void saved(String suffix, String secret, int attempts, long time) {
		// "time" has no suffix, so both games share it. A negative value is the time already
		// played, -5000 being 5 s. colnum is the digit count.
		data().edit().putString("edttext" + suffix, "").putInt("colnum" + suffix, secret.length())
				.putInt("colpop" + suffix, attempts).putString("rand" + suffix, secret)
				.putBoolean("fl" + suffix, true).putLong("time", time).apply();
	}

	static <T extends Activity> ActivityController<T> continued(Class<T> screen) {
		// Both flags are true, so whichever game is built loads the saved one instead of asking
		// for the difficulty.
		MainActivity.ldata = OnTimeMainActivity.ldata = true;
		return Robolectric.buildActivity(screen).setup();
	}

	static void guess(Activity game, String digits) {
		((EditText) game.findViewById(R.id.editText1)).setText(digits);
		game.findViewById(R.id.button1).performClick();
		// Lets the work posted by the click run, such as a result dialog.
		idle(0);
	}

	/** Wins a timed game in 2 attempts, 5 s before it was saved and the given seconds after. */
	static OnTimeMainActivity timedWin(String secret, int seconds) {
		saved("", secret, 1, -5000);
		OnTimeMainActivity game = continued(OnTimeMainActivity.class).get();
		idle(seconds);
		guess(game, secret);
		// Dismisses the win dialog; the record or play-again dialog follows.
		press(DialogInterface.BUTTON_POSITIVE);
		return game;
	}

	static void idle(long seconds) {
		// Moves the main looper's clock, which SystemClock follows, so posted timers and
		// chronometers advance together.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static AlertDialog dialog() {
		// The last dialog shown, even after it is dismissed.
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
		// Each call takes the next started intent; if nothing was started, the intent is null and
		// the check fails.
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
