/*
 * List preference whose row, on Honeycomb and later, shows its title and summary in the typeface
 * from Typefaces.get and the project colours. As in the other custom preferences, mFont is static
 * and is reloaded by each constructor, so all rows share the font most recently read from the
 * preferences.
 */
package com.mitaria.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitaria.spanish.flashcards.R;

public class CustomListPreference extends ListPreference {

	private static Typeface mFont;
	
	public CustomListPreference(Context context) {
		super(context);
		mFont = Typefaces.get(context);
	}
	
	public CustomListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFont = Typefaces.get(context);	
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		View newView =  super.onCreateView(parent);
		// On earlier versions the default row is returned as is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			TextView tvTitle =  (TextView) newView.findViewById(android.R.id.title);
			tvTitle.setTextColor(getContext().getResources().getColor(R.color.light_black));
			tvTitle.setTypeface(mFont);
			TextView tvSummary =  (TextView) newView.findViewById(android.R.id.summary);
			tvSummary.setTextColor(getContext().getResources().getColor(R.color.dark_grey));
			tvSummary.setTypeface(mFont);
		}
		return newView;
	}
}
