/*
 * Runs a timed round of a digit-guessing game. The player picks three, four or five digits, a
 * secret of distinct random digits is drawn, and each valid guess is scored by how many of its
 * digits occur in the secret and how many sit in the right place; results are prepended to an HTML
 * log. A Chronometer measures the round, and its elapsed time is carried across pauses as a
 * negative offset in tempt, which starttime and stoptime convert to and from the chronometer base.
 * Leaving the screen after at least one guess writes the secret, digit count, attempt count, log
 * and offset to shared preferences; a later creation with ldata set reads them back and then
 * clears them. A win stops the clock, compares attempts and time with per-level records, and
 * offers sharing and a new round.
 */
package com.RenvaNo.GuessTheNumber;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.InputFilter;
import android.text.format.DateFormat;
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
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class OnTimeMainActivity extends Activity { // класс окна игры на время
	// постоянные и переменные
	private EditText edt; // область вода числа пользователем 
	private TextView txt; // Область вывода результатов
	private TextView timertext; // Область вывода сообщений времени
	/**
	 * Set by Go from the input just before scoring; Chsov and Chinsov read its first colnum
	 * characters.
	 */
	private String numedt; //String из edt
	/**
	 * Copy of radnum taken by Go on each check; the scoring loops index it up to colnum, so it
	 * must have at least colnum characters.
	 */
	private String numrand; // загаданное число, с которым сравнивается edt
	/**
	 * Digit count for the round. The difficulty dialog sets it to which+3 (3, 4 or 5), and getdata
	 * restores it with a default of 4. It also keys the record entries, e.g. rekpop_4.
	 */
	private int colnum = 4; // Колличество уганываемых цифр
	private String radnum;// Загаданное число
	/**
	 * Go prepends each entry, so the newest guess comes first. The log is saved and restored
	 * verbatim under "edttext".
	 */
	private String ts=""; // текст вывода результатов
	/**
	 * Counts only valid guesses (full length, no repeated digit). While it is zero, savedata
	 * clears the stored round instead of saving it.
	 */
	private int colpop = 0; // Колличество попыток
	private Chronometer timer; // таймер
	SharedPreferences settings; // данные для архивирования и сохранение настроек
	/**
	 * When true at creation, the saved round is loaded instead of showing the difficulty choice;
	 * onCreate sets it back to false after loading.
	 */
	public static boolean ldata = false;
	private boolean flwin = false; //индикатор победы пользователя
	/**
	 * Chronometer base minus elapsedRealtime in ms, so it is zero or negative. After 90 s of play
	 * stoptime leaves -90000, and starttime then sets the base to now - 90000 so the clock
	 * continues from 1:30. It is also the time compared and stored for records.
	 */
	private long tempt =0; //для сохранения таймера в onResume и onPause
	/**
	 * The first onResume after creation only sets this to true, since the clock is started by the
	 * difficulty choice or by getdata. Every later resume before a win calls starttime.
	 */
	private boolean flt=false; // чтобы избежать запуска таймера на экране выбора режима
	
	/**
	 * Back saves the round and opens the main menu with CLEAR_TOP. The event is marked consumed so
	 * the base class does not also handle the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed=false; // обрабатывается ли клавиша
		if(keyCode==KeyEvent.KEYCODE_BACK){ // проверка, нужная ли это клавиша
		savedata(); // Архивируем данные
		Intent ii = new Intent(OnTimeMainActivity.this, MainMenuActivity.class);
		ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(ii);
		consumed=true;
		}else{
		   consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
		};
	
		/**
		 * The clock continues from tempt unless the round is won; see flt for why the first resume
		 * skips it.
		 */
		protected void onResume(){
	    super.onResume();
    	if (!flwin)
		{if (flt) starttime(); else flt = true;}
	}
	public void onStart() {
	    super.onStart();
	    // Analytics reporting is paired: activityStart here, activityStop in onStop.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	public void onStop() {
	    super.onStop();
	 EasyTracker.getInstance(this).activityStop(this);
	}
	protected void onPause(){
	    super.onPause();
    	// Saving here covers every way of leaving the screen. When a guess has been made, savedata
    	// also stops the clock, so tempt holds the elapsed time that onResume continues from.
    	savedata();
	}		
	
	protected void onCreate(Bundle savedInstanceState) {// первый вызов окна
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		edt = (EditText) findViewById(R.id.editText1);
		txt = (TextView) findViewById(R.id.textView1);
		timertext = (TextView) findViewById(R.id.timer);
		timer = (Chronometer) findViewById(R.id.chronometer1);
		final Button bcheck = (Button) findViewById(R.id.button1);
		final Button back = (Button) findViewById(R.id.back);
		final Button rest = (Button) findViewById(R.id.restart);
		RelativeLayout vw = (RelativeLayout) findViewById(R.id.view);
		// One private preferences file, "my_data", is shared by all screens.
		settings= getApplicationContext().getSharedPreferences("my_data", Context.MODE_PRIVATE);
		MainActivity.menuAdsOn=false;
		flwin= false;
		// Each new or restored round shows the running chronometer and hides the timer message
		// view.
		timer.setVisibility(View.VISIBLE);
		timertext.setVisibility(View.GONE);
	// Without a pending restore the player must pick a difficulty. The dialog is not cancelable,
	// so no round starts without a choice.
	if(!ldata)
	      {
		// Keeps the onResume that follows onCreate from starting the clock before a difficulty is
		// chosen.
		flt = false;
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(OnTimeMainActivity.this);
	    builderSingle.setTitle(getString(R.string.sdt));
	    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(OnTimeMainActivity.this, android.R.layout.select_dialog_singlechoice);
	    arrayAdapter.add(getString(R.string.sp));
	    arrayAdapter.add(getString(R.string.norm));
	    arrayAdapter.add(getString(R.string.hard));
	    builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
     	@Override
	        public void onClick(DialogInterface dialog, int which) {
	        	// List positions 0, 1 and 2 give 3, 4 and 5 digits; choosing the middle item gives
	        	// colnum 4.
	        	colnum = which+3; 
	        	starttime();
	        	// Caps input at colnum characters, so Go's length check fails only for shorter
	        	// input.
	        	edt.setFilters(new InputFilter[] {  new InputFilter.LengthFilter(colnum) });
				// Rand reads colnum, so it must run after colnum is assigned above.
				radnum = Rand();	// Генерация и сохранине загаданное число
	
	        }
	    });
	    builderSingle.setCancelable(false);
	    builderSingle.show();
	      }
	      else 
	      {		
	    	  // getdata restores the offset and starts the clock. cleandata then wipes the stored
	    	  // copy so it cannot be loaded twice; its length filter uses the colnum just
	    	  // restored.
	    	  getdata();
	    	  cleandata();
	    	  ldata=false;
	  		}
		// Asks for confirmation. On yes the stored round is cleared and this activity is started
		// again with CLEAR_TOP, which brings up a fresh round.
		rest.setOnClickListener(new View.OnClickListener() { 
			@Override
            public void onClick(View v) {
				  	 AlertDialog.Builder builder=new AlertDialog.Builder(OnTimeMainActivity.this);
				   				AlertDialog dialog=builder.create();
				   				dialog.setTitle(getString(R.string.qrg));
				   			dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					   			public void onClick(DialogInterface dialog, int which)
			               	    { cleandata();
							   			Intent ii = new Intent(OnTimeMainActivity.this, OnTimeMainActivity.class);               	    
							   			ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							   			startActivity(ii);}});
				   	 dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
				   		public void onClick(DialogInterface dialog, int which) {}});
				   	 dialog.setCancelable(true);
				   	 dialog.show();}});

		
		txt.setOnClickListener(new View.OnClickListener() { // обработка нажатия на область вывода результатов с фокусом
			@Override
            public void onClick(View v) { // скрываем клавиатуру
				// Tapping the log or the background hides the soft keyboard attached to the input
				// field's window.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				   imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
            }});
		
		back.setOnClickListener(new View.OnClickListener() { // сохранение и возврат в главное меню
			@Override
            public void onClick(View v) {
				savedata();
				Intent i=new Intent(OnTimeMainActivity.this,MainMenuActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   			startActivity(i);
				
            }});
		vw.setOnClickListener(new View.OnClickListener() { // обработка нажатия на поле с фоном только
			@Override
            public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				   imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
            }});
		bcheck.setOnClickListener(new View.OnClickListener() { // проверка введённого числа кнопкой
			@Override
            public void onClick(View v) {
				Go(); //Проверка
            }});
		
		   // Enter or D-pad center submits like the check button. Acting only on key-down makes
		   // one press trigger one check, and returning false for other keys lets the field
		   // receive them.
		   edt.setOnKeyListener(new View.OnKeyListener() {
		    @Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        if (event.getAction() == KeyEvent.ACTION_DOWN) {
		            switch (keyCode) {
		            case KeyEvent.KEYCODE_DPAD_CENTER:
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
	 * Puts the base -tempt ms in the past, so the display resumes from the stored elapsed time;
	 * with tempt 0 it starts at 0:00.
	 */
	private void starttime(){
		timer.setBase(SystemClock.elapsedRealtime() + tempt);
		
			 timer.start();
	}
	private void stoptime(){
		// Elapsed time as base minus now: base 1000 ms and now 61000 ms give tempt -60000, one
		// minute.
		tempt = timer.getBase() - SystemClock.elapsedRealtime();
		timer.stop();
	}
	/**
	 * A result is a record only if it uses no more attempts than the stored best and is faster; a
	 * stored 0 means no record exists yet. The nested ifs require both conditions. Times are
	 * negative offsets, so faster means larger: a stored -120000 against tempt -90000 passes
	 * rektime < tempt. Equal attempts pass, equal time does not.
	 */
	private boolean checkrek(){
		boolean newRecord = false;
		
  		if ((settings.getInt("rekpop_"+colnum,0)>=colpop)||(settings.getInt("rekpop_"+colnum,0)==0))
  		if (settings.getLong("rektime_"+colnum,0)<tempt||(settings.getLong("rektime_"+colnum,0)==0))
  			{
  			// Record date, kept per digit count alongside the attempts and the time.
  			String currentTime = (String) DateFormat.format("yyyy.MM.dd", new Date());
  			SharedPreferences.Editor ed = settings.edit();
  	        ed.putString("rekdate_"+colnum, currentTime); //Последняя дата рекорда
  	        ed.putInt("rekpop_"+colnum, colpop);  // Лучшее колличество поыток для уровня
  	    	ed.putLong("rektime_"+colnum, tempt); // Лучшее время прохождения для уровня
  	        // apply updates the in-memory preferences at once and writes to disk in the
  	        // background.
  	        ed.apply();	newRecord=true;
  	        }
  		return newRecord;
  		
	}
	/**
	 * Only an unfinished round with at least one guess is stored; otherwise any stored round is
	 * wiped. The "fl" flag marks that a stored round exists.
	 */
	private void savedata()
	{ if (!flwin && (colpop>0)){
			// Stops the clock first so the saved "time" is the current elapsed offset.
			stoptime();
			SharedPreferences.Editor ed = settings.edit();
			
		    ed.putString("edttext", ts); //текст вывода результатов
			ed.putInt("colnum", colnum); // количество угадываемых цифр
			ed.putInt("colpop", colpop); // количество попыток
			ed.putString("rand", radnum); // загаданное число

	        ed.putBoolean("fl", true);
	        ed.putLong("time", tempt);
    	
		    ed.apply();
		} else { cleandata();}
		}
	/**
	 * Resets the stored round to defaults: 4 digits, no attempts, flag off, time 0.
	 */
	private void cleandata()
	{
		SharedPreferences.Editor ed = settings.edit();
		
	    ed.putString("edttext", "");
		ed.putInt("colnum", 4);
		
		// Uses the field colnum, not the stored default of 4, so the input keeps the current
		// round's length.
		edt.setFilters(new InputFilter[] {  new InputFilter.LengthFilter(colnum) });
		
		ed.putInt("colpop", 0);
		ed.putString("rand", "0000");
		  
        ed.putBoolean("fl", false);
        ed.putLong("time", 0);    	
	    ed.apply();

	}
	/**
	 * Reads the keys savedata writes, with defaults matching cleandata. The clock is started from
	 * the stored offset before the other fields are read.
	 */
	private void getdata()
	{
	    tempt = settings.getLong("time", 0);
		starttime();
		ts = settings.getString("edttext", "");	//текст вывода результатов
		txt.setText(Html.fromHtml("<body>" + ts + "</body>"));
		radnum = settings.getString("rand", "0000");
		colnum = settings.getInt("colnum", 4); // количество угадываемых цифр
		colpop = settings.getInt("colpop", 0); // количество попыток
		
		
	}

	@SuppressLint("NewApi")
	protected void Go() { // Обработка проверки
		// The length filter caps input at colnum, so in practice this branch means the input is
		// full.
		if (edt.length() >= colnum){
			//Если все цифры не повторяются продолжаем проверку, иначе сообщение
			Boolean distinct = true;
			// Compares every pair of positions; any repeated digit rejects the guess without
			// counting an attempt. For example, 1123 fails on positions 0 and 1.
			numedt = edt.getText().toString();
			for (int i = 0; i < (colnum); i++)
				for (int j = 0; j < (colnum); j++)
					if (i != j && numedt.charAt(i) == numedt.charAt(j))
						distinct = false;
			if (distinct) {
				// numrand and numedt must both be set before Chsov and Chinsov run.
				numrand = radnum;
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				   imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
				// With secret 1234 and guess 1325, Chsov finds 1, 3 and 2 present and gives 3,
				// while Chinsov finds only the 1 in place and gives 1.
				int colsov = Chsov();
				int colinsov = Chinsov(); 
				colpop++; //Инкремент попыток
				String ru = "ru";
				String lang = Locale.getDefault().getLanguage();
				// intern returns the pooled instance, so == against the literal "ru" compares
				// equal text by identity.
				if (lang.intern() == ru) {
					ts = "<p><b>"
							+ colpop
							+ "</b>. Ваше число: <i><b>"
							+ edt.getText().toString()
							+ "</b>;</i> Вы угадали: <i><b>"
							+ Integer.toString(colsov)
							+ "</b>;</i> из них на своем месте: <i><b>"
							+ Integer.toString(colinsov) + "</b></i></br></br></p>" + ts;
				} else {
					ts = "<p><b>"
							+ colpop
							+ "</b>. Your number: <i><b>"
							+ edt.getText().toString()
							+ "</b>;</i> You guessed: <i><b>"
							+ Integer.toString(colsov)
							+ "</b>;</i> of them in its place: <i><b>"
							+ Integer.toString(colinsov) + "</b></i></br></br></p>" + ts;
				}
				txt.setText(Html.fromHtml("<body>" + ts + "</body>"));
				// Winning needs every digit present and in place; colsov equal to colinsov alone
				// would also hold for a guess with no matching digits at all.
				if ((colsov == colinsov) && (colinsov == colnum)) {
					stoptime();
					// Set at once so that savedata, called if the screen is left before OK, clears
					// the finished game and keeps tempt, and onResume leaves the timer stopped.
					flwin = true;
					AlertDialog.Builder builder = new AlertDialog.Builder(OnTimeMainActivity.this);
					AlertDialog dialog = builder.create();
					// The win title is formatted with the digit count.
					dialog.setTitle(getString(R.string.win,colnum));
					dialog.setButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (checkrek()){
								AlertDialog.Builder Builder = new AlertDialog.Builder(OnTimeMainActivity.this);
								AlertDialog Dialog = Builder.create();
								// The chronometer text is frozen by stoptime, so the title shows
								// the winning time with the attempt count.
								Dialog.setTitle(getString(R.string.cong,colpop,timer.getText().toString()));	
								Dialog.setButton("Ok", new DialogInterface.OnClickListener() {
				               	    public void onClick(DialogInterface dialog, int which)
				               	    { 	AlertDialog.Builder Builder=new AlertDialog.Builder(OnTimeMainActivity.this);
				                    	AlertDialog Dialog=Builder.create();
				                   				Dialog.setTitle(getString(R.string.qpa));
				                   			Dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
				                    	public void onClick(DialogInterface dialog, int which)
				               	    { 
				               	    	cleandata();
				               	    	Intent ii = new Intent(OnTimeMainActivity.this, OnTimeMainActivity.class);               	    
				               	    	ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				               	    	startActivity(ii);}});// затем запускаем новое окно
				               	    Dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int which) {
				               	    	cleandata();
				               	    	Intent i=new Intent(OnTimeMainActivity.this,MainMenuActivity.class);	
				               	    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				               	    	startActivity(i);
				                    }});
				                    Dialog.setCancelable(false);
				                    Dialog.show();}
					            });
							// Share first shows the play-again question, then opens the share
							// chooser over it, or an offline notice if there is no network.
							Dialog.setButton2(getString(R.string.share),new DialogInterface.OnClickListener() {
					               	    public void onClick(DialogInterface dialog, int which)
					               	    { 	AlertDialog.Builder Builder=new AlertDialog.Builder(OnTimeMainActivity.this);
					                    	AlertDialog Dialog=Builder.create();
					                   				Dialog.setTitle(getString(R.string.qpa));
					                   			Dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					                    	public void onClick(DialogInterface dialog, int which)
					               	    { 
					               	    	cleandata();
					               	    	Intent i = new Intent(OnTimeMainActivity.this, OnTimeMainActivity.class);               	    
					               	    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					               	    	startActivity(i);}});// затем запускаем новое окно
					               	    Dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
					                    public void onClick(DialogInterface dialog, int which) {
					               	    	cleandata();
					               	    	Intent i=new Intent(OnTimeMainActivity.this,MainMenuActivity.class);	
					               	    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					               	    	startActivity(i);}});
							Dialog.setCancelable(false);
							Dialog.show();
							ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
							NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
							// isConnectedOrConnecting also accepts a connection that is still
							// being set up.
							boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
							if (isConnected){
								Intent sendIntent = new Intent();
								sendIntent.setAction(Intent.ACTION_SEND);
								String ru = "ru";
								String lang = Locale.getDefault().getLanguage();
								if (lang.intern() == ru) {
									sendIntent.putExtra(Intent.EXTRA_TEXT, "Я установил новый рекорд в приложении 'Угадай число'! Я угадал "
											+ Integer.toString(colnum) + " цифры за "+ Integer.toString(colpop)
											+ " попытки(-ок) и мое время  "
											+ timer.getText().toString()+
											 " \n https://play.google.com/store/apps/details?id=com.RenvaNo.GuessTheNumber");
									sendIntent.setType("text/plain");
									startActivity(Intent.createChooser(sendIntent,"Поделится достижением"));
								} else {
									sendIntent.putExtra(Intent.EXTRA_TEXT, "I set a new record in the application 'Guess the number'! I'm guessing "
											+ Integer.toString(colnum) + " digits in " + Integer.toString(colpop)
											+ " attempts and my time " + timer.getText().toString()+
											" \n https://play.google.com/store/apps/details?id=com.RenvaNo.GuessTheNumber");
									sendIntent.setType("text/plain");
									startActivity(Intent.createChooser(sendIntent,"Share achievement"));
								}
								
							}
							else {
								String ru = "ru";
								String lang = Locale.getDefault().getLanguage();
								if (lang.intern() == ru) {
								AlertDialog.Builder netBuilder = new AlertDialog.Builder(OnTimeMainActivity.this);
					            AlertDialog netDialog=netBuilder.create();
					            netDialog.setTitle("Подключитесь к Интернету");
					            netDialog.setButton("Ok",(Message) null);
					            netDialog.setCancelable(true);
					            netDialog.show();								
								} else {
									AlertDialog.Builder netBuilder = new AlertDialog.Builder(OnTimeMainActivity.this);
						            AlertDialog netDialog=netBuilder.create();
						            netDialog.setTitle("Connect to the Internet");
						            netDialog.setButton("Ok",(Message) null);
						            netDialog.setCancelable(true);
						            netDialog.show();		
								}
								
							}
						}
				   	});
							Dialog.setCancelable(false);
							Dialog.show();
						} else {
							AlertDialog.Builder Builder = new AlertDialog.Builder(OnTimeMainActivity.this);
							AlertDialog Dialog=Builder.create();
							   Dialog.setTitle(getString(R.string.qpa));
							   Dialog.setButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
					               	    public void onClick(DialogInterface dialog, int which)
					               	    { 
					               	    	cleandata();
					               	    	Intent ii = new Intent(OnTimeMainActivity.this, OnTimeMainActivity.class);               	    
					               	    	ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					               	    	startActivity(ii);}});// затем запускаем новое окно
					               	    Dialog.setButton2(getString(R.string.no), new DialogInterface.OnClickListener() {
					                    public void onClick(DialogInterface dialog, int which) {
					               	    	cleandata();
					               	    	Intent i=new Intent(OnTimeMainActivity.this,MainMenuActivity.class);	
					               	    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					               	    	startActivity(i);}});
							   Dialog.setCancelable(false);
							   Dialog.show();

						}	
						    }
					});
					dialog.setCancelable(false);
					dialog.show();
				}
			} else {// Если цифры повторяются, выводим сообщение
				AlertDialog.Builder builder = new AlertDialog.Builder(OnTimeMainActivity.this);
				AlertDialog dialog = builder.create();
				dialog.setTitle(getString(R.string.notrep));
				dialog.setButton("Ok", (Message) null);
				dialog.setCancelable(true);
				dialog.show();
			}
		} else { // Если введеное поле меньше колличества цифр, выводим сообщение
			// For example, colnum 5 with 3 digits typed asks for 2 more.
			String ru = "ru";
			String lang = Locale.getDefault().getLanguage();
			if (lang.intern() == ru) {
				AlertDialog.Builder builder = new AlertDialog.Builder(OnTimeMainActivity.this);
				AlertDialog dialog = builder.create();
				dialog.setTitle("Введите еще " + (colnum - edt.length())
						+ " цифры");
				dialog.setButton("Ok", (Message) null);
				dialog.setCancelable(true);
				dialog.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(OnTimeMainActivity.this);
				AlertDialog dialog = builder.create();
				dialog.setTitle("Enter " + (colnum - edt.length()) + " more figures");
				dialog.setButton("Ok", (Message) null);
				dialog.setCancelable(true);
				dialog.show();
			}
		}
	}
	
	/**
	 * Counts positions where the guess and the secret hold the same character.
	 */
	private int Chinsov() { 
		int colinsov =0;
		for(int i=0;i<colnum;i++){
			if(numedt.charAt(i)==numrand.charAt(i)) colinsov++;}
		return colinsov;}
	
	/**
	 * Counts every equal pair across all positions. Go rejects repeated guess digits and Rand
	 * draws distinct ones, so each guess digit matches at most once; the result is the number of
	 * shared digits, whether in place or not.
	 */
	private int Chsov() { 
		int colsov =0;
		for(int i=0;i<colnum;i++)
			for(int j=0;j<colnum;j++){
				if(numedt.charAt(i)==numrand.charAt(j)) colsov++;}
		return colsov;
		}
	
	/**
	 * Draws colnum distinct digits without replacement from 0 to 9. The secret may start with 0
	 * and is kept as a string, e.g. picks 7, 0 and 3 give "703".
	 */
	private String Rand() { // Загадываем случайное число в виде String
		String number="";
		ArrayList<Integer> digits = new ArrayList<Integer>();
		for (int i = 0; i < 10; i++) digits.add(i);
		for (int i = 0; i < colnum; i++){	
			Random r = new Random();
			int pick = r.nextInt(digits.size());
			number=number+Integer.toString(digits.get(pick));
			// pick is an int, so this removes by index, not by value, dropping the digit just
			// used.
			digits.remove(pick);
			
			}
		return number;
		}
}
