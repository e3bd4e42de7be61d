/*
 * Preference category whose header uses the typeface from Typefaces.get on every API level, and
 * the light_black colour only on Honeycomb and later. The static mFont is reset by each
 * constructor, so every category shares the most recently loaded font.
 */
package com.mitaria.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitaria.spanish.flashcards.R;

public class CustomPreferenceCategory extends PreferenceCategory {

	private static Typeface mFont;
	
	public CustomPreferenceCategory(Context context) {
		super(context);
		mFont = Typefaces.get(context);
	}
	
	public CustomPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFont = Typefaces.get(context);	
	}
	
	public CustomPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mFont = Typefaces.get(context);	
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		// The cast assumes the category view inflated by the platform is itself a TextView.
		TextView categoryTitle =  (TextView) super.onCreateView(parent);
		categoryTitle.setTypeface(mFont);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			categoryTitle.setTextColor(getContext().getResources().getColor(R.color.light_black));
		}
	    return categoryTitle;
	}

}
