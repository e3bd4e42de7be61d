/*
 * Row model for the two-line list adapter: a top text, a bottom text, an optional image resource
 * id and an optional array resource id. -1 marks both ids as absent. Instances sort by the top
 * text alone, using a Collator for Constants.DEFAULT_LOCALE, so locale ordering rules decide the
 * order rather than raw char codes, and the bottom text and ids are ignored.
 */
package com.mitaria.utils;

import com.mitaria.spanish.flashcards.Constants;

import java.text.Collator;

public class TwoItemElement implements Comparable<TwoItemElement> {

	/**
	 * The adapter clears a row's image when it finds this value.
	 */
	public static final int NO_IMG = -1;
	public static final int NO_ARRAY_RES_ID = -1;
	
	private static final Collator COLLATOR_SPANISH = Collator.getInstance(Constants.DEFAULT_LOCALE);
	
	private String textTop;
	private String textBottom;
	/**
	 * These defaults remain in place when a constructor with fewer arguments is used; the
	 * no-argument constructor also leaves both texts null.
	 */
	private int imgResId = NO_IMG;
	private int arrayResId = NO_ARRAY_RES_ID;
	
	public TwoItemElement() {
	}

	public TwoItemElement(String textTop, String textBottom) {
		this.textTop = textTop;
		this.textBottom = textBottom;
	}
	
	public TwoItemElement(String textTop, String textBottom, int imgResId) {
		this.textTop = textTop;
		this.textBottom = textBottom;
		this.imgResId = imgResId;
	}

	public TwoItemElement(String textTop, String textBottom, int imgResId, int arrayResId) {
		this.textTop = textTop;
		this.textBottom = textBottom;
		this.imgResId = imgResId;
		this.arrayResId = arrayResId;
	}

	public void setTextTop(String textTop) {
		this.textTop = textTop;
	}

	public String getTextTop() {
		return textTop;
	}

	public void setTextBottom(String textBottom) {
		this.textBottom = textBottom;
	}

	public String getTextBottom() {
		return textBottom;
	}

	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}
	
	public int getImgResId() {
		return imgResId;
	}

	public void setArrayResId(int arrayResId) {
		this.arrayResId = arrayResId;
	}
	
	public int getArrayResId() {
		return arrayResId;
	}
	
	@Override
	public int compareTo(TwoItemElement e) {
		// A negative, zero or positive result follows the collator's comparison of the two textTop
		// values.
		return COLLATOR_SPANISH.compare(textTop, e.getTextTop());
	}
}
