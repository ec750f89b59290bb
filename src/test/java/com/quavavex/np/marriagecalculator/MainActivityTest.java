/*
 * Drives MainActivity through Robolectric the way a player would: each test stores names and rates
 * in the default SharedPreferences, starts the screen, then taps views, fills dialogs and checks
 * the texts, colours, toasts and started intents that come back. The helpers rely on an order of
 * steps. start writes the preferences before the activity is built, so onCreate can read them.
 * press idles the main looper after a dialog button, so its handler has run before any assertion.
 * The example round is reused by three tests, and its unnamed row 4 shows that unnamed rows are
 * skipped.
 */
package com.quavavex.np.marriagecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private SharedPreferences prefs() {
		// This is the store that SettingsActivity writes to and MainActivity reads, and
		// Robolectric starts every test with it empty.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Stores the names for rows 1, 2, ..., a money rate of 2 and the seen and unseen points of the example in calculatePoints, then starts the screen. */
	private MainActivity start(String... names) {
		SharedPreferences.Editor editor = prefs().edit();
		for (int i = 0; i < names.length; i++)
			editor.putString("user" + (i + 1), names[i]);
		// commit writes synchronously, so the values are in place before the activity built below
		// reads them in onCreate.
		editor.putString("pointValue", "2").putString("pointSeen", "3").putString("pointUnSeen", "10").commit();
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out and can be clicked.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int background(MainActivity activity, int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	private void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void type(MainActivity activity, int id, String value) {
		EditText field = (EditText) activity.findViewById(id);
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// A touch must first clear the default "0" that a points field shows, or append would give
		// "010" instead of "10".
		assertEquals("", field.getText().toString());
		field.append(value);
	}

	@Test
	public void mainScreenShowsStoredNamesAndGreysEmptyRows() {
		MainActivity activity = start("Ram", "Sita");

		assertEquals("Ram", text(activity, R.id.userId1));
		assertEquals("Sita", text(activity, R.id.userId2));
		assertEquals("--", text(activity, R.id.userId3));
		assertEquals(Color.parseColor("#DDDDDD"), background(activity, R.id.userId3));
		assertEquals(Color.parseColor("#DDDDDD"), background(activity, R.id.radio6));
		assertEquals("0", text(activity, R.id.editId1));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.addMain).getVisibility());
		// Names are stored, so the start screen must not send the user to settings.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The ad view and the tracker only write to the log, so these words in the log show that
		// onCreate asked for an ad and sent its hits.
		String log = ShadowLog.getLogs().toString();
		assertTrue(log, log.contains("loadAd"));
		assertTrue(log, log.contains("App Used"));
		assertTrue(log, log.contains("Home Screen"));
	}

	@Test
	public void firstStartWithNoNamesOpensSettings() {
		MainActivity activity = start();

		// start() with no names stores only the rates, and that alone must send a first-time user
		// to settings, while the row keeps the "--" placeholder.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("--", text(activity, R.id.userId1));
	}

	@Test
	public void settingsMenuItemOpensSettings() {
		MainActivity activity = start("Ram");
		// RoboMenu gives the activity a menu it can inflate into and pick from without a real
		// action bar.
		Menu menu = new RoboMenu(activity);

		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		MenuItem settings = menu.findItem(R.id.menu_settings);
		assertEquals("Settings", settings.getTitle().toString());
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, settings);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
	}

	private AlertDialog rename(MainActivity activity, int id, String name) {
		click(activity, id);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Change Player", shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText(name);
		return dialog;
	}

	@Test
	public void renamingAPlayerShowsStoresAndWhitensTheRow() {
		MainActivity activity = start("Ram");

		press(rename(activity, R.id.userId2, "Hari"), AlertDialog.BUTTON_POSITIVE);

		assertEquals("Hari", text(activity, R.id.userId2));
		assertEquals("Hari", prefs().getString("user2", null));
		// Naming a row enables it, so its points field turns white instead of the grey that empty
		// rows carry.
		assertEquals(Color.WHITE, background(activity, R.id.editId2));
	}

	@Test
	public void emptyNameDropsThePlayerAndCancelKeepsIt() {
		MainActivity activity = start("Ram", "Sita");

		// Cancel must leave both the shown name and the stored name untouched.
		press(rename(activity, R.id.userId1, "Hari"), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Ram", text(activity, R.id.userId1));
		assertEquals("Ram", prefs().getString("user1", null));

		// An empty name is stored as "" rather than removed, and the row goes back to the "--"
		// placeholder with its joker box greyed.
		press(rename(activity, R.id.userId1, ""), AlertDialog.BUTTON_POSITIVE);
		assertEquals("--", text(activity, R.id.userId1));
		assertEquals("", prefs().getString("user1", null));
		assertEquals(Color.parseColor("#DDDDDD"), background(activity, R.id.joker1));
	}

	/** Plays the example in calculatePoints (rows 1-3 named, player 2 has seen the joker, player 1 wins), with points typed in unnamed row 4 too. */
	private MainActivity playExampleRound() {
		MainActivity activity = start("Ram", "Sita", "Hari");
		type(activity, R.id.editId1, "10");
		type(activity, R.id.editId2, "20");
		type(activity, R.id.editId3, "30");
		type(activity, R.id.editId4, "40");
		click(activity, R.id.joker2);
		click(activity, R.id.radio1);
		click(activity, R.id.btnCalculate);
		return activity;
	}

	@Test
	public void calculateGivesEachPlayersPointsAndMoney() {
		MainActivity activity = playExampleRound();

		// Row 4 is unnamed, so its 40 is ignored and the total is 10 + 20 + 30 = 60. The three
		// results sum to zero (-17 - 3 + 20), and each money value is points times the rate 2,
		// e.g. -17 × 2 = -34.
		assertEquals("-17", text(activity, R.id.resultId1));
		assertEquals("-3", text(activity, R.id.resultId2));
		assertEquals("20", text(activity, R.id.resultId3));
		assertEquals("0", text(activity, R.id.resultId4));
		assertEquals("-34", text(activity, R.id.PresultId1));
		assertEquals("-6", text(activity, R.id.PresultId2));
		assertEquals("40", text(activity, R.id.PresultId3));
		assertEquals("0", text(activity, R.id.PresultId4));
		assertEquals("Total Points : 60", text(activity, R.id.txtTotalPoint));

		// With no stored rate the money equals the points, so a missing pointValue counts as 1.
		prefs().edit().remove("pointValue").commit();
		click(activity, R.id.btnCalculate);
		assertEquals("-17", text(activity, R.id.PresultId1));
		assertEquals("20", text(activity, R.id.PresultId3));
	}

	@Test
	public void calculateRefusesAMissingOrUnnamedWinner() {
		MainActivity activity = playExampleRound();
		// Row 4 has points but no name, so choosing it as winner must be refused, and the refusal
		// also puts the earlier results back to "0".
		click(activity, R.id.radio4);
		click(activity, R.id.btnCalculate);
		assertEquals("Please select a valid winner!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(activity, R.id.resultId1));
		assertEquals("0", text(activity, R.id.PresultId3));

		// A fresh screen with no radio chosen gives the other message.
		activity = start("Ram", "Sita");
		click(activity, R.id.btnCalculate);
		assertEquals("Please select the winner!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(activity, R.id.resultId1));
	}

	@Test
	public void tappingAResultShowsItInMoney() {
		MainActivity activity = playExampleRound();

		click(activity, R.id.resultId1);
		// The toast shows the money form, -17 points × rate 2.
		assertEquals("NRP: -34", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		MainActivity activity = start("Ram");

		// The first back press only warns, and a second one straight after finishes the activity.
		activity.onBackPressed();
		assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
