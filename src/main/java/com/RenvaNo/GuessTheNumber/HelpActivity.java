package com.RenvaNo.GuessTheNumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Help screen with a banner ad, an interstitial and a timer chain that reloads the banner; it sets
 * the shared menu flags as a side effect.
 */
public class HelpActivity extends Activity implements AdListener{
	
	public static InterstitialAd interstitial;
	static AdView adView;
	static CountDownTimer tm;
	
	/**
	 * Back returns to the existing menu instance via CLEAR_TOP instead of finishing this activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){     
	  boolean handled = false;     
	  if ((keyCode == KeyEvent.KEYCODE_BACK)){     
	     Intent intent = new Intent(this, MainMenuActivity.class);
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 startActivity(intent);
	     handled = true;     
	  }     
	  else     
	     handled = super.onKeyDown(keyCode, event);     
	  return handled;     
	} 
	
	/**
	 * Reload cycle: every 12 s the banner reloads and a fresh timer is started, but only while
	 * MainMenuActivity.helpAdsOn is true; once it is false the chain stops.
	 */
	public static void tim(){
		tm = new CountDownTimer(12*1000, 1000) {

		     public void onTick(long millisUntilFinished) {
		       
		     }

		      public void onFinish() {
		    	  // Without this check the timers would restart each other forever, even after
		    	  // leaving the screen.
		    	  if(MainMenuActivity.helpAdsOn){
		    		  adView.loadAd(new AdRequest());
		    		  tm=null;
		    		  tim();
		    	  }
		     }
		  }.start();
	}

	@Override
	public void onStart() {
	    super.onStart();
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
	      // A newer help screen may already hold the static chain and banner.
	      if (adView == findViewById(R.id.adView)) {
	          tm.cancel();
	          adView = null;
	      }
	  }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);		
		adView.loadAd(new AdRequest());
		final Button back = (Button)findViewById(R.id.back);
		// These static flags are read by other activities; helpAdsOn must be true here or the
		// reload chain and the interstitial show are skipped.
		MainActivity.menuAdsOn=false;
		MainMenuActivity.recordAdsOn=true;
		MainMenuActivity.helpAdsOn=true;
		
		back.setOnClickListener(new View.OnClickListener(){		
			public void onClick(View arg0){
				Intent intent = new Intent(HelpActivity.this, MainMenuActivity.class);
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);		
			}		
		});
		
		// Create the interstitial.
		interstitial = new InterstitialAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create ad request.
		AdRequest adRequest = new AdRequest();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		
		
		 // This activity receives the interstitial callbacks, including onReceiveAd, which shows
		 // the ad.
		 interstitial.setAdListener(this);
		
		 // The first reload comes 15 s after start; from then on tim() repeats every 12 s. A chain
		 // from an earlier help screen is stopped first.
		 if (tm != null) tm.cancel();
		 tm = new CountDownTimer(15*1000, 1000) {
			 
		     public void onTick(long millisUntilFinished) {
		       
		     }

		      public void onFinish() {
		    	  adView.loadAd(new AdRequest());
		    	  tm=null;
		    	  tim();
		     }
		  }.start();
		 
		
	}


	@Override
	public void onDismissScreen(Ad arg0) {
		
	}



	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}



	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}



	@Override
	public void onPresentScreen(Ad arg0) {
		
	}



	@Override
	public void onReceiveAd(Ad ad) {
		 // The banner also reports here, so the identity check limits the show to the
		 // interstitial.
		 if (ad == interstitial && MainMenuActivity.helpAdsOn) {
		    	interstitial.show();
		 }
	}
}
