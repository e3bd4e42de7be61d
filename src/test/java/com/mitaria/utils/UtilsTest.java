package com.mitaria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mitaria.spanish.flashcards.CardElem;
import com.mitaria.spanish.flashcards.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		CardsFavoritesManager.setFavoritesFromString(null);
		CardsFavoritesManager.addToFavorites(withExample);
		CardsFavoritesManager.addToFavorites(plain);
		String saved = CardsFavoritesManager.favoritesToSting();

		CardsFavoritesManager.setFavoritesFromString(saved);
		assertEquals(new HashSet<CardElem>(Arrays.asList(withExample, plain)),
				CardsFavoritesManager.FAVORITES);
		assertTrue(CardsFavoritesManager.isFavorite(new CardElem("la flor", "the flower")));
		List<String> lines = Arrays.asList(CardsFavoritesManager.exportFavorites().split("\n"));
		assertEquals(2, lines.size());
		assertTrue(lines.contains("el café (¿Quieres un café?): the coffee (Do you want a coffee?)"));
		assertTrue(lines.contains("la flor: the flower"));

		CardsFavoritesManager.removeFromFavorites(plain);
		assertEquals("el café|the coffee|¿Quieres un café?|Do you want a coffee?",
				CardsFavoritesManager.favoritesToSting());
		CardsFavoritesManager.setFavoritesFromString("");
		assertEquals("", CardsFavoritesManager.favoritesToSting());
	}

	@Test
	public void filesWrittenToExternalStorageReadBackLineByLine() {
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
		Collections.sort(list);
		String order = "";
		for (TwoItemElement e : list) {
			order += e.getTextTop() + ",";
		}
		assertEquals("árbol,Árboles,Comida,Saludos,", order);
	}
}
