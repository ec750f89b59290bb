/*
 * Checks the path from SettingsActivity back to MainActivity: a name typed into the user1
 * preference is stored, and the intent built by the back press starts a MainActivity that shows
 * it.
 */
package com.quavavex.np.marriagecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void enteredNameIsStoredAndShownAfterBack() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The rate already reads "1" before anything is entered, so the preference screen supplies
		// it as a default.
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(settings).getString("pointValue", null));

		// Position 0 is the user1 entry, and clicking it opens the edit dialog whose positive
		// button then saves the text.
		settings.getListView().performItemClick(null, 0, 0);
		EditTextPreference user1 = (EditTextPreference) settings.findPreference("user1");
		user1.getEditText().setText("Ram");
		((AlertDialog) user1.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		settings.onBackPressed();

		Intent back = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// MainActivity is built from the returned intent, so its onCreate reads the name just
		// saved.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
		assertEquals("Ram", ((TextView) main.findViewById(R.id.userId1)).getText().toString());
	}
}
