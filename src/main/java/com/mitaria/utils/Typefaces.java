/*
 * Resolves the font named in the default shared preferences under Constants.PREF_FONT, falling
 * back to FONT_DEFAULT. A name ending in ".ttf" is loaded from the "fonts/" assets folder through
 * a cache. Sans, Serif and Monospace map to the built-in typefaces, and any other name gives
 * Typeface.DEFAULT.
 */
package com.mitaria.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;

import com.mitaria.spanish.flashcards.Constants;

import java.util.Hashtable;

public class Typefaces {
	
	private static final String FONT_FILE_SUFIX = ".ttf";
	
	public static final String FONT_DEFAULT = "JoseFernandez.ttf";
	
	/**
	 * FONT_HANDDRAWN1 holds the same value as FONT_DEFAULT.
	 */
	public static final String FONT_HANDDRAWN1 = "JoseFernandez.ttf";
	public static final String FONT_HANDDRAWN2 = "CaroHand.ttf";
	public static final String FONT_HANDDRAWN3 = "Rufscript010.ttf";
	
	public static final String FONT_SANS = "Sans";
	public static final String FONT_SERIF = "Serif";
	public static final String FONT_MONOSPACE = "Monospace";
	
	private static final String FONT_PATH = "fonts/";

	private static final String TAG = "Typefaces";
	/**
	 * Keys are full asset paths such as "fonts/CaroHand.ttf", so each font file is created at most
	 * once per process.
	 */
	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();
	
	private static SharedPreferences mSharedPrefs;
	
	public static Typeface get(Context c) {
		mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(c);
		String font = mSharedPrefs.getString(Constants.PREF_FONT, FONT_DEFAULT);
		// "CaroHand.ttf" becomes the asset path "fonts/CaroHand.ttf", while "Serif" never reaches
		// the cache.
		return (font.endsWith(FONT_FILE_SUFIX))? get(c, FONT_PATH + font) :
				(font.equals(FONT_SANS))? Typeface.SANS_SERIF :
					(font.equals(FONT_SERIF))? Typeface.SERIF :
						(font.equals(FONT_MONOSPACE))? Typeface.MONOSPACE :
							Typeface.DEFAULT;
	}

	private static Typeface get(Context c, String assetPath) {
		// Locking on the cache makes the check and the insert happen as one step when several
		// threads call this at once.
		synchronized (cache) {
			if (!cache.containsKey(assetPath)) {
				try {
					Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
					cache.put(assetPath, t);
				} catch (Exception e) {
					Log.e(TAG, "Could not get typeface '" + assetPath + "' because " + e.getMessage());
					// On failure nothing is cached, so the next call tries the same asset again,
					// and callers receive null as the font.
					return null;
				}
			}
			return cache.get(assetPath);
		}
	}
}
