package com.mitaria.spanish.flashcards;

import java.io.Serializable;

/**
 * One flash card: a Spanish and an English title, with an optional example in each language.
 * toString() is the saved form that Util.getCardElemFromString reads back.
 */
public class CardElem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String titleEsp;
	public String titleEng;
	public String exampleEsp;
	public String exampleEng;
	/**
	 * Set only by the four-argument constructor; it decides whether toString writes the examples.
	 */
	public boolean hasExamples;

	public CardElem(String titleEsp, String titleEng) {
		this.titleEsp = titleEsp;
		this.titleEng = titleEng;
	}

	public CardElem(String titleEsp, String titleEng, String exampleEsp, String exampleEng) {
		this(titleEsp, titleEng);
		this.exampleEsp = exampleEsp;
		this.exampleEng = exampleEng;
		this.hasExamples = true;
	}

	@Override
	public String toString() {
		// Gives "el café|the coffee", or "el café|the coffee|¿Quieres un café?|Do you want a
		// coffee?" when hasExamples is set.
		String s = titleEsp + Constants.LIST_SEPARATOR_NO_ESC + titleEng;
		if (hasExamples) {
			s += Constants.LIST_SEPARATOR_NO_ESC + exampleEsp + Constants.LIST_SEPARATOR_NO_ESC + exampleEng;
		}
		return s;
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hash both come from the saved form, so two cards match exactly when they
		// save the same.
		return o instanceof CardElem && toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
