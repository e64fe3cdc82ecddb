/*
 * Shows three stored records (time, attempts, date), read from shared preferences under slots 3, 4
 * and 5, and lets the player share each one as plain text. A share button acts only when its slot
 * has more than zero attempts; it sends when a network is active or connecting, and otherwise
 * shows an alert. Texts are in Russian when the default locale language is "ru" and in English
 * otherwise. While the screen lives, a banner reloads on a chain of countdown timers, first after
 * 15 seconds and then every 12, kept in static fields shared by tim(), onCreate and onDestroy. An
 * interstitial is requested on creation and shown from onReceiveAd only while
 * MainMenuActivity.recordAdsOn is true.
 */
package com.RenvaNo.GuessTheNumber;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Locale;
import java.util.Random;

/**
 * Implements AdListener so the interstitial created in onCreate reports back here; of the
 * callbacks, only onReceiveAd does anything.
 */
public class MyRecordActivity extends Activity implements AdListener {
	/**
	 * The ad, the timer and the banner are static and the next onCreate replaces them; the timer
	 * and the banner of this screen are released when it is destroyed.
	 */
	public static InterstitialAd interstitial; 
	static CountDownTimer tm;
	static AdView adView;
	
	 
	/**
	 * Handles the back key the same way as the on-screen back button; every other key falls
	 * through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			Intent intent = new Intent(MyRecordActivity.this,
					MainMenuActivity.class);
			// With CLEAR_TOP, if a MainMenuActivity already exists in the task, the activities
			// above it, this one included, are removed instead of a second menu being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Returning true consumes the key, so the default back action does not also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	 
		/**
		 * Reloads the banner every 12 seconds while ads are allowed.
		 */
		public static void tim() {
			
			 
			// Each finished 12-second countdown reloads the banner and starts a fresh timer, so
			// reloads keep going until MainMenuActivity.recordAdsOn is false or the screen is
			// destroyed. Setting recordAdsOn to false stops the chain at the next finish, not at
			// once.
			tm = new CountDownTimer(12000, 1000) {
				public void onTick(long millisUntilFinished) {
				}
	 
				public void onFinish() {
 
				if(MainMenuActivity.recordAdsOn) {

					adView.loadAd(new AdRequest());

					tm = null;
	 
					tim();
				}
			}
			}.start();
		}
	
		/**
		 * activityStart here and activityStop in onStop must stay paired so the tracker sees when
		 * this screen becomes visible and when it stops being visible.
		 */
		public void onStart() {
	         super.onStart();
	         EasyTracker.getInstance(this).activityStart(this);  
	     }

	 
	     /**
	      * Called when the activity is no longer visible by the user.
	      */
	     public void onStop() {
	         super.onStop();
	         EasyTracker.getInstance(this).activityStop(this);
	     }
	     @Override
	     protected void onDestroy() {
	         super.onDestroy();
	         // A newer record screen may already hold the static chain and banner.
	         if (adView == findViewById(R.id.adView)) {
	             // Cancelling the pending countdown ends the reload chain, and clearing adView
	             // drops the static reference to this screen's banner.
	             tm.cancel();
	             adView = null;
	         }
	     }
	/**
	 * setContentView has to run first, because every findViewById below looks up views in the
	 * activity_record layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		// Stores this screen's banner in the static field that the countdown timers reload and
		// onDestroy compares against; the first load is requested at once.
		adView = (AdView)this.findViewById(R.id.adView);
            adView.loadAd(new AdRequest());
		Button back = (Button) findViewById(R.id.back);
		// Each of the three rows has a chronometer for the time, a text view for attempts, one for
		// the date, and a share button; rows 1, 2 and 3 read slots 3, 4 and 5.
		final Chronometer time1 = (Chronometer) findViewById(R.id.timerec1);
		final TextView att1 = (TextView) findViewById(R.id.attrec1);
		final TextView date1=(TextView) findViewById(R.id.daterec1);
		final Button tw1 = (Button) findViewById(R.id.twrec1);
		
		final Chronometer time2 = (Chronometer) findViewById(R.id.timerec2);
		final TextView att2 = (TextView) findViewById(R.id.attrec2);
		final TextView date2=(TextView) findViewById(R.id.daterec2);
		final Button tw2 = (Button) findViewById(R.id.twrec2);
		
		final Chronometer time3 = (Chronometer) findViewById(R.id.timerec3);
		final TextView att3 = (TextView) findViewById(R.id.attrec3);
		final TextView date3=(TextView) findViewById(R.id.daterec3);
		final Button tw3 = (Button) findViewById(R.id.twrec3);
		
		
		final SharedPreferences settings = this.getApplicationContext().getSharedPreferences("my_data", Context.MODE_PRIVATE);
		
		// The base is set to now plus the stored value. The chronometer is never started, so it
		// keeps showing the value computed when the base was set; with no stored time, the default
		// 0 puts the base at now.
		time1.setBase(SystemClock.elapsedRealtime()+settings.getLong("rektime_3", 0));
		att1.setText(Integer.toString(settings.getInt("rekpop_3", 0)));
		// A missing record shows 0 attempts and the placeholder date "----.--.--".
		date1.setText(settings.getString("rekdate_3", "----.--.--"));
		
		time2.setBase(SystemClock.elapsedRealtime()+settings.getLong("rektime_4", 0));
		att2.setText(Integer.toString(settings.getInt("rekpop_4", 0)));
		date2.setText(settings.getString("rekdate_4", "----.--.--"));
		
		time3.setBase(SystemClock.elapsedRealtime()+settings.getLong("rektime_5", 0));
		att3.setText(Integer.toString(settings.getInt("rekpop_5", 0)));
		date3.setText(settings.getString("rekdate_5", "----.--.--"));
		
		// Switches the ad flags for this screen: menu ads off, record ads on. tim() and
		// onReceiveAd read recordAdsOn.
		MainActivity.menuAdsOn = false;
		MainMenuActivity.recordAdsOn = true;
		// Goes to the menu with CLEAR_TOP, like the back key, but does not consume any event.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyRecordActivity.this,
						MainMenuActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		// Shares the slot 3 record; the handlers for tw2 and tw3 repeat this logic for slots 4 and
		// 5.
		tw1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Zero attempts, which is also the default when the key is absent, means there is
				// no record, so the click does nothing.
				if(settings.getInt("rekpop_3", 0)>0) 
				{ boolean isConnected;
					ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
					// A null NetworkInfo means there is no active network, so that case counts as
					// not connected.
					if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() )
					{isConnected = true;
					}	
					else
					{
						isConnected = false;
					}
					if (isConnected){
				Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String ru="ru";
				String lang = Locale.getDefault().getLanguage();
				// intern() returns the pooled instance of the string, and string literals are
				// pooled, so this == compares the language code's content with "ru".
				if(lang.intern()==ru){
               // The text combines the stored date, the slot number, the stored attempt count and
               // the chronometer's currently displayed time; Intent.createChooser lets the user
               // pick the receiving app.
               sharingIntent.putExtra(Intent.EXTRA_TEXT, settings.getString("rekdate_3", "----.--.--")+" - Мой рекорд в приложении 'Угадай число'! Я угадал "+3+" цифры за "+Integer.toString(settings.getInt("rekpop_3", 0))+" попытки(-ок) и мое время  "+time1.getText().toString()
                		+" \n https://play.google.com/store/apps/details?id=com.example.guessthenumber");
                startActivity(Intent.createChooser(sharingIntent,"Поделится достижением"));}
				else{
		            sharingIntent.putExtra(Intent.EXTRA_TEXT,settings.getString("rekdate_3", "----.--.--")+" - My record in the application 'Guess the number'! I'm guessing "+3+" digits in "+Integer.toString(settings.getInt("rekpop_3", 0))+" attempts and my time "+time1.getText().toString()
		                	+" \n https://play.google.com/store/apps/details?id=com.example.guessthenumber");
		                startActivity(Intent.createChooser(sharingIntent,"Share achievement"));	
		            }}
					else
				    {
						
						String ru="ru";
						String lang = Locale.getDefault().getLanguage();
						if(lang.intern()==ru){
							AlertDialog.Builder alert = new AlertDialog.Builder(MyRecordActivity.this);
							AlertDialog dialog = alert.create();
						    dialog.setTitle("Подключитесь к Интернету");
						    // A null Message gives a button that only dismisses the dialog, with
						    // no further action.
						    dialog.setButton("Ok",(Message) null);
						    dialog.setCancelable(true);
						    dialog.show();
							}
							else
							{
								AlertDialog.Builder alert = new AlertDialog.Builder(MyRecordActivity.this);
						        AlertDialog dialog = alert.create();
						        dialog.setTitle("Connect to the Internet");
						        dialog.setButton("Ok",(Message) null);
						        dialog.setCancelable(true);
						        dialog.show();	
							}
				    }	
			}
		}
		});
		
		// Same flow as tw1, but reading slot 4 keys and time2; the digit count in the shared text
		// is 4.
		tw2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(settings.getInt("rekpop_4", 0)>0) 
				{ boolean isConnected;
					ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
					if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() )
					{isConnected = true;
					}	
					else
					{
						isConnected = false;
					}
					if (isConnected){
				Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String ru="ru";
				String lang = Locale.getDefault().getLanguage();
				if(lang.intern()==ru){
               sharingIntent.putExtra(Intent.EXTRA_TEXT, settings.getString("rekdate_4", "----.--.--")+" - Мой рекорд в приложении 'Угадай число'! Я угадал "+4+" цифры за "+Integer.toString(settings.getInt("rekpop_4", 0))+" попытки(-ок) и мое время  "+time2.getText().toString()
                		+" \n https://play.google.com/store/apps/details?id=com.example.guessthenumber");
                startActivity(Intent.createChooser(sharingIntent,"Поделится достижением"));}
				else{
		            sharingIntent.putExtra(Intent.EXTRA_TEXT,settings.getString("rekdate_4", "----.--.--")+" - My record in the application 'Guess the number'! I'm guessing "+4+" digits in "+Integer.toString(settings.getInt("rekpop_4", 0))+" attempts and my time "+time2.getText().toString()
		                	+" \n https://play.google.com/store/apps/details?id=com.example.guessthenumber");
		                startActivity(Intent.createChooser(sharingIntent,"Share achievement"));	
		            }}
					else
				    {
						
						String ru="ru";
						String lang = Locale.getDefault().getLanguage();
						if(lang.intern()==ru){
							AlertDialog.Builder alert = new AlertDialog.Builder(MyRecordActivity.this);
							AlertDialog dialog = alert.create();
						    dialog.setTitle("Подключитесь к Интернету");
						    dialog.setButton("Ok",(Message) null);
						    dialog.setCancelable(true);
						    dialog.show();
							}
							else
							{
								AlertDialog.Builder alert = new AlertDialog.Builder(MyRecordActivity.this);
						        AlertDialog dialog = alert.create();
						        dialog.setTitle("Connect to the Internet");
						        dialog.setButton("Ok",(Message) null);
						        dialog.setCancelable(true);
						        dialog.show();	
							}
				    }	
			}
			}
		});
		
		// Same flow as tw1, but reading slot 5 keys and time3; the digit count in the shared text
		// is 5.
		tw3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(settings.getInt("rekpop_5", 0)>0) 
				{ boolean isConnected;
					ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
					if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() )
					{isConnected = true;
					}	
					else
					{
						isConnected = false;
					}
					if (isConnected){
				Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String ru="ru";
				String lang = Locale.getDefault().getLanguage();
				if(lang.intern()==ru){
               sharingIntent.putExtra(Intent.EXTRA_TEXT, settings.getString("rekdate_5", "----.--.--")+" - Мой рекорд в приложении 'Угадай число'! Я угадал "+5+" цифры за "+Integer.toString(settings.getInt("rekpop_5", 0))+" попытки(-ок) и мое время  "+time3.getText().toString()
                		+" \n https://play.google.com/store/apps/details?id=com.example.guessthenumber");
                startActivity(Intent.createChooser(sharingIntent,"Поделится достижением"));}
				else{
		            sharingIntent.putExtra(Intent.EXTRA_TEXT,settings.getString("rekdate_5", "----.--.--")+" - My record in the application 'Guess the number'! I'm guessing "+5+" digits in "+Integer.toString(settings.getInt("rekpop_5", 0))+" attempts and my time "+time3.getText().toString()
		                	+" \n https://play.google.com/store/apps/details?id=com.example.guessthenumber");
		                startActivity(Intent.createChooser(sharingIntent,"Share achievement"));	
		            }}
					else
				    {
						
						String ru="ru";
						String lang = Locale.getDefault().getLanguage();
						if(lang.intern()==ru){
							AlertDialog.Builder alert = new AlertDialog.Builder(MyRecordActivity.this);
							AlertDialog dialog = alert.create();
						    dialog.setTitle("Подключитесь к Интернету");
						    dialog.setButton("Ok",(Message) null);
						    dialog.setCancelable(true);
						    dialog.show();
							}
							else
							{
								AlertDialog.Builder alert = new AlertDialog.Builder(MyRecordActivity.this);
						        AlertDialog dialog = alert.create();
						        dialog.setTitle("Connect to the Internet");
						        dialog.setButton("Ok",(Message) null);
						        dialog.setCancelable(true);
						        dialog.show();	
							}
				    }	
			}
			}
		});
									// Each onCreate replaces the static interstitial, so
									// onReceiveAd only reacts to the most recently created one.
									interstitial = new InterstitialAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
					
									AdRequest adRequest = new AdRequest();
									 
									// Now you can load an ad.
									interstitial.loadAd(adRequest);
					          
									// This activity becomes the listener, so onReceiveAd below
									// decides whether the loaded interstitial is shown.
									interstitial.setAdListener(this);	
									
					          // The first banner refresh comes after 15 seconds, and from then on
					          // tim() repeats every 12 seconds. Unlike tim(), this first reload
					          // does not check MainMenuActivity.recordAdsOn. A chain from an
					          // earlier record screen is stopped first.
					          if (tm != null) tm.cancel();
					          tm = new CountDownTimer(15000, 1000) {
					  			
					  			 
					  			public void onTick(long millisUntilFinished) {
					  			}
					 
					  			public void onFinish() {
					  				// Reloads whatever banner the static adView holds when the 15
					  				// seconds run out, which may belong to a newer record screen.
					  				adView.loadAd(new AdRequest());
					 
					  				tm = null;
					 
					  				tim();
					 
					  			}
					  		}.start();
	}
	

	/**
	 * AdListener requires these callbacks; dismissal, failure to load, leaving the app and
	 * presenting the screen trigger no action here.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	@Override
    public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
		
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	@Override
	public void onReceiveAd(Ad arg0) {
		// The identity check ignores callbacks from an interstitial that a newer onCreate has
		// already replaced, and the flag blocks showing once record ads have been switched off.
		if (arg0 == interstitial && MainMenuActivity.recordAdsOn) { 
	        Random rand = new Random();
		    int ran= rand.nextInt(9);
		    if(ran<10)
		     interstitial.show();
			 
		   }
		  
		
	} 
}
