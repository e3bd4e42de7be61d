package com.mitaria.spanish.flashcards;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen; its custom preference classes draw every row in the chosen font.
 */
public class Preferences extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Changes land in the default shared preferences, where the card screens read them.
		addPreferencesFromResource(R.xml.preferences);
	}
}
