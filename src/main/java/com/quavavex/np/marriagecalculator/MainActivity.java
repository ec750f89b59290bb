/*
 * Scores one game round for up to six player slots and shows each player's points and money
 * result. onCreate binds six rows of widgets, restores player names from default SharedPreferences
 * (keys user1 to user6), greys out slots with no name and wires the listeners. The joker
 * checkboxes and the winner radio group write into fields that the Calculate button reads before
 * it calls calculatePoints. calculatePoints reads the point fields through takePoint and the
 * pointSeen, pointUnSeen and pointValue settings, then fills the Result and pResult views.
 * changePlayer writes names back to the same preferences, and calculatePoints re-reads them on
 * each run, so renamed or cleared slots count from the next calculation.
 */
package com.quavavex.np.marriagecalculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

@SuppressLint("NewApi")
public class MainActivity extends Activity {

	/**
	 * Back presses closer together than 2,000,000,000 ns (2 seconds) close the activity; the value
	 * is compared against differences of System.nanoTime, so it must stay in nanoseconds.
	 */
	private static final long DOUBLE_PRESS_INTERVAL = 2000000000; // in nanoseconds
    /**
     * nanoTime of the last back press that did not exit; a second press within
     * DOUBLE_PRESS_INTERVAL of it finishes the activity.
     */
    private long lastPressTime;
    private GoogleAnalytics mGaInstance;
    private Tracker mGaTracker;

    TextView Result1;
    TextView Result2;
    TextView Result3;
    TextView Result4;
    TextView Result5;
    private TextView Result6;
    TextView pResult1;
    TextView pResult2;
    TextView pResult3;
    TextView pResult4;
    TextView pResult5;
    private TextView pResult6;
    TextView player1;
    TextView player2;
    TextView player3;
    TextView player4;
    TextView player5;
    private TextView player6;
    int winnervalue;
    EditText points1;
    EditText points2;
    EditText points3;
    EditText points4;
    EditText points5;
    private EditText points6;
    CheckBox joker1;
    CheckBox joker2;
    CheckBox joker3;
    CheckBox joker4;
    CheckBox joker5;
    private CheckBox joker6;
	private InputMethodManager inputMethodManager;

    /**
     * Each joker_seen flag is 1 while the matching joker checkbox is checked and 0 otherwise;
     * calculatePoints uses it to pick the pointSeen or pointUnSeen charge for a losing player.
     */
    int joker_seen1 = 0;
    int joker_seen2 = 0;
    int joker_seen3 = 0;
    int joker_seen4 = 0;
    int joker_seen5 = 0;
    protected int joker_seen6;
    
    /**
     * Sum of all entered points from the most recent calculatePoints run, shown in txtTotalPoints.
     */
    int totalPoints=0;
    
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioButton rb4;
    RadioButton rb5;
    RadioButton rb6;
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Default preferences holding the player names (user1 to user6) and the numeric settings
     * pointValue, pointSeen and pointUnSeen, all stored as strings and parsed with
     * Integer.parseInt when read.
     */
    SharedPreferences sharedPref;
    TextView txtTotalPoints;
    /**
     * The first press only records the time and shows a hint; only a second press within
     * DOUBLE_PRESS_INTERVAL calls finish().
     */
    @Override
    public void onBackPressed() {

        long pressTime = System.nanoTime();
        // check double click
        if (pressTime - lastPressTime <= DOUBLE_PRESS_INTERVAL) {
            finish();
        } else { // if single request
            lastPressTime = pressTime;
            showToast("Press again to exit.");
        }
    }	
	
    LinearLayout mainLayout;
    Button btnCalculate;
    
    RadioGroup rg;
    /**
     * Slot number (1 to 6) of the checked winner radio button; it stays 0 until one is checked,
     * which the Calculate handler treats as "no winner chosen".
     */
    private int winnerbutton;
    
    /**
     * Built once in onCreate and reused, so each Calculate click reloads the banner with the same
     * request.
     */
    private AdRequest adRequest;
	private AdView adView;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Must be set before the name checks below and before any listener runs, since all of them
		// read names through it.
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		adView = (AdView) this.findViewById(R.id.addMain);
        adRequest = new AdRequest.Builder()
        .build();
		adView.loadAd(adRequest);
		
        mGaTracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
        // Sends one analytics event each time the activity is created.
        mGaTracker.send(MapBuilder.createEvent("Main Screen",     // Category
                "App Used",  // Action
                "App Used", // Label
                null)            // value
        .build());
        
		// Each slot N (1 to 6) owns a name view, a points field, a joker checkbox, a radio button
		// and two result views; setGray and setWhite recolour all six together.
		txtTotalPoints = (TextView) findViewById(R.id.txtTotalPoint);
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		Result1 = (TextView) findViewById(R.id.resultId1);
		Result2 = (TextView) findViewById(R.id.resultId2);
		Result3 = (TextView) findViewById(R.id.resultId3);
		Result4 = (TextView) findViewById(R.id.resultId4);
		Result5 = (TextView) findViewById(R.id.resultId5);
		Result6 = (TextView) findViewById(R.id.resultId6);
		pResult1 = (TextView) findViewById(R.id.PresultId1);
		pResult2 = (TextView) findViewById(R.id.PresultId2);
		pResult3 = (TextView) findViewById(R.id.PresultId3);
		pResult4 = (TextView) findViewById(R.id.PresultId4);
		pResult5 = (TextView) findViewById(R.id.PresultId5);
		pResult6 = (TextView) findViewById(R.id.PresultId6);
		player1 = (TextView) findViewById(R.id.userId1);
		player2 = (TextView) findViewById(R.id.userId2);
		player3 = (TextView) findViewById(R.id.userId3);
		player4 = (TextView) findViewById(R.id.userId4);
		player5 = (TextView) findViewById(R.id.userId5);
		player6 = (TextView) findViewById(R.id.userId6);
		points1 = (EditText) findViewById(R.id.editId1);
		points2 = (EditText) findViewById(R.id.editId2);
		points3 = (EditText) findViewById(R.id.editId3);
		points4 = (EditText) findViewById(R.id.editId4);
		points5 = (EditText) findViewById(R.id.editId5);
		points6 = (EditText) findViewById(R.id.editId6);
		joker1 = (CheckBox) findViewById(R.id.joker1);
		joker2 = (CheckBox) findViewById(R.id.joker2);
		joker3 = (CheckBox) findViewById(R.id.joker3);
		joker4 = (CheckBox) findViewById(R.id.joker4);
		joker5 = (CheckBox) findViewById(R.id.joker5);
		joker6 = (CheckBox) findViewById(R.id.joker6);
		rb1=(RadioButton) findViewById(R.id.radio1);
		rb2=(RadioButton) findViewById(R.id.radio2);
		rb3=(RadioButton) findViewById(R.id.radio3);
		rb4=(RadioButton) findViewById(R.id.radio4);
		rb5=(RadioButton) findViewById(R.id.radio5);
		rb6=(RadioButton) findViewById(R.id.radio6);

		
		// Tapping a name opens the rename dialog for that slot; the key and index passed must
		// match the slot, because changePlayer stores under the key and recolours by the index.
		player1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {				
				changePlayer(player1,"user1",1);
			}
			
		});
		player2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				changePlayer(player2,"user2",2);
			}
			
		});
		player3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				changePlayer(player3,"user3",3);
			}
			
		});
		player4.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				changePlayer(player4,"user4",4);
			}
			
		});
		player5.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {	
				changePlayer(player5,"user5",5);
			}
			
		});
		player6.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				changePlayer(player6,"user6",6);
			}
			
		});
		// Becomes true if at least one slot has a saved name; with none, the settings screen is
		// opened so names can be entered.
		boolean settingsSave=false;
		// An empty saved name marks an unused slot: it shows "--" and is greyed, and
		// calculatePoints leaves it out entirely.
		if(!sharedPref.getString("user1", "").equals(""))
		{
			player1.setText(sharedPref.getString("user1", ""));
			settingsSave=true;
		}
		else
		{
			player1.setText("--");
			setGray(1);
		}
		
		if(!sharedPref.getString("user2", "").equals(""))
		{
			player2.setText(sharedPref.getString("user2", ""));
			settingsSave=true;
		}
		else{
			player2.setText("--");
			setGray(2);
		}
		
		if(!sharedPref.getString("user3", "").equals("")){
			player3.setText(sharedPref.getString("user3", ""));
			settingsSave=true;
		}
		else{
			player3.setText("--");
			setGray(3);
		}
		
		if(!sharedPref.getString("user4", "").equals("")){
			player4.setText(sharedPref.getString("user4", ""));
			settingsSave=true;
		}
		else{
			player4.setText("--");
			setGray(4);
		}
		
		if(!sharedPref.getString("user5", "").equals("")){
			player5.setText(sharedPref.getString("user5", ""));
			settingsSave=true;
		}
		else{
			player5.setText("--");
			setGray(5);
		}
		
		if(!sharedPref.getString("user6", "").equals("")){
			player6.setText(sharedPref.getString("user6", ""));
			settingsSave=true;
		}
		else{
			player6.setText("--");
			setGray(6);
		}
		
		// Opens SettingsActivity over this screen when every slot is empty, as on a first run; the
		// activity still finishes onCreate underneath.
		if(!settingsSave)
		{
			Intent i = new Intent();
			i.setClassName("com.quavavex.np.marriagecalculator", "com.quavavex.np.marriagecalculator.SettingsActivity");
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		}
		
		// Clears a lone "0" when the field is touched so the user can type without deleting it;
		// returning false lets the EditText still handle the touch normally.
		points1.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (points1.getText().toString().equals("0"))
					points1.setText("");
				return false;
			}			
		});

		points2.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (points2.getText().toString().equals("0"))
					points2.setText("");
				return false;
			}			
		});

		points3.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (points3.getText().toString().equals("0"))
					points3.setText("");
				return false;
			}			
		});
		points4.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (points4.getText().toString().equals("0"))
					points4.setText("");
				return false;
			}			
		});

		points5.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (points5.getText().toString().equals("0"))
					points5.setText("");
				return false;
			}			
		});
		points6.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (points6.getText().toString().equals("0"))
					points6.setText("");
				return false;
			}			
		});
		
		//player joker
		joker1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

		        @Override
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		            // Mirrors the checkbox into the int flag that calculatePoints reads; the other
		            // five checkboxes below do the same for their slots.
		            if (isChecked) {
		                joker_seen1 = 1;
		            } else {
		                joker_seen1 = 0;
		            }
		        }			
		});

		joker2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

		        @Override
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		            if (isChecked) {
		                joker_seen2 = 1;
		            } else {
		                joker_seen2 = 0;
		            }
		        }			
		});

		joker3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

		        @Override
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		            if (isChecked) {
		                joker_seen3 = 1;
		            } else {
		                joker_seen3 = 0;
		            }
		        }			
		});

		joker4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

		        @Override
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		            if (isChecked) {
		                joker_seen4 = 1;
		            } else {
		                joker_seen4 = 0;
		            }
		        }			
		});

		joker5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

		        @Override
		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		            if (isChecked) {
		                joker_seen5 = 1;
		            } else {
		                joker_seen5 = 0;
		            }
		        }			
		});
		
		joker6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	            if (isChecked) {
	                joker_seen6 = 1;
	            } else {
	                joker_seen6 = 0;
	            }
	        }			
			});		
		// Results start as "0" so the click listeners below always have integer text to parse.
		Result1.setText("0");
		Result2.setText("0");
		Result3.setText("0");
		Result4.setText("0");
		Result5.setText("0");
		Result6.setText("0");
		
		// Read once here, so the money shown by the Result taps uses the pointValue that was set
		// when the activity was created, while calculatePoints re-reads pointValue on every run.
		final int PointRate=Integer.parseInt(sharedPref.getString("pointValue", "1"));
		
		
		// Tapping a result shows it multiplied by PointRate; for example "-25" with PointRate 2
		// shows "NRP: -50".
		Result1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showToast("NRP: "+Integer.parseInt(Result1.getText().toString())*PointRate);
			}			
		});
		
		Result2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showToast("NRP: "+Integer.parseInt(Result2.getText().toString())*PointRate);
			}			
		});
		
		Result3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showToast("NRP: "+Integer.parseInt(Result3.getText().toString())*PointRate);
			}			
		});
		
		Result4.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showToast("NRP: "+Integer.parseInt(Result4.getText().toString())*PointRate);
			}			
		});
		
		Result5.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showToast("NRP: "+Integer.parseInt(Result5.getText().toString())*PointRate);
			}			
		});
		Result6.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				showToast("NRP: "+Integer.parseInt(Result6.getText().toString())*PointRate);
			}			
		});		
		
		// The group allows one checked button, so winnerbutton always names a single slot.
		rg= (RadioGroup) findViewById(R.id.winner);
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
		          // Maps the checked radio id to its slot number 1 to 6; ids outside the group
		          // leave winnerbutton unchanged.
		          switch(checkedId){
	                case R.id.radio1:
	              winnerbutton=1;
	                	break;
	                case R.id.radio2:
	              winnerbutton=2;
	                	break;
	                case R.id.radio3:
	              winnerbutton=3;
	                	break;
	                case R.id.radio4:
	              winnerbutton=4;
	                	break;
	                case R.id.radio5:
	              winnerbutton=5;
	                	break;
	                case R.id.radio6:
		              winnerbutton=6;
	            break;
		          }		
			}			
		});
		// The Calculate handler reloads the banner, logs an analytics event, clears every result
		// to "0" and then scores the round for the chosen winner.
		btnCalculate = (Button) findViewById(R.id.btnCalculate);
		btnCalculate.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {				
				
				adView.loadAd(adRequest);
				
				mGaTracker.send(MapBuilder.createEvent("Game Played",     // Category
		                "Game Played",  // Action
		                "Calculate Button", // Label
		                null)            // value
		        .build());
				Log.v("marriage","clicked Calculate");
				// Results are cleared first so that an invalid winner, or a slot skipped by
				// calculatePoints, shows 0 rather than numbers from an earlier round.
				Result1.setText("0");
				Result2.setText("0");
				Result3.setText("0");
				Result4.setText("0");
				Result5.setText("0");
				Result6.setText("0");
				pResult1.setText("0");
				pResult2.setText("0");
				pResult3.setText("0");
				pResult4.setText("0");
				pResult5.setText("0");
				pResult6.setText("0");
				// Only a chosen winner whose slot has a saved name leads to calculatePoints; an
				// unnamed winner slot gets a toast and nothing is computed.
				switch (winnerbutton) {
				case 0:
					showToast("Please select the winner!!!");					
					break;
				case 1:
					if(sharedPref.getString("user1", "").equals(""))
					{
						showToast("Please select a valid winner!!!");
						break;
					}
					winnerbutton=1;
					calculatePoints(1);
					break;
				case 2:
					if(sharedPref.getString("user2", "").equals(""))
					{
						showToast("Please select a valid winner!!!");
						break;
					}
					winnerbutton=2;
					calculatePoints(2);
					break;
				case 3:
					if(sharedPref.getString("user3", "").equals(""))
					{
						showToast("Please select a valid winner!!!");
						break;
					}
					winnerbutton=3;
					calculatePoints(3);
					break;
				case 4:
					if(sharedPref.getString("user4", "").equals(""))
					{
						showToast("Please select a valid winner!!!");
						break;
					}
					winnerbutton=4;
					calculatePoints(4);
					break;
				case 5:
					if(sharedPref.getString("user5", "").equals(""))
					{
						showToast("Please select a valid winner!!!");
						break;
					}
					winnerbutton=5;
					calculatePoints(5);
					break;
				case 6:
					if(sharedPref.getString("user6", "").equals(""))
					{
						showToast("Please select a valid winner!!!");
						break;
					}
					winnerbutton=6;
					calculatePoints(6);
					break;
				}
			}			
		});
	}
	
	/**
	 * Scores the round with slot wP as winner. Losers pay by the rule points × playerCount −
	 * (their seen/unseen charge + sum of all points), and the winner gets the negated total of the
	 * losers' amounts, so all results add to zero. Point fields must hold integer text, since
	 * Integer.parseInt throws NumberFormatException otherwise. Example with slots 1 to 3 named,
	 * winner 1, points 10, 5 and 0, slot 2 joker checked, pointSeen 3, pointUnSeen 10: sum 15,
	 * count 3, slot 2 pays 15 − 18 = −3, slot 3 pays 0 − 25 = −25, winner gets 28.
	 */
	public void calculatePoints(int wP)
	{
		Log.v("CalculatePoints",wP+" restlt");
		// sumPoints collects the points of every named slot, the winner's included.
		int sumPoints=0;
		int gamePoints1=0;
		int gamePoints2=0;
		int gamePoints3=0;
		int gamePoints4=0;
		int gamePoints5=0;
		int gamePoints6=0;
		// Counts the named slots, winner included; each loser's points are multiplied by this
		// count.
		int playerCount=0;
		int payment1=0;
		int payment2=0;
		// Adds up the losers' amounts; it is negated at the end to give the winner's result.
		int winTotalPayment=0;
		//player points
		if(!sharedPref.getString("user1", "").equals(""))
		{
			// Only named slots contribute; an empty field counts as 0 through takePoint.
			sumPoints+=Integer.parseInt(takePoint(points1));
			Log.v("WP","WP=>"+wP);
			// The winner gets no seen/unseen charge, so its gamePoints stays 0.
			if(wP!=1){
				Log.v("joker_seen1","joker_seen1=>"+joker_seen1+" "+ sumPoints);
				// A checked joker selects the pointSeen setting, otherwise pointUnSeen; either
				// defaults to 0 when the setting is missing.
				if(joker_seen1==1)
				{
					
					Log.v("user1seen","SumPoints=>"+sumPoints );
					gamePoints1=Integer.parseInt(sharedPref.getString("pointSeen", "0"));
				}
				else
				{
					Log.v("user1seen","SumPoints=>"+sumPoints );
					gamePoints1=Integer.parseInt(sharedPref.getString("pointUnSeen", "0"));
				}
			}
			// Counted whether or not this slot is the winner.
			playerCount++;
		}
			Log.v("user1","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints1);	
		
		if(!sharedPref.getString("user2", "").equals(""))
		{
			sumPoints+=Integer.parseInt(takePoint(points2));
			if(wP!=2){
				Log.v("joker_seen2","joker_seen2=>"+joker_seen2+" "+ sumPoints);
				if(joker_seen2==1)
					gamePoints2=Integer.parseInt(sharedPref.getString("pointSeen", "0"));
				else
					gamePoints2=Integer.parseInt(sharedPref.getString("pointUnSeen", "0"));
			}
			playerCount++;
		}
			Log.v("user2","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints2);

		if(!sharedPref.getString("user3", "").equals(""))
		{
			sumPoints+=Integer.parseInt(takePoint(points3));
			if(wP!=3){
				Log.v("joker_seen3","joker_seen3=>"+joker_seen3+" "+ sumPoints);
				if(joker_seen3==1)
					gamePoints3=Integer.parseInt(sharedPref.getString("pointSeen", "0"));
				else
					gamePoints3=Integer.parseInt(sharedPref.getString("pointUnSeen", "0"));
			}
			playerCount++;
		}
			Log.v("user3","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints3);

		
		if(!sharedPref.getString("user4", "").equals(""))
		{
			sumPoints+=Integer.parseInt(takePoint(points4));
			if(wP!=4){
				Log.v("joker_seen4","joker_seen4=>"+joker_seen4+" "+ sumPoints);
				if(joker_seen4==1)
					gamePoints4=Integer.parseInt(sharedPref.getString("pointSeen", "0"));
				else
					gamePoints4=Integer.parseInt(sharedPref.getString("pointUnSeen", "0"));
			}
			playerCount++;
		}
			Log.v("user4","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints4);

		if(!sharedPref.getString("user5", "").equals(""))
		{	
			sumPoints+=Integer.parseInt(takePoint(points5));
			if(wP!=5){
				Log.v("joker_seen5","joker_seen5=>"+joker_seen5+" "+ sumPoints);
				if(joker_seen5==1)
					gamePoints5=Integer.parseInt(sharedPref.getString("pointSeen", "0"));
				else
					gamePoints5=Integer.parseInt(sharedPref.getString("pointUnSeen", "0"));
			}
			playerCount++;
		}
			Log.v("user5","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints5);
			
			
		if(!sharedPref.getString("user6", "").equals(""))
		{
			sumPoints+=Integer.parseInt(takePoint(points6));
			if(wP!=6){
				Log.v("joker_seen6","joker_seen6=>"+joker_seen6+" "+ sumPoints);
				if(joker_seen6==1)
					gamePoints6=Integer.parseInt(sharedPref.getString("pointSeen", "0"));
				else
					gamePoints6=Integer.parseInt(sharedPref.getString("pointUnSeen", "0"));
			}
			playerCount++;
		}
			Log.v("user6","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints6);
		// First pass is complete: sumPoints and playerCount must be final before any payment is
		// computed, since every loser's amount depends on both.
		totalPoints=sumPoints;
				// payment is reset to 0 before each slot, so an unnamed slot or the winner adds
				// nothing to winTotalPayment.
				int payment=0;
				if(!sharedPref.getString("user1", "").equals("")){
					if(wP!=1){
					// Points are read again from the field, so they must not change between the
					// two passes, which both run within one click.
					payment1=(Integer.parseInt((takePoint(points1)))*playerCount);
					 // A negative payment means this player pays; for example 5 points, 3 players,
					 // charge 3 and sum 15 give 15 − 18 = −3.
					 payment = (payment1 - (gamePoints1+sumPoints));

					Result1.setText(payment+"");
					// The money view is the point payment times pointValue (default 1), read fresh
					// from preferences.
					pResult1.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*payment)+"");
					}
				Log.v("user1","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints1+" payment=>"+payment1);}
					// Runs for every slot, named or not; only a loser's non-zero payment changes
					// the total.
					winTotalPayment+=payment;
				
				payment=0;
				if(!sharedPref.getString("user2", "").equals("")){
					if(wP!=2){
					payment2=(Integer.parseInt((takePoint(points2)))*playerCount);
					payment = (payment2 - (gamePoints2+sumPoints));

					Result2.setText(payment+"");
					pResult2.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*payment)+"");
					}
				Log.v("user2","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints2+" payment=>"+payment2);}
					winTotalPayment+=payment;
				
				payment=0;
				if(!sharedPref.getString("user3", "").equals("")){
					// For slots 3 to 6 the product is computed before the winner check, but it is
					// only used when the slot is a loser.
					int payment3=(Integer.parseInt((takePoint(points3)))*playerCount);
					if(wP!=3){
				
					payment = (payment3 - (gamePoints3+sumPoints));

					Result3.setText(payment+"");
					pResult3.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*payment)+"");
					}
				Log.v("user3","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints3+" payment=>"+payment3);
				}
					winTotalPayment+=payment;
				payment=0;
				if(!sharedPref.getString("user4", "").equals("")){
					int payment4=(Integer.parseInt((takePoint(points4)))*playerCount);
					if(wP!=4){
				payment = (payment4 - (gamePoints4+sumPoints));

					Result4.setText(payment+"");
					pResult4.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*payment)+"");
					}
				Log.v("user4","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints4+" payment=>"+payment4);}
					winTotalPayment+=payment;
				payment=0;
				if(!sharedPref.getString("user5", "").equals("")){
					int payment5=(Integer.parseInt((takePoint(points5)))*playerCount);
					if(wP!=5){
					payment = (payment5 - (gamePoints5+sumPoints));

					Result5.setText(payment+"");
					pResult5.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*payment)+"");
					}
				Log.v("user5","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints5+" payment=>"+payment5);}
					winTotalPayment+=payment;
				payment=0;
				if(!sharedPref.getString("user6", "").equals("")){
					int payment6=(Integer.parseInt((takePoint(points6)))*playerCount);
					if(wP!=6){
					payment = (payment6 - (gamePoints6+sumPoints));

					Result6.setText(payment+"");
					pResult6.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*payment)+"");
					}
				Log.v("user5","SumPoints=>"+sumPoints+" gamepoints=>"+gamePoints6+" payment=>"+payment6);}
				// Shows the sum of all entered points, winner included.
				txtTotalPoints.setText("Total Points : "+totalPoints);
					winTotalPayment+=payment;
					// Negating the losers' total makes the winner's result balance them; losers at
					// −3 and −25 give the winner 28.
					winTotalPayment=winTotalPayment*-1;
					// Overwrites the "0" that the Calculate handler put in the winner's result
					// views.
					switch (wP)
					{
					case 1:Result1.setText(winTotalPayment+"");
					pResult1.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*winTotalPayment)+"");
					break;
					case 2: Result2.setText(winTotalPayment+"");
					pResult2.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*winTotalPayment)+"");
					break;
					case 3: Result3.setText(winTotalPayment+"");
					pResult3.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*winTotalPayment)+"");
					break;
					case 4: Result4.setText(winTotalPayment+"");
					pResult4.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*winTotalPayment)+"");
					break;
					case 5: Result5.setText(winTotalPayment+"");
					pResult5.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*winTotalPayment)+"");
					break;
					case 6: Result6.setText(winTotalPayment+"");
					pResult6.setText((Integer.parseInt(sharedPref.getString("pointValue", "1"))*winTotalPayment)+"");
					break;
					}
	}
	/**
	 * Returns the field text, with an empty field read as "0" so Integer.parseInt never gets an
	 * empty string; any other text is returned unchanged.
	 */
	public String takePoint(EditText edtText)
	{
		String pnt=edtText.getText().toString();
		
		if(pnt.equals(""))
			pnt="0";
		
		return pnt;
	}
	/**
	 * Shows a short message using the application context, so the toast does not hold a reference
	 * to this activity.
	 */
	public void showToast(String msg) {		
			Toast toast = Toast.makeText(getApplicationContext(),msg, 500);
			toast.show(); 
			}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_splash_screen, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The settings item opens SettingsActivity; any item, this one included, still goes on to
		// the superclass handler.
		if (item.getItemId() == R.id.menu_settings) {
			Intent intent = new Intent(getBaseContext(),SettingsActivity.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Opens a rename dialog for one slot. Ok stores the typed text under key, even when empty, so
	 * clearing a name removes the slot from later calculations; it shows "--" and greys the row
	 * for empty text, otherwise shows the name and whitens the row. Both buttons hide the soft
	 * keyboard again.
	 */
	public void changePlayer(final TextView player, final String key,final int index)
	{	
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Change Player");
		alert.setMessage("");
	

	// Set an EditText view to get user input 
	final EditText input = new EditText(this);
	// The EditText is the dialog's only content, so the Ok handler reads the new name from it.
	alert.setView(input);
	
	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	
	public void onClick(DialogInterface dialog, int whichButton) {	
	
		String value = input.getText().toString();
		// An empty entry turns the slot back into an unused one, matching how onCreate treats a
		// missing name.
		if(value.equals(""))
		{
			player.setText("--");
			setGray(index);
		}
		else
		{
			player.setText(value);
			setWhite(index);
		}
		// commit() writes the preference synchronously, so calculatePoints sees the new name on
		// its next run.
		SharedPreferences.Editor editor=sharedPref.edit();
		editor.putString(key, value);
		editor.commit();
		
		// Hides the keyboard that was forced open when the dialog was shown.
		input.clearFocus();
	    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(input.getWindowToken(),0);
	}
	});
	
	// Cancel leaves the name and preferences unchanged and only hides the keyboard.
	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	
	public void onClick(DialogInterface dialog, int whichButton) {
		// Canceled.
		input.clearFocus();
	    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(input.getWindowToken(),0);
	}
	});
	
	alert.show();
	InputMethodManager imm = (InputMethodManager)getSystemService(
		      Context.INPUT_METHOD_SERVICE);
		// Forces the keyboard open so the user can type at once; both dialog buttons hide it
		// again.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
	/**
	 * Greys (#DDDDDD) every widget of one slot to mark it unused; positions outside 1 to 6 change
	 * nothing.
	 */
	public void setGray(int position)
	{
		switch (position) {
		case 1:			
			player1.setBackgroundColor(Color.parseColor("#DDDDDD"));
			points1.setBackgroundColor(Color.parseColor("#DDDDDD"));
			joker1.setBackgroundColor(Color.parseColor("#DDDDDD"));
			Result1.setBackgroundColor(Color.parseColor("#DDDDDD"));
			pResult1.setBackgroundColor(Color.parseColor("#DDDDDD"));
			rb1.setBackgroundColor(Color.parseColor("#DDDDDD"));
			break;
		case 2:
			player2.setBackgroundColor(Color.parseColor("#DDDDDD"));
			points2.setBackgroundColor(Color.parseColor("#DDDDDD"));
			joker2.setBackgroundColor(Color.parseColor("#DDDDDD"));
			Result2.setBackgroundColor(Color.parseColor("#DDDDDD"));
			pResult2.setBackgroundColor(Color.parseColor("#DDDDDD"));
			rb2.setBackgroundColor(Color.parseColor("#DDDDDD"));
			break;
		case 3:
			player3.setBackgroundColor(Color.parseColor("#DDDDDD"));
			points3.setBackgroundColor(Color.parseColor("#DDDDDD"));
			joker3.setBackgroundColor(Color.parseColor("#DDDDDD"));
			Result3.setBackgroundColor(Color.parseColor("#DDDDDD"));
			pResult3.setBackgroundColor(Color.parseColor("#DDDDDD"));
			rb3.setBackgroundColor(Color.parseColor("#DDDDDD"));
			break;
		case 4:
			player4.setBackgroundColor(Color.parseColor("#DDDDDD"));
			points4.setBackgroundColor(Color.parseColor("#DDDDDD"));
			joker4.setBackgroundColor(Color.parseColor("#DDDDDD"));
			Result4.setBackgroundColor(Color.parseColor("#DDDDDD"));
			pResult4.setBackgroundColor(Color.parseColor("#DDDDDD"));
			rb4.setBackgroundColor(Color.parseColor("#DDDDDD"));
			break;
		case 5:
			player5.setBackgroundColor(Color.parseColor("#DDDDDD"));
			points5.setBackgroundColor(Color.parseColor("#DDDDDD"));
			joker5.setBackgroundColor(Color.parseColor("#DDDDDD"));
			Result5.setBackgroundColor(Color.parseColor("#DDDDDD"));
			pResult5.setBackgroundColor(Color.parseColor("#DDDDDD"));
			rb5.setBackgroundColor(Color.parseColor("#DDDDDD"));
			break;
		case 6:
			player6.setBackgroundColor(Color.parseColor("#DDDDDD"));
			points6.setBackgroundColor(Color.parseColor("#DDDDDD"));
			joker6.setBackgroundColor(Color.parseColor("#DDDDDD"));
			Result6.setBackgroundColor(Color.parseColor("#DDDDDD"));
			pResult6.setBackgroundColor(Color.parseColor("#DDDDDD"));
			rb6.setBackgroundColor(Color.parseColor("#DDDDDD"));
			break;
			}
	}
	/**
	 * Whitens (#FFFFFF) every widget of one slot, undoing setGray when the slot gets a name;
	 * positions outside 1 to 6 change nothing.
	 */
	public void setWhite(int position)
	{
		switch (position) {
		case 1:			
			player1.setBackgroundColor(Color.parseColor("#FFFFFF"));
			points1.setBackgroundColor(Color.parseColor("#FFFFFF"));
			joker1.setBackgroundColor(Color.parseColor("#FFFFFF"));
			Result1.setBackgroundColor(Color.parseColor("#FFFFFF"));
			pResult1.setBackgroundColor(Color.parseColor("#FFFFFF"));
			rb1.setBackgroundColor(Color.parseColor("#FFFFFF"));
			break;
		case 2:
			player2.setBackgroundColor(Color.parseColor("#FFFFFF"));
			points2.setBackgroundColor(Color.parseColor("#FFFFFF"));
			joker2.setBackgroundColor(Color.parseColor("#FFFFFF"));
			Result2.setBackgroundColor(Color.parseColor("#FFFFFF"));
			pResult2.setBackgroundColor(Color.parseColor("#FFFFFF"));
			rb2.setBackgroundColor(Color.parseColor("#FFFFFF"));
			break;
		case 3:
			player3.setBackgroundColor(Color.parseColor("#FFFFFF"));
			points3.setBackgroundColor(Color.parseColor("#FFFFFF"));
			joker3.setBackgroundColor(Color.parseColor("#FFFFFF"));
			Result3.setBackgroundColor(Color.parseColor("#FFFFFF"));
			pResult3.setBackgroundColor(Color.parseColor("#FFFFFF"));
			rb3.setBackgroundColor(Color.parseColor("#FFFFFF"));
			break;
		case 4:
			player4.setBackgroundColor(Color.parseColor("#FFFFFF"));
			points4.setBackgroundColor(Color.parseColor("#FFFFFF"));
			joker4.setBackgroundColor(Color.parseColor("#FFFFFF"));
			Result4.setBackgroundColor(Color.parseColor("#FFFFFF"));
			pResult4.setBackgroundColor(Color.parseColor("#FFFFFF"));
			rb4.setBackgroundColor(Color.parseColor("#FFFFFF"));
			break;
		case 5:
			player5.setBackgroundColor(Color.parseColor("#FFFFFF"));
			points5.setBackgroundColor(Color.parseColor("#FFFFFF"));
			joker5.setBackgroundColor(Color.parseColor("#FFFFFF"));
			Result5.setBackgroundColor(Color.parseColor("#FFFFFF"));
			pResult5.setBackgroundColor(Color.parseColor("#FFFFFF"));
			rb5.setBackgroundColor(Color.parseColor("#FFFFFF"));
			break;
		case 6:
			player6.setBackgroundColor(Color.parseColor("#FFFFFF"));
			points6.setBackgroundColor(Color.parseColor("#FFFFFF"));
			joker6.setBackgroundColor(Color.parseColor("#FFFFFF"));
			Result6.setBackgroundColor(Color.parseColor("#FFFFFF"));
			pResult6.setBackgroundColor(Color.parseColor("#FFFFFF"));
			rb6.setBackgroundColor(Color.parseColor("#FFFFFF"));
			break;
		}
	}
	@Override
    public void onStart() {
    	super.onStart();
        // Sends an appview hit for the home screen each time the activity becomes visible,
        // including after returning from settings.
        HashMap<String, String> hitParameters = new HashMap<String, String>();
        hitParameters.put("&t", "appview");
        hitParameters.put("&cd", "Home Screen");
        mGaTracker.send(hitParameters); 
    
    	// Keeps the soft keyboard hidden when the screen appears, so no point field pops it up on
    	// entry.
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
	/**
	 * Pauses the banner while the activity is in the background; the null check covers the case
	 * where adView was never assigned.
	 */
	@Override
	public void onPause() {
	    if (adView != null) {
	    	adView.pause();
	    }
	    super.onPause();
	}

	/**
	 * Resumes the banner after super.onResume, matching the pause in onPause.
	 */
	@Override
	public void onResume() {
	    super.onResume();
	    if (adView != null) {
	        adView.resume();
	    }
	}

	/**
	 * Releases the banner before the activity is torn down.
	 */
	@Override
	public void onDestroy() {
	    if (adView != null) {
	    	adView.destroy();
	    }
	    super.onDestroy();
	}

	
}
