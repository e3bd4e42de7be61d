/*
 * Tests the settings screen reached from the deck menu, and Typefaces' mapping of the font setting
 * to an asset font or a system face.
 */
package com.mitaria.spanish.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mitaria.utils.Typefaces;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends AppTest {

	@Test
	public void settingsFromTheCardsMenuDrawEveryPreferenceInTheChosenFont() {
		// A font name ending in .ttf is expected to load an asset font, which every settings row
		// must then use.
		prefs().edit().putString(Constants.PREF_FONT, "CaroHand.ttf").commit();
		CardsActivity cards = openRow(FOOD).get();
		shadowOf(cards).clickMenuItem(R.id.settings);
		Preferences settings = Robolectric.buildActivity(Preferences.class,
				shadowOf(cards).getNextStartedActivity()).setup().get();
		idle();
		Typeface font = Typefaces.get(settings);
		int lightBlack = settings.getResources().getColor(R.color.light_black);
		ListView list = settings.getListView();
		// Five rows: the "Flash cards" heading, then four preferences, each titled in the chosen
		// font and the light black colour.
		assertEquals(5, list.getChildCount());
		String[] titles = { "Flash cards", "Font", "Hide the answer", "Remember position",
				"Speak cards" };
		for (int i = 0; i < titles.length; i++) {
			View row = list.getChildAt(i);
			// The heading row may itself be the TextView. Preference rows hold their title under
			// android.R.id.title.
			TextView title = (TextView) (row instanceof TextView ? row
					: row.findViewById(android.R.id.title));
			assertEquals(titles[i], title.getText().toString());
			assertEquals(font, title.getTypeface());
			assertEquals(lightBlack, title.getCurrentTextColor());
		}
		// Row 4 is "Speak cards", ticked when unset. Its box uses a state list drawable, so
		// checked and unchecked draw differently.
		CheckBox box = (CheckBox) list.getChildAt(4).findViewById(android.R.id.checkbox);
		assertTrue(box.isChecked());
		assertTrue(box.getButtonDrawable() instanceof StateListDrawable);
	}

	@Test
	public void typefacesGiveTheAssetFontOrTheSystemFaces() {
		android.content.Context c = RuntimeEnvironment.getApplication();
		// With no font set, the asset font is returned, not a system face.
		Typeface asset = Typefaces.get(c);
		assertNotNull(asset);
		assertTrue(asset != Typeface.DEFAULT && asset != Typeface.SANS_SERIF);
		String[] names = { "Sans", "Serif", "Monospace", "Fantasy" };
		// "Fantasy" maps to Typeface.DEFAULT. The font name is passed as the assertion message, so
		// a failure names the entry.
		Typeface[] faces = { Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE,
				Typeface.DEFAULT };
		for (int i = 0; i < names.length; i++) {
			prefs().edit().putString(Constants.PREF_FONT, names[i]).commit();
			assertEquals(names[i], faces[i], Typefaces.get(c));
		}
	}
}
