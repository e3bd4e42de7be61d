/*
 * Check box preference row restyled on Honeycomb and later: title and summary get the typeface
 * from Typefaces.get and the project colours, and the check box gets a custom drawable. mFont is
 * static, so each constructor replaces it for every instance, and onCreateView uses whichever font
 * the most recent construction loaded.
 */
package com.mitaria.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mitaria.spanish.flashcards.R;

public class CustomCheckBoxPreference extends CheckBoxPreference {

	private static Typeface mFont;
	
	public CustomCheckBoxPreference(Context context) {
		super(context);
		mFont = Typefaces.get(context);
	}

	public CustomCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFont = Typefaces.get(context);	
	}
	
	public CustomCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mFont = Typefaces.get(context);	
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		View newView =  super.onCreateView(parent);
		// Below Honeycomb the platform row is returned unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The casts rely on the inflated row having android.R.id.title, android.R.id.summary
			// and android.R.id.checkbox views of these types.
			TextView tvTitle =  (TextView) newView.findViewById(android.R.id.title);
			tvTitle.setTextColor(getContext().getResources().getColor(R.color.light_black));
			tvTitle.setTypeface(mFont);
			TextView tvSummary =  (TextView) newView.findViewById(android.R.id.summary);
			tvSummary.setTextColor(getContext().getResources().getColor(R.color.dark_grey));
			tvSummary.setTypeface(mFont);
			((CheckBox) newView.findViewById(android.R.id.checkbox)).setButtonDrawable(R.drawable.checkbox);
		}
		return newView;
	}
	
}
