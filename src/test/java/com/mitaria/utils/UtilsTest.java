/*
 * Unit tests for the utility classes. They cover the favourites set's saved string form and
 * export, writing and reading a file in external storage, the accent-aware sort of list elements,
 * and the list adapter's reuse of recycled rows.
 */
package com.mitaria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mitaria.spanish.flashcards.CardElem;
import com.mitaria.spanish.flashcards.Constants;
import com.mitaria.spanish.flashcards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void favoritesSurviveTheirStringFormAndExportOneLineACard() {
		CardElem withExample = new CardElem("el café", "the coffee", "¿Quieres un café?",
				"Do you want a coffee?");
		CardElem plain = new CardElem("la flor", "the flower");
		// FAVORITES is static, so a null string first empties it and earlier tests leave nothing
		// behind.
		CardsFavoritesManager.setFavoritesFromString(null);
		CardsFavoritesManager.addToFavorites(withExample);
		CardsFavoritesManager.addToFavorites(plain);
		String saved = CardsFavoritesManager.favoritesToSting();

		// Reading the saved string back gives a set equal to the original. CardElem equality
		// compares toString, so a new "la flor" card built with the same fields counts as a
		// favourite.
		CardsFavoritesManager.setFavoritesFromString(saved);
		assertEquals(new HashSet<CardElem>(Arrays.asList(withExample, plain)),
				CardsFavoritesManager.FAVORITES);
		assertTrue(CardsFavoritesManager.isFavorite(new CardElem("la flor", "the flower")));
		// Export writes one line per card, as "Spanish (example): English (example)", with the
		// brackets left out when a card has no example. Set order is not fixed, so lines are
		// checked with contains.
		List<String> lines = Arrays.asList(CardsFavoritesManager.exportFavorites().split("\n"));
		assertEquals(2, lines.size());
		assertTrue(lines.contains("el café (¿Quieres un café?): the coffee (Do you want a coffee?)"));
		assertTrue(lines.contains("la flor: the flower"));

		CardsFavoritesManager.removeFromFavorites(plain);
		// With one card left, the saved form is its four fields joined by "|".
		assertEquals("el café|the coffee|¿Quieres un café?|Do you want a coffee?",
				CardsFavoritesManager.favoritesToSting());
		// An empty string gives an empty set, which saves back as an empty string.
		CardsFavoritesManager.setFavoritesFromString("");
		assertEquals("", CardsFavoritesManager.favoritesToSting());
	}

	@Test
	public void filesWrittenToExternalStorageReadBackLineByLine() {
		// A successful write returns true. Reading returns each line followed by "\n", so the
		// result ends with a newline the input lacked. A missing file reads as null.
		assertTrue(FileUtil.writeInSdCard(Constants.BACKUP_FILE_NAME, "hola: hello\nadiós: goodbye",
				Constants.SD_BACKUP_DIR));
		assertEquals("hola: hello\nadiós: goodbye\n",
				FileUtil.readFromSdCard(Constants.BACKUP_FILE_NAME, Constants.SD_BACKUP_DIR));
		assertNull(FileUtil.readFromSdCard("missing.txt", Constants.SD_BACKUP_DIR));
	}

	@Test
	public void elementsSortByTheirSpanishTopTextWithAccentsInPlace() {
		List<TwoItemElement> list = Arrays.asList(new TwoItemElement("Saludos", ""),
				new TwoItemElement("Comida", ""), new TwoItemElement("Árboles", ""),
				new TwoItemElement("árbol", ""));
		// Accents are kept in the output but sort like plain letters. "árbol" is a prefix of
		// "Árboles", so it comes first, and both come before "Comida".
		Collections.sort(list);
		String order = "";
		for (TwoItemElement e : list) {
			order += e.getTextTop() + ",";
		}
		assertEquals("árbol,Árboles,Comida,Saludos,", order);
	}

	@Test
	public void aRecycledRowShowsNoImageForAnItemWithoutOne() {
		TwoItemArrayAdapter adapter = new TwoItemArrayAdapter(RuntimeEnvironment.getApplication(),
				R.layout.list_item, R.id.text_top, Arrays.asList(
						new TwoItemElement("Comida", "Food", R.drawable.checkbox_on),
						new TwoItemElement("Saludos", "Greetings")));
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View row = adapter.getView(0, null, parent);
		ImageView img = (ImageView) row.findViewById(R.id.image_list_item);
		assertNotNull(img.getDrawable());
		// The recycled row is returned as is. The item without an image clears the drawable left
		// over from the first item, so the old picture does not show through.
		assertEquals(row, adapter.getView(1, row, parent));
		assertNull(img.getDrawable());
	}
}
