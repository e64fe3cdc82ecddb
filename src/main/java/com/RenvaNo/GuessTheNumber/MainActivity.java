/*
 * Runs a number-guessing game. A secret of three to five distinct digits is drawn, and each guess
 * is scored by how many of its digits occur in the secret and how many sit in the same position.
 * The scored guesses build an HTML history that is shown newest first. The difficulty is chosen in
 * a dialog that cannot be cancelled, unless the static ldata flag asks to resume, in which case
 * the game is read back from shared preferences. savedata runs on back and on stop: it persists an
 * unfinished game that has at least one guess, and otherwise resets the stored values through
 * cleandata.
 */
package com.RenvaNo.GuessTheNumber;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends Activity {
	private Chronometer timer;
	private EditText edt;
	private TextView txt;
	/**
	 * Number of digits in the secret and in each guess; 4 until a difficulty is picked or a saved
	 * game is restored.
	 */
	private int colnum=4;
	private TextView timertext;
	/**
	 * The secret drawn by Rand, or read back under key rand_tr.
	 */
	private String radnum;
	/**
	 * Copy of the secret that Chsov and Chinsov compare against; Go sets it just before scoring.
	 */
	private String numrand;
	/**
	 * HTML history of scored guesses, newest first, because each new entry is prepended.
	 */
	private String ts = "";
	SharedPreferences settings;
	/**
	 * Count of accepted guesses; savedata only persists a game when this is above zero.
	 */
	private int colpop=0;
	private String numedt;
	/**
	 * When true, onCreate restores the saved game instead of asking for a difficulty, then resets
	 * the flag.
	 */
	public static boolean ldata=false;
	public static boolean menuAdsOn=true;
	private boolean flwin=false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Saves first so that an unfinished game can be resumed later; FLAG_ACTIVITY_CLEAR_TOP
		// returns to the existing menu instance if one is on the stack.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			savedata();
			Intent intent = new Intent(this, MainMenuActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			handled = true;
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		// Saving here covers leaving the screen by any route, including Home or a call.
		savedata();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		edt = (EditText) findViewById(R.id.editText1);
		txt = (TextView) findViewById(R.id.textView1);
		timertext = (TextView) findViewById(R.id.timer);
		timer = (Chronometer) findViewById(R.id.chronometer1);
		final Button bcheck = (Button) findViewById(R.id.button1);
		final Button back = (Button) findViewById(R.id.back);
		final Button rest = (Button) findViewById(R.id.restart);
		final RelativeLayout vw = (RelativeLayout) findViewById(R.id.view);

		settings = getApplicationContext().getSharedPreferences("my_data", Context.MODE_PRIVATE);

		menuAdsOn=false;

		flwin=false;

				
			timer.setVisibility(View.GONE);
			timertext.setVisibility(View.VISIBLE);
			timertext.setText("--:--");
			
			if (ldata == false) {
				
				AlertDialog.Builder builderSingle = new AlertDialog.Builder(MainActivity.this);
				builderSingle.setTitle(getString(R.string.sdt));
				 final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.select_dialog_singlechoice);
		            arrayAdapter.add(getString(R.string.sp));
		            arrayAdapter.add(getString(R.string.norm) );
		            arrayAdapter.add(getString(R.string.hard));
		            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {		
							// List positions 0, 1 and 2 map to 3, 4 and 5 digits; the length
							// filter keeps typed guesses from exceeding that count.
							colnum=which+3;
							edt.setFilters(new InputFilter[] { 
								    new InputFilter.LengthFilter(colnum) 
								});
							radnum = Rand();	
							
						}});
		            builderSingle.setCancelable(false);
		            builderSingle.show();
			} else {
				// The restored game now lives only in memory and storage is reset; it is written
				// again by savedata on back or stop if it is still unfinished.
				getdata();
				cleandata();
				ldata = false;
			}
		
		
		
		rest.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
				
				AlertDialog d = builder1.create();
				d.setTitle(getString(R.string.qrg));
				d.setButton(getString(R.string.yes), new DialogInterface.OnClickListener(){
					@Override
				     public void onClick(DialogInterface dialog, int which) {
						// Storage is cleared before the activity is started again on itself, so
						// the new game begins empty.
						cleandata();
						Intent intent = new Intent(MainActivity.this, MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
				   }});
				
				d.setButton2(getString(R.string.no), new DialogInterface.OnClickListener(){
					@Override
				     public void onClick(DialogInterface dialog, int which) {

				   }});
				
				d.setCancelable(true);
				d.show();
			}});
	
		
		txt.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
				
			} });
		
		
		
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				savedata();
				Intent intent = new Intent(MainActivity.this, MainMenuActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				
			}});
		
		
		
		vw.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
				
			} });
		
		

		bcheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Go();

			}

		});
		
		// Enter and D-pad centre submit the guess on key-down and consume the event; other keys
		// return false so the field still handles them normally.
		edt.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        	Go();
                            return true;
                        case KeyEvent.KEYCODE_ENTER:
                        	Go();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });



		

	}

	/**
	 * Keys and defaults here must match getdata and cleandata. A won game, or one with no guesses,
	 * is reset rather than saved.
	 */
	private void savedata() {
		
		if(flwin==false&&colpop>0){
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("edttext_tr", ts);
		editor.putInt("colnum_tr", colnum);
		editor.putInt("colpop_tr", colpop);
		editor.putString("rand_tr", radnum);
		// fl_tr marks that a resumable game is stored.
		editor.putBoolean("fl_tr", true);
		
		editor.apply();}
		else
		{
			cleandata();
		}
	}
	
	/**
	 * Writes the same defaults that getdata falls back to, so a cleared store reads back like an
	 * empty one.
	 */
	private void cleandata() {
		
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("edttext_tr", "");
		editor.putInt("colnum_tr", 4);
		editor.putInt("colpop_tr", 0);
		editor.putString("rand_tr", "0000");
		editor.putBoolean("fl_tr", false);
		
		editor.apply();
	}

	private void getdata() {		
		ts = settings.getString("edttext_tr", "");
		txt.setText(Html.fromHtml("<body>" + ts + "</body>"));
		radnum = settings.getString("rand_tr", "0000");
		colnum= settings.getInt("colnum_tr", 4);
		edt.setFilters(new InputFilter[] { 
			    new InputFilter.LengthFilter(colnum) 
			});
		colpop= settings.getInt("colpop_tr", 0);		
	}
	
	



	@SuppressLint("NewApi")
	protected void Go() {

		// The length filter caps input at colnum, so in practice this means the guess is complete.
		if (edt.length() >= colnum) {
			int colsov, colinsov;
			Boolean distinct = true;

			numedt = edt.getText().toString();

			
			// Any repeated character among the first colnum sets distinct to false. For example,
			// 1123 is rejected with the notrep dialog and colpop is not incremented.
			for (int i = 0; i < colnum; i++) {
				for (int j = 0; j < colnum; j++) {
					if (i != j && numedt.charAt(i) == numedt.charAt(j))
						distinct = false;
				}
			}

			if (distinct == true) {
				numrand = radnum;
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
		            colsov = Chsov();
					colinsov = Chinsov();
					// The count is raised only for valid guesses, so the history numbering starts
					// at 1.
					colpop++;
										
				
				
				String ru ="ru"; 
				String lang = Locale.getDefault().getLanguage();
					// Comparing by reference works here because intern returns the pooled
					// instance, and the literal "ru" is pooled too.
					if(lang.intern()==ru){
						ts = "<p><b>" + colpop +"</b>. Ваше число: <i><b>" + edt.getText().toString() + "</b>;</i> Вы угадали: <i><b>" + Integer.toString(colsov) + "</b>;</i> из них на своем месте: <i><b>" + Integer.toString(colinsov) + "</b></i></br></br></p>" + ts;
						}
					else{
						 ts = "<p><b>" + colpop +"</b>. Your number: <i><b>" + edt.getText().toString() + "</b>;</i> You guessed: <i><b>" + Integer.toString(colsov) + "</b>;</i> of them in its place: <i><b>" + Integer.toString(colinsov) + "</b></i></br></br></p>" + ts;
						}
				txt.setText(Html.fromHtml("<body>" + ts + "</body>"));
					// A win needs every digit present and every digit in place; with 4 digits,
					// that means both scores equal 4.
					if (colsov==colinsov&&colinsov == colnum) {
						// Set at once so that a save on stop, even before OK, clears the storage
						// rather than saving the won game.
						flwin=true;
						AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
						
						AlertDialog d = builder1.create();
						d.setTitle(getString(R.string.win, colnum));
						d.setButton("Ok", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which) {
								AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
								
								AlertDialog d = builder1.create();
								d.setTitle(getString(R.string.qpa));
								d.setButton(getString(R.string.yes), new DialogInterface.OnClickListener(){
									@Override
								     public void onClick(DialogInterface dialog, int which) {
										// Both answers clear storage, so the won game cannot be
										// resumed.
										cleandata();
										Intent intent = new Intent(MainActivity.this, MainActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
								   }});
								
								d.setButton2(getString(R.string.no), new DialogInterface.OnClickListener(){
									@Override
								     public void onClick(DialogInterface dialog, int which) {
										cleandata();
										Intent intent = new Intent(MainActivity.this, MainMenuActivity.class);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
								   }});
								
								d.setCancelable(false);
								d.show();
									
							   }
							});
										
						d.setCancelable(false);
						d.show();

					}
			} else {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				
				AlertDialog d = builder1.create();
				d.setTitle(getString(R.string.notrep));
				d.setButton("Ok", (Message)null);
				
				d.setCancelable(true);
				d.show();
				
			}

		}

		else {
			String ru ="ru"; 
			String lang = Locale.getDefault().getLanguage();
			if(lang.intern()==ru){
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				
				AlertDialog d = builder1.create();
				// The title shows how many digits are still missing. For example, with colnum 4
				// and 1 digit typed, it asks for 3 more.
				d.setTitle("Введите еще"+" "+(colnum-edt.length())+" "+"цифры");
				d.setButton("Ok", (Message)null);
				
				d.setCancelable(true);
				d.show();
				
				}
			else 
				{
				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				
				AlertDialog d = builder1.create();
				d.setTitle("Enter "+(colnum-edt.length())+" more figures");
				d.setButton("Ok", (Message)null);
				
				d.setCancelable(true);
				d.show();
				
				}
		}
	}

	/**
	 * Counts positions where the guess and the secret hold the same digit. For secret 1234 and
	 * guess 1325, only position 0 matches, giving 1.
	 */
	private int Chinsov() {
		int colinsov = 0;

		for (int i = 0; i < colnum; i++) {
			if (numedt.charAt(i) == numrand.charAt(i)) {
				colinsov++;

			}
		}

		return colinsov;
	}

	/**
	 * Counts guess digits found anywhere in the secret. Because both strings have distinct digits,
	 * each guess digit matches at most once. For secret 1234 and guess 1325, the digits 1, 3 and 2
	 * match, giving 3.
	 */
	private int Chsov() {
		int colsov = 0;

		for (int i = 0; i < colnum; i++) {
			for (int j = 0; j < colnum; j++) {

				if (numedt.charAt(i) == numrand.charAt(j)) {

					colsov++;
				}
			}

		}

		return colsov;
	}

	/**
	 * Draws colnum digits without replacement from the list 0 to 9; removing each picked digit
	 * keeps the secret free of repeats.
	 */
	private String Rand() {

		String number = "";
		ArrayList<Integer> digits = new ArrayList<Integer>();

		for (int i = 0; i < 10; i++)
			digits.add(i);

		for (int i = 0; i < colnum; i++) {

			Random r = new Random();
			// The bound shrinks by one each pass, so the index always falls inside the remaining
			// list.
			int pick = r.nextInt(digits.size());
			number += Integer.toString(digits.get(pick));
			digits.remove(pick);
		}
		return number;
	}

}
