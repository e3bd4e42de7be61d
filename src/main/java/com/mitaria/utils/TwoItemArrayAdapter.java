package com.mitaria.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaria.spanish.flashcards.R;

import java.util.List;

/**
 * My custom Adapter that uses a {@link ViewHolder} class to hold the views that need to be updated only.
 */
public class TwoItemArrayAdapter extends ArrayAdapter<TwoItemElement> {

	private LayoutInflater mInflater;
	private int mListItemLayoutResId = R.layout.list_item;

	public TwoItemArrayAdapter(Context context, int resource, int textViewResourceId, List<TwoItemElement> objects) {
		super(context, resource, textViewResourceId, objects);

		mInflater = LayoutInflater.from(context);
	}

	public TwoItemArrayAdapter(Context context, int resource, int textViewResourceId, List<TwoItemElement> objects, 
			int listItemLayoutResId) {
		super(context, resource, textViewResourceId, objects);

		mInflater = LayoutInflater.from(context);
		mListItemLayoutResId = listItemLayoutResId; 
	}

	/**
	 * Inflates a row only when there is no view to recycle, and stores the found child views in
	 * its tag.
	 */
	@Override
	public View getView(int pos, View reUse, ViewGroup parent) {
		ViewHolder holder;

		if (reUse == null) {
			// Inflated with no parent, so layout params from the row's root element are not
			// applied.
			reUse = mInflater.inflate(mListItemLayoutResId, null);

			/*
			 * The convertView may be null if no re-usable view exists. If that happens, we inflate a new one.
			 * However, there's no need to look for the text views every time that the ListView requests a new view;
			 * rather, we can use the ViewHolder pattern as described in Android's ListView Tutorial.
			 */
			holder = new ViewHolder();
			holder.text1 = (TextView) reUse.findViewById(R.id.text_top);
			holder.text2 = (TextView) reUse.findViewById(R.id.text_bottom);
			holder.img = (ImageView) reUse.findViewById(R.id.image_list_item);

			reUse.setTag(holder);
		} else {
			holder = (ViewHolder) reUse.getTag();
		}

		TwoItemElement elem = this.getItem(pos);
		holder.text1.setText(elem.getTextTop());
		holder.text2.setText(elem.getTextBottom());
		// An item with NO_IMG clears the image, so a recycled row shows no previous item's image.
		if (elem.getImgResId() != TwoItemElement.NO_IMG) {
			holder.img.setImageResource(elem.getImgResId());
		} else {
			holder.img.setImageDrawable(null);
		}

		return reUse;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	private class ViewHolder {
		ImageView img;
		TextView text1;
		TextView text2;
	}
}
