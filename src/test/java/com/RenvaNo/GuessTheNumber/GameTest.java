/*
 * Drives the training game (MainActivity) and the timed game (OnTimeMainActivity) through the
 * Screens helpers: seeded preferences, typed guesses, a main-looper clock moved by idle, and the
 * latest dialog. Before a game is built its static ldata is set, either directly or by continued.
 * False opens the difficulty dialog for a new game, and true resumes what saved stored. Records
 * are checked under keys ending in the digit count.
 */
package com.RenvaNo.GuessTheNumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends Screens {
	private static final int OK = DialogInterface.BUTTON_POSITIVE, NO = DialogInterface.BUTTON_NEGATIVE;

	/**
	 * The history lists the newest guess first, so entry 2 comes before entry 1.
	 */
	private static String history(Activity game) {
		return ((TextView) game.findViewById(R.id.textView1)).getText().toString();
	}

	/** Whole seconds on the game's chronometer. */
	private static long elapsed(Activity game) {
		// Integer division truncates, so 3.9 s reads as 3.
		return (SystemClock.elapsedRealtime() - ((Chronometer) game.findViewById(R.id.chronometer1)).getBase()) / 1000;
	}

	@Test
	public void trainingGameGoesFromDifficultyToWinAndPlaysAgain() {
		MainActivity.ldata = false;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity game = controller.get();
		assertEquals(game.getString(R.string.sdt), title());
		// The difficulty dialog cannot be dismissed. Item 0 gives 3 digits, since the field then
		// keeps only "012" of the five characters typed.
		assertFalse(shadowOf(dialog()).isCancelable());
		shadowOf(dialog()).clickOnItem(0);
		EditText edt = game.findViewById(R.id.editText1);
		edt.setText("01234");
		assertEquals("012", edt.getText().toString());

		game.findViewById(R.id.button1).performClick();
		edt.setText("345");
		edt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertTrue(history(game).matches("(?s)2\\. Your number: 345;.*1\\. Your number: 012;.*"));

		// Back opens the menu and stores the game, so its secret can be read from rand_tr and
		// guessed to win.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		started(game, MainMenuActivity.class);
		guess(game, data().getString("rand_tr", null));
		assertEquals("You guessed all 3 digits!", title());
		press(OK);
		assertEquals(game.getString(R.string.qpa), title());
		press(OK);
		assertTrue((started(game, MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		controller.pause().stop();
		// A won game leaves fl_tr false, so the menu will not offer to continue it.
		assertFalse(data().getBoolean("fl_tr", true));
	}

	@Test
	public void restartAsksFirst() {
		MainActivity game = continued(MainActivity.class).get();
		game.findViewById(R.id.restart).performClick();
		assertEquals(game.getString(R.string.qrg), title());
		press(NO);
		assertNull(shadowOf(game).getNextStartedActivity());
		game.findViewById(R.id.restart).performClick();
		press(OK);
		started(game, MainActivity.class);
	}

	@Test
	public void guessesAreCountedAndBadInputRefusedInBothGames() {
		// Both games resume secret 0123 after one attempt, so the next guess is entry 2.
		saved("_tr", "0123", 1, 0);
		saved("", "0123", 1, 0);
		for (Class<? extends Activity> screen : java.util.Arrays.asList(MainActivity.class, OnTimeMainActivity.class)) {
			Activity game = continued(screen).get();
			// Against 0123: 3210 holds all four digits with none in place; 0152 holds 0, 1 and 2,
			// with 0 and 1 in place; 4567 holds none.
			guess(game, "3210");
			assertTrue(history(game).startsWith("2. Your number: 3210; You guessed: 4; of them in its place: 0"));
			guess(game, "0152");
			assertTrue(history(game).startsWith("3. Your number: 0152; You guessed: 3; of them in its place: 2"));
			guess(game, "4567");
			assertTrue(history(game).startsWith("4. Your number: 4567; You guessed: 0; of them in its place: 0"));

			// A repeated digit and a short guess are refused by a dialog and take no number, since
			// the win after them is entry 5. "01" lacks 4 - 2 = 2 figures.
			guess(game, "0012");
			assertEquals(game.getString(R.string.notrep), title());
			guess(game, "01");
			assertEquals("Enter 2 more figures", title());
			guess(game, "0123");
			assertTrue(history(game).startsWith("5. Your number: 0123; You guessed: 4; of them in its place: 4"));
		}
	}

	@Test
	public void timedGameKeepsItsTimeAndStoresANewRecord() {
		OnTimeMainActivity.ldata = false;
		OnTimeMainActivity fresh = Robolectric.buildActivity(OnTimeMainActivity.class).setup().get();
		// The clock starts at the difficulty choice, not when the screen is built, so the 2 s
		// before the choice don't count.
		idle(2);
		shadowOf(dialog()).clickOnItem(2);
		idle(3);
		assertEquals(3, elapsed(fresh));

		// The seeded -5000 ms resumes the clock 5 s in. Then 3 s running plus 10 s paused reads 5
		// + 3 = 8.
		saved("", "123", 1, -5000);
		ActivityController<OnTimeMainActivity> controller = continued(OnTimeMainActivity.class);
		OnTimeMainActivity game = controller.get();
		idle(3);
		controller.pause();
		idle(10);
		controller.resume();
		assertEquals(8, elapsed(game));

		guess(game, "123");
		idle(5);
		// Winning stops the clock: 5 s later it still shows 00:08.
		assertEquals("00:08", ((Chronometer) game.findViewById(R.id.chronometer1)).getText().toString());
		press(OK);
		// With no best stored, OK on the win dialog opens the record dialog. The keys ending in _3
		// then hold 2 attempts, the time as negative milliseconds, and a date made of digits and
		// dots.
		assertEquals("New record! 2 attempts, time 00:08", title());
		assertEquals(2, data().getInt("rekpop_3", 0));
		assertEquals(-8, data().getLong("rektime_3", 0) / 1000);
		assertTrue(data().getString("rekdate_3", "").matches("\\d{4}\\.\\d\\d\\.\\d\\d"));

		// The record dialog's negative button shares the result before the play-again dialog
		// appears.
		press(NO);
		assertTrue(shared(game).contains("I'm guessing 3 digits in 2 attempts and my time 00:08"));
		assertEquals(game.getString(R.string.qpa), title());
	}

	/** Wins a 3-digit timed game in 2 attempts and 8 s over the given stored best. */
	private static OnTimeMainActivity winOver(int attempts, long time) {
		data().edit().putInt("rekpop_3", attempts).putLong("rektime_3", time).apply();
		return timedWin("123", 3);
	}

	@Test
	public void onlyFewerOrEqualAttemptsInAShorterTimeMakeARecord() {
		// 2 attempts in 8 s beats both 3 in 20 s and 2 in 9 s. Offline, sharing that record asks
		// to connect instead.
		OnTimeMainActivity game = winOver(3, -20000);
		assertTrue(title().startsWith("New record!"));
		offline(game);
		press(NO);
		assertEquals("Connect to the Internet", title());
		winOver(2, -9000);
		assertTrue(title().startsWith("New record!"));

		// 2 in 7 s (faster) and 1 in 20 s (fewer attempts) both stand: no record dialog appears
		// and the stored time stays.
		for (long[] best : new long[][] { { 2, -7000 }, { 1, -20000 } }) {
			game = winOver((int) best[0], best[1]);
			assertEquals(game.getString(R.string.qpa), title());
			assertEquals(best[1], data().getLong("rektime_3", 0));
			press(NO);
			started(game, MainMenuActivity.class);
		}
	}

	@Test
	public void backSavesAnUnfinishedGameAndTheMenuContinuesIt() {
		Object[][] games = { { MainActivity.class, R.id.tran, "_tr" }, { OnTimeMainActivity.class, R.id.play, "" } };
		for (Object[] each : games) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) each[0];
			String suffix = (String) each[2];
			MainActivity.ldata = OnTimeMainActivity.ldata = false;
			Activity game = Robolectric.buildActivity(screen).setup().get();
			shadowOf(dialog()).clickOnItem(0);
			game.findViewById(R.id.back).performClick();
			assertFalse(data().getBoolean("fl" + suffix, true));

			guess(game, "012");
			// The 4 s played before back are stored and shown again by the resumed timed game.
			idle(4);
			game.findViewById(R.id.back).performClick();
			started(game, MainMenuActivity.class);
			String secret = data().getString("rand" + suffix, null);

			MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
			menu.findViewById((Integer) each[1]).performClick();
			press(OK);
			Activity again = Robolectric.buildActivity(screen, started(menu, screen)).setup().get();
			assertTrue(history(again).startsWith("1. Your number: 012;"));
			if (screen == OnTimeMainActivity.class)
				assertEquals(4, elapsed(again));
			guess(again, secret);
			assertTrue(history(again).startsWith("2. Your number: " + secret + ";"));
			assertEquals("You guessed all 3 digits!", title());
		}
	}
}
