/*
 * Checks the launcher's rows, both as list items and as drawn text, and the intents its taps
 * start.
 */
package com.mitaria.spanish.flashcards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.mitaria.utils.TwoItemElement;

import org.junit.Test;

public class StartTest extends AppTest {

	@Test
	public void launcherListsFavoritesThenDecksInSpanishOrderAndOpensThem() {
		ListView list = launcherList();
		assertEquals(4, list.getCount());
		// Favourites comes first. The accented "Árboles" sorts before "Comida", as if it began
		// with a plain A.
		String[] tops = { "Mis favoritos", "Árboles y flores", "Comida", "Saludos" };
		for (int i = 0; i < tops.length; i++) {
			assertEquals(tops[i], ((TwoItemElement) list.getItemAtPosition(i)).getTextTop());
			assertEquals(tops[i], text(list.getChildAt(i), R.id.text_top));
		}
		assertEquals("Food", text(list.getChildAt(FOOD), R.id.text_bottom));

		Intent deck = tapRow(FOOD);
		assertEquals(CardsActivity.class.getName(), deck.getComponent().getClassName());
		assertEquals("Comida", deck.getStringExtra(Constants.EXTRA_TOPIC_NAME));
		assertEquals(R.array.topic_food, deck.getIntExtra(Constants.EXTRA_RESOURCE_ID, 0));
		// The favourites row carries no card array, so its resource id extra is -1.
		assertEquals(-1, tapRow(FAVORITES).getIntExtra(Constants.EXTRA_RESOURCE_ID, 0));
	}
}
