/*
 * Holds shared names and values: intent extra keys, shared-preference keys, the three stored
 * values of the hide-response setting, backup file and folder names, and the Spanish locale.
 */
package com.mitaria.spanish.flashcards;

import java.util.Locale;

public class Constants {
	/**
	 * Escaped for regex-based splitting such as String.split, where a bare | means alternation.
	 */
	public static final String LIST_SEPARATOR = "\\|";
	/**
	 * The unescaped form, for joining list items.
	 */
	public static final String LIST_SEPARATOR_NO_ESC = "|";
	public static final String EXTRA_TOPIC_NAME = "EXTRA_TOPIC_NAME";
	public static final String EXTRA_RESOURCE_ID = "EXTRA_RESOURCE_ID";
	public static final String PREF_ENABLE_TTS = "enable_tts";
	public static final String PREF_FONT = "pref_font";
	public static final String PREF_HIDE_RESPONSE = "pref_hide_flash_card_response";
	public static final String PREF_HIDE_ENGLISH_RESPONSE = "pref_hide_english_flash_card_response";
	public static final String PREF_TOPIC_PREFIX = "topic_pos_";
	public static final String PREF_SAVE_CARDS_POS = "pref_save_cards_pos";
	public static final String PREF_FAVORITE_CARDS = "PREF_FAVORITE_CARDS";
	public static final String PREF_HIDE_RESPONSE_V2 = "pref_hide_flash_card_response_v2";
	/**
	 * These three strings are the values stored under PREF_HIDE_RESPONSE_V2 and are compared with
	 * equals.
	 */
	public static final String PREF_HIDE_RESPONSE_V2_VAL_SHOW_ALL = "Show all";
	public static final String PREF_HIDE_RESPONSE_V2_VAL_HIDE_ENGLISH = "Hide English";
	public static final String PREF_HIDE_RESPONSE_V2_VAL_HIDE_SPANISH = "Hide Spanish";
	public static final String BACKUP_FILE_NAME = "spanish.txt";
	public static final String SD_BACKUP_DIR = "/com.mitaria.flashcards/";
	public static final Locale DEFAULT_LOCALE = new Locale("spa");
	/**
	 * Refers to the same Locale object as DEFAULT_LOCALE.
	 */
	public static final Locale SPANISH_LOCALE = Constants.DEFAULT_LOCALE;
	public static final int TTS_DATA_CHECK_CODE = 1;

}
