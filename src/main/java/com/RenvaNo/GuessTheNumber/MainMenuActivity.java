/*
 * Runs the app's main menu, which sends taps to OnTimeMainActivity, MainActivity, the help and
 * records screens, and a share action, and keeps ads running. onCreate wires every button, loads a
 * banner and an interstitial, and starts a timer chain held in the static tm. That chain reloads
 * the banner 15 s after creation and then every 12 s through tim(). The static adView and tm are
 * shared by all instances of this menu, so onCreate cancels an earlier chain and onDestroy
 * releases them only when they are its own. Before a game starts, the play and tran buttons read a
 * saved flag from the my_data preferences and, when it is set, ask which way to proceed.
 */
package com.RenvaNo.GuessTheNumber;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Locale;
import java.util.Random;

public class MainMenuActivity extends Activity implements AdListener{
	
		/**
		 * Static so the timer callbacks, which have no activity instance, can reload it; onDestroy
		 * clears it only while it still points at this activity's view.
		 */
		static AdView adView;

		/**
		 * Replaced by a new ad for the current menu on each onCreate; onReceiveAd compares against
		 * it by identity.
		 */
		public static InterstitialAd interstitial;
		
		/**
		 * Cleared, together with helpAdsOn, on every creation of this menu.
		 */
		public static boolean recordAdsOn = true;
		
		/**
		 * Back finishes the activity and then ends the whole process, returning true to consume
		 * the key; any other key gets the default handling and its result.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result = true;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finish();
				System.exit(0);
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}
		
		public static boolean helpAdsOn = true;
		/**
		 * The one live link of the refresh chain, kept static so a new menu or onDestroy can
		 * cancel it.
		 */
		static CountDownTimer tm;
		/**
		 * Restarts the banner refresh loop. Each cycle waits 12 s, reloads the banner and
		 * schedules the next cycle, and the chain stops once MainActivity.menuAdsOn is false when a
		 * cycle ends.
		 */
		public static void tim() {
			// Ticks every second but does nothing on them; only onFinish after 12000 ms acts.
			tm = new CountDownTimer(12000, 1000) {

				public void onTick(long millisUntilFinished) {
					
				}

				public void onFinish() {
					// Checked at the end of each cycle: once false, no reload happens and no new
					// timer is made, so the chain stops there.
					if (MainActivity.menuAdsOn) {
						adView.loadAd(new AdRequest());
						tm = null;
						tim();
					}
				}
			}.start();
		}
		
	@Override
	public void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop, so analytics counts this activity as visible between
	    // the two calls.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this); 
	}
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // A newer menu may already hold the static chain and banner; only this menu's own are released.
	    if (adView == findViewById(R.id.adView)) {
	        tm.cancel();
	        adView = null;
	    }
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		
		
		Button tran = (Button) findViewById(R.id.tran);
		Button play = (Button) findViewById(R.id.play);
		Button record = (Button) findViewById(R.id.record);
		Button help = (Button) findViewById(R.id.help);
		Button tw = (Button) findViewById(R.id.tw);
		
		// MainActivity.menuAdsOn must be true here, or the refresh loop and the interstitial check
		// in onReceiveAd do nothing.
		MainActivity.menuAdsOn = true;
		recordAdsOn = false;
		helpAdsOn = false;
		
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest();

		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);

		// The first banner refresh comes 15 s after creation and does not check the flag. Later
		// refreshes go through tim() every 12 s. A chain from an earlier menu is stopped first.
		if (tm != null) tm.cancel();
		tm = new CountDownTimer(15000, 1000) {

			public void onTick(long millisUntilFinished) {
				
			}

			public void onFinish() {
				adView.loadAd(new AdRequest());
				tm = null;
				tim();
			}
		}.start();
		
		tw.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetworkInfo = connectivityManager
						.getActiveNetworkInfo();

				// A connection still being set up counts as online; a null active network means
				// none at all.
				boolean fl_online = activeNetworkInfo != null
						&& activeNetworkInfo.isConnectedOrConnecting();
				if (fl_online) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					// intern() returns the pooled copy of the language code, and the literal ru is
					// pooled too, so == is true exactly when the code equals ru; de, for example,
					// gets the English text.
					String ru = "ru";
					
					String lang = Locale.getDefault().getLanguage();
					// check if the device language is Russian
					if (lang.intern() == ru) {
						sendIntent 
						.putExtra(
								Intent.EXTRA_TEXT,
								"Рекомендую приложение 'Угадай число' \n https://play.google.com/store/apps/details?id=com.example.GuessTheNumber");
						startActivity(Intent.createChooser(sendIntent,
								"Рекомендовать приложение"));	
					}
					else
					{
						sendIntent 
						.putExtra(
								Intent.EXTRA_TEXT,
								"Recommend application 'Guess the number' \n https://play.google.com/store/apps/details?id=com.example.GuessTheNumber");
						startActivity(Intent.createChooser(sendIntent,
								"Recommend application"));	
					}
					
				} else {
					// Offline: no share intent is built; a dialog titled in Russian or English
					// asks for a connection, and its Ok button, having no Message, only closes it.
					String ru = "ru";
					
					String lang = Locale.getDefault().getLanguage();
					// check if the device language is Russian
					if (lang.intern() == ru) {
					
					AlertDialog.Builder adb = new AlertDialog.Builder(
							MainMenuActivity.this);
					AlertDialog alert = adb.create();
					alert.setTitle("Подключитесь к Интернету");
					
					alert.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
							(Message) null);
					alert.setCancelable(true);
					alert.show();}
					else
					{
						AlertDialog.Builder adb = new AlertDialog.Builder(
								MainMenuActivity.this);
						AlertDialog alert = adb.create();
						alert.setTitle("Connect to the Internet");
						
						alert.setButton(DialogInterface.BUTTON_POSITIVE, "Ok",
								(Message) null);
						alert.setCancelable(true);
						alert.show();
					}
				}
			}
			
		});
		
		help.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this,
						HelpActivity.class);
				startActivity(intent);

			}
		});
		
		record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainMenuActivity.this,
						MyRecordActivity.class);
				startActivity(intent);

			}
		});
		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The key fl in my_data marks a saved game for OnTimeMainActivity; a missing key
				// reads as false and skips the dialog.
				SharedPreferences sp = MainMenuActivity.this
						.getApplicationContext().getSharedPreferences(
								"my_data", Context.MODE_PRIVATE);
				boolean saved = sp.getBoolean("fl", false);

				if (saved) {

					AlertDialog.Builder alb = new AlertDialog.Builder(
							MainMenuActivity.this);
					AlertDialog alrt = alb.create();
					alrt.setTitle(getString(R.string.qcg));

					alrt.setButton(Dialog.BUTTON_POSITIVE,
							getString(R.string.cont),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {

									// The static ldata is set before startActivity so the new
									// activity finds it when created: true from the cont button,
									// false from the newg button.
									OnTimeMainActivity.ldata = true;
									Intent intent = new Intent(
											MainMenuActivity.this,
											OnTimeMainActivity.class);
									startActivity(intent);
								}
							});
					alrt.setButton2(getString(R.string.newg),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int which) {

									OnTimeMainActivity.ldata = false;
									Intent intent = new Intent(
											MainMenuActivity.this,
											OnTimeMainActivity.class);
									startActivity(intent);
								}
							});

					alrt.setCancelable(true);
					alrt.show();

				} else {

					// No saved flag: the activity starts at once and ldata keeps whatever value it
					// last held.
					Intent intent = new Intent(MainMenuActivity.this,
							OnTimeMainActivity.class);
					startActivity(intent);

				}

			}
		});

		tran.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences sp = MainMenuActivity.this
						.getApplicationContext().getSharedPreferences(
								"my_data", Context.MODE_PRIVATE);
				// Same flow as play, but with the key fl_tr and MainActivity.ldata.
				boolean saved = sp.getBoolean("fl_tr", false);

				if (saved) {

					AlertDialog.Builder alb = new AlertDialog.Builder(
							MainMenuActivity.this);
					AlertDialog alrt = alb.create();
					alrt.setTitle(getString(R.string.qcg));

					alrt.setButton(Dialog.BUTTON_POSITIVE,
							getString(R.string.cont),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {

									MainActivity.ldata = true;
									Intent intent = new Intent(
											MainMenuActivity.this,
											MainActivity.class);
									startActivity(intent);
								}
							});
					alrt.setButton2(getString(R.string.newg),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int which) {

									MainActivity.ldata = false;
									Intent intent = new Intent(
											MainMenuActivity.this,
											MainActivity.class);
									startActivity(intent);
								}
							});

					alrt.setCancelable(true);
					alrt.show();

				} else {

					Intent intent = new Intent(MainMenuActivity.this,
							MainActivity.class);
					startActivity(intent);

				}
			}
		});
		
	}

	/**
	 * Of the ad listener callbacks, only onReceiveAd does anything.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
		
	}
	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
		
	}
	@Override
	public void onLeaveApplication(Ad ad) {
		
	}
	@Override
	public void onPresentScreen(Ad ad) {
		
	}
	@Override
	public void onReceiveAd(Ad ad) {
		// Only the interstitial made by the current menu passes this identity check.
		if (ad == interstitial) {
			// The interstitial is shown only while MainActivity.menuAdsOn is true, the same flag
			// that keeps the banner refresh loop running.
			if (MainActivity.menuAdsOn) {
				Random ran = new Random();

				// nextInt(9) yields 0 to 8 and only 8 passes i > 7, so each received interstitial
				// is shown with a chance of 1 in 9.
				int i = ran.nextInt(9);

				if (i > 7) {
					interstitial.show();
				}


			}
		}
		
	}
}
