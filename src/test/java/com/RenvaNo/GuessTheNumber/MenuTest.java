/*
 * Checks MainMenuActivity: its launcher entry and buttons, the screen each button starts, the
 * continue-or-new dialog shown when a game's fl or fl_tr flag is stored, and the recommend
 * button's share or offline dialog. Answers to that dialog are written to the static ldata flag of
 * the game class, which the game reads when it is built (see GameTest).
 */
package com.RenvaNo.GuessTheNumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends Screens {
	private MainMenuActivity menu() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	private void click(MainMenuActivity menu, int id) {
		// Runs main-looper work due now, so the dialogs and started intents from the click are in
		// place before the checks.
		menu.findViewById(id).performClick();
		idle(0);
	}

	@Test
	public void launcherEntryStartsTheMenuWithItsButtonsAndBanner() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(MainMenuActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0).activityInfo.name);
		MainMenuActivity menu = menu();
		for (int id : new int[] { R.id.tran, R.id.play, R.id.record, R.id.help, R.id.tw }) {
			Button button = menu.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertFalse(button.getText().toString().isEmpty());
		}
		assertTrue(menu.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void eachButtonOpensItsScreen() {
		// With no fl flags stored, each button starts its screen at once. started takes the
		// intents off the queue in click order.
		MainMenuActivity menu = menu();
		click(menu, R.id.tran);
		started(menu, MainActivity.class);
		click(menu, R.id.play);
		started(menu, OnTimeMainActivity.class);
		click(menu, R.id.record);
		started(menu, MyRecordActivity.class);
		click(menu, R.id.help);
		started(menu, HelpActivity.class);
	}

	@Test
	public void savedGamesAskToContinueOrStartAnew() {
		data().edit().putBoolean("fl", true).putBoolean("fl_tr", true).apply();
		MainMenuActivity menu = menu();

		click(menu, R.id.play);
		// With a saved game the click starts nothing until the dialog is answered. Yes sets ldata
		// true (continue) and no sets it false (new), and either answer then starts the game.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(menu.getString(R.string.qcg), title());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(OnTimeMainActivity.ldata);
		started(menu, OnTimeMainActivity.class);
		click(menu, R.id.play);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(OnTimeMainActivity.ldata);
		started(menu, OnTimeMainActivity.class);

		click(menu, R.id.tran);
		assertNull(shadowOf(menu).getNextStartedActivity());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(MainActivity.ldata);
		started(menu, MainActivity.class);
		click(menu, R.id.tran);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(MainActivity.ldata);
		started(menu, MainActivity.class);
	}

	@Test
	public void recommendSharesOnlineAndAsksToConnectOffline() {
		MainMenuActivity menu = menu();
		click(menu, R.id.tw);
		assertTrue(shared(menu).startsWith("Recommend application 'Guess the number'"));

		// Without an active network, recommending starts no share and shows a connect dialog.
		offline(menu);
		click(menu, R.id.tw);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals("Connect to the Internet", title());
	}
}
