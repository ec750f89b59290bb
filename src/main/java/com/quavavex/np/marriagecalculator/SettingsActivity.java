package com.quavavex.np.marriagecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Lets the user enter the six player names (user1 to user6), the money per point (pointValue) and
 * the points a seen and an unseen player pay (pointSeen, pointUnSeen). They are stored as strings
 * in the default SharedPreferences, where MainActivity reads them.
 */
public class SettingsActivity extends PreferenceActivity {

	/**
	 * addPreferencesFromResource is deprecated on PreferenceActivity, and this screen still uses
	 * it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

	/**
	 * Goes back to MainActivity the way it opened this screen, so that its onCreate runs again
	 * and shows the names and rate just stored.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, MainActivity.class);
		// CLEAR_TOP takes this screen off the task and recreates the existing MainActivity.
		// Without it, Back would stack a second MainActivity above this one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
