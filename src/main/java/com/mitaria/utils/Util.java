/*
 * Parses a saved card from its separator-joined text form and starts a mail chooser for feedback.
 */
package com.mitaria.utils;

import android.app.Activity;
import android.content.Intent;

import com.mitaria.spanish.flashcards.CardElem;
import com.mitaria.spanish.flashcards.Constants;
import com.mitaria.spanish.flashcards.R;

public class Util {

	/**
	 * Reads a card from "Spanish|English" or "Spanish|English|Spanish example|English example".
	 */
	public static CardElem getCardElemFromString(String s) {
		// split takes a regular expression and drops trailing empty parts, so "a|b||" gives two
		// parts and a plain card. Three parts also give a plain card, and the third part is
		// ignored. Input with no separator throws ArrayIndexOutOfBoundsException when parts[1] is
		// read.
		String[] parts = s.split(Constants.LIST_SEPARATOR);
		if (parts.length >= 4) {
			return new CardElem(parts[0], parts[1], parts[2], parts[3]);
		}
		return new CardElem(parts[0], parts[1]);
	}

	public static void sendFeedbackEmail(Activity activity) {
		Intent i = new Intent(Intent.ACTION_SEND);
		// The mail MIME type limits the chooser to mail apps. CardsTest reads this inner intent
		// back from the chooser's EXTRA_INTENT.
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { activity.getString(R.string.feedback_email) });
		i.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		activity.startActivity(Intent.createChooser(i, activity.getString(R.string.feedback)));
	}
}
