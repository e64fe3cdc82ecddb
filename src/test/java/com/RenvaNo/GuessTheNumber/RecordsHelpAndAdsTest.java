/*
 * Checks the records and help screens, their way back to the menu, and what the ad and analytics
 * classes under com.google do, seen as the log lines that logged counts. Records come from
 * timedWin, so the records screen reads the same keys the timed game writes.
 */
package com.RenvaNo.GuessTheNumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsHelpAndAdsTest extends Screens {
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void recordsShowAndShareWhatTheTimedGameStored() {
		// Wins 3 digits in 2 attempts and 8 s (5 s seeded + 3), and 5 digits in 2 attempts and 11
		// s (5 + 6).
		timedWin("123", 3);
		timedWin("12345", 6);
		MyRecordActivity records = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
		String date = data().getString("rekdate_3", null);
		int[][] rows = { { R.id.timerec1, R.id.attrec1, R.id.daterec1, R.id.twrec1 },
				{ R.id.timerec2, R.id.attrec2, R.id.daterec2, R.id.twrec2 },
				{ R.id.timerec3, R.id.attrec3, R.id.daterec3, R.id.twrec3 } };
		// The middle row has no record stored and shows placeholders: "00:00", "0" and a dashed
		// date.
		String[][] shown = { { "00:08", "2", date }, { "00:00", "0", "----.--.--" }, { "00:11", "2", date } };
		for (int row = 0; row < 3; row++) {
			assertEquals(shown[row][0], text(records, rows[row][0]));
			assertEquals(shown[row][1], text(records, rows[row][1]));
			assertEquals(shown[row][2], text(records, rows[row][2]));
		}
		records.findViewById(R.id.twrec1).performClick();
		assertTrue(shared(records).startsWith(date + " - My record in the application 'Guess the number'! "
				+ "I'm guessing 3 digits in 2 attempts and my time 00:08"));
		records.findViewById(R.id.twrec3).performClick();
		assertTrue(shared(records).contains("I'm guessing 5 digits in 2 attempts and my time 00:11"));

		// Sharing an empty row starts nothing and opens no dialog, so the latest dialog is still
		// the same one.
		AlertDialog before = dialog();
		records.findViewById(R.id.twrec2).performClick();
		assertNull(shadowOf(records).getNextStartedActivity());
		assertSame(before, dialog());

		offline(records);
		records.findViewById(R.id.twrec1).performClick();
		assertEquals("Connect to the Internet", title());
	}

	@Test
	public void backOnRecordsAndHelpReturnsToTheMenu() {
		for (Class<? extends Activity> screen : Arrays.asList(MyRecordActivity.class, HelpActivity.class)) {
			Activity shown = Robolectric.buildActivity(screen).setup().get();
			// The on-screen back button and the back key both return to the menu. Only the
			// button's intent is checked for CLEAR_TOP.
			shown.findViewById(R.id.back).performClick();
			assertTrue((started(shown, MainMenuActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			shown.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			started(shown, MainMenuActivity.class);
		}
	}

	@Test
	public void helpShowsTheRulesAndItsFullScreenAd() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertTrue(shadowOf(help.getWindow().getDecorView()).innerText().contains(help.getString(R.string.rules)));
		// The help screen shows its interstitial exactly once, and each show writes one log line.
		assertEquals(1, logged("Ads", "interstitial shown"));
	}

	@Test
	public void bannersReloadOnTheirTimersUntilAnotherScreenClearsTheirFlag() {
		List<Class<? extends Activity>> screens = Arrays.asList(MainMenuActivity.class, MyRecordActivity.class, HelpActivity.class);
		List<Class<? extends Activity>> clearers = Arrays.asList(HelpActivity.class, MainMenuActivity.class, MainMenuActivity.class);
		// Each screen's banner loads once by 14 s, again between 14 and 16 s, not at all from 16
		// to 26 s, and again between 26 and 28 s. Counts are taken relative to loads, the count
		// before the screen is built.
		for (int i = 0; i < 3; i++) {
			String banner = "banner loaded on " + screens.get(i).getSimpleName();
			long loads = logged("Ads", banner);
			Robolectric.buildActivity(screens.get(i)).setup();
			idle(14);
			assertEquals(loads + 1, logged("Ads", banner));
			idle(2);
			assertEquals(loads + 2, logged("Ads", banner));
			idle(10);
			assertEquals(loads + 2, logged("Ads", banner));
			idle(2);
			assertEquals(loads + 3, logged("Ads", banner));
			// Building the paired screen (the menu for records and help, help for the menu) stops
			// the chain: no load follows in the next 36 s.
			Robolectric.buildActivity(clearers.get(i)).setup();
			idle(36);
			assertEquals(loads + 3, logged("Ads", banner));
		}
	}

	@Test
	public void aMenuMadeAgainKeepsOneBannerChainThatStopsWhenItIsDestroyed() {
		String banner = "banner loaded on MainMenuActivity";
		ActivityController<MainMenuActivity> first = Robolectric.buildActivity(MainMenuActivity.class).setup();
		// After a second menu is built and the first destroyed, one load in 16 s shows a single
		// chain runs rather than one per menu. Destroying the second stops it.
		idle(5);
		ActivityController<MainMenuActivity> second = Robolectric.buildActivity(MainMenuActivity.class).setup();
		first.pause().stop().destroy();
		long loads = logged("Ads", banner);
		idle(16);
		assertEquals(loads + 1, logged("Ads", banner));
		second.pause().stop().destroy();
		idle(30);
		assertEquals(loads + 1, logged("Ads", banner));
	}

	@Test
	public void everyScreenReportsItsStartAndStop() {
		for (Class<? extends Activity> screen : Arrays.asList(MainMenuActivity.class, MainActivity.class,
				OnTimeMainActivity.class, MyRecordActivity.class, HelpActivity.class)) {
			Robolectric.buildActivity(screen).setup().pause().stop();
			// setup followed by pause and stop logs exactly one start and one stop for each
			// screen.
			assertEquals(1, logged("EasyTracker", "start " + screen.getSimpleName()));
			assertEquals(1, logged("EasyTracker", "stop " + screen.getSimpleName()));
		}
	}
}
