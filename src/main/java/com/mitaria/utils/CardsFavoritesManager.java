/*
 * Keeps one process-wide set of favourite cards in a static HashSet and converts it to and from a
 * single string in which each card's toString form is joined by "##". setFavoritesFromString
 * replaces the whole set by parsing each piece with Util.getCardElemFromString, and
 * favoritesToSting produces the matching joined form. exportFavorites instead builds a readable
 * text with one line per card. Both writers follow HashSet iteration order, so the order of cards
 * in their output is unspecified.
 */
package com.mitaria.utils;

import com.mitaria.spanish.flashcards.CardElem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CardsFavoritesManager {
	
	private static final String REGEX_SEP_FAVS = "##";
	
	public static Set<CardElem> FAVORITES = new HashSet<CardElem>();
	
	public static boolean isFavorite(CardElem cardElem){
		return FAVORITES.contains(cardElem);
	}
	
	public static void setFavoritesFromString(String sFavs){
		// The set is cleared first, so a null or empty string leaves no favourites at all.
		FAVORITES.clear();
		if (sFavs != null && sFavs.length() != 0){
			// split treats "##" as a regex with no special characters, and it drops trailing empty
			// pieces.
			String[] idsFavs = sFavs.split(REGEX_SEP_FAVS);
			for (int i = 0; i < idsFavs.length; i++) {
				FAVORITES.add( Util.getCardElemFromString(idsFavs[i]) );
			}
		}
	}
	
	public static String favoritesToSting() {
		String res = null;
		if (FAVORITES != null) {
			StringBuilder sbFavs = new StringBuilder();
			for (Iterator<CardElem> iterator = FAVORITES.iterator(); iterator.hasNext();) {
				CardElem ce = iterator.next();
				sbFavs.append(ce.toString());
				// The separator goes only between entries, so there is no trailing "##" and an
				// empty set gives "".
				if (iterator.hasNext()) sbFavs.append(REGEX_SEP_FAVS);
			}
			res = sbFavs.toString();
		}
		return res;
	}
	
	public static void addToFavorites(CardElem cardElem){
		FAVORITES.add(cardElem);
	}
	
	public static void removeFromFavorites(CardElem cardElem){
		FAVORITES.remove(cardElem);
	}
	
	public static String exportFavorites(){
		StringBuilder sbFavs = new StringBuilder();
		for (Iterator<CardElem> iterator = FAVORITES.iterator(); iterator.hasNext();) {
			CardElem ce = iterator.next();
			// Each line reads titleEsp (exampleEsp): titleEng (exampleEng), for example "a (b): c
			// (d)"; the parenthesised parts appear only when hasExamples is true.
			StringBuilder sb = new StringBuilder(ce.titleEsp);
			if(ce.hasExamples){
				sb.append(" (").append(ce.exampleEsp).append(')');
			}
			sb.append(": ").append(ce.titleEng);
			if(ce.hasExamples){
				sb.append(" (").append(ce.exampleEng).append(')');
			}
			sbFavs.append(sb);
			if (iterator.hasNext()) sbFavs.append("\n");
		}
		return sbFavs.toString();
	}
}
