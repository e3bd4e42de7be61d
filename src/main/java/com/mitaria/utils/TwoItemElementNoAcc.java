/*
 * TwoItemElement with an extra string that no constructor sets: it stays null until
 * setAuxTextNoAccents is called, and compareTo still orders items by textTop only.
 */
package com.mitaria.utils;

public class TwoItemElementNoAcc extends TwoItemElement {

	private String auxTextNoAccents;
	
	public TwoItemElementNoAcc(String textTop, String textBottom) {
		super(textTop, textBottom);
	}

	public void setAuxTextNoAccents(String auxTextNoAccents) {
		this.auxTextNoAccents = auxTextNoAccents;
	}
	
	public String getAuxTextNoAccents() {
		return auxTextNoAccents;
	}
}
