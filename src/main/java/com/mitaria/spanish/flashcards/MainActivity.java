/*
 * Builds the launcher list: one row per topic deck, sorted, with a favourites row added in front.
 * Each row holds its Spanish name on top, its English name below, and the string-array resource of
 * its cards. A tap sends that row's Spanish name and array id to CardsActivity as intent extras.
 */
package com.mitaria.spanish.flashcards;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mitaria.utils.TwoItemArrayAdapter;
import com.mitaria.utils.TwoItemElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start: "My favorites" and then the topic decks, sorted by their Spanish names. A row opens
 * its deck in CardsActivity.
 */
public class MainActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<TwoItemElement> topics = new ArrayList<TwoItemElement>();
		topics.add(topic(R.string.topic_food_esp, R.string.topic_food, R.array.topic_food));
		topics.add(topic(R.string.topic_greetings_esp, R.string.topic_greetings,
				R.array.topic_greetings));
		topics.add(topic(R.string.topic_trees_esp, R.string.topic_trees, R.array.topic_trees));
		// Sorting uses TwoItemElement's own ordering on the top text, so accented names sort in
		// place (StartTest expects "Árboles y flores" before "Comida"). Favourites is inserted at
		// index 0 only after the sort, so it stays first whatever its name.
		Collections.sort(topics);
		topics.add(0, topic(R.string.my_favorites_esp, R.string.my_favorites,
				TwoItemElement.NO_ARRAY_RES_ID));
		setListAdapter(new TwoItemArrayAdapter(this, R.layout.list_item, R.id.text_top, topics));
	}

	/**
	 * Resolves both names from string resources, so the sort above compares the localized Spanish
	 * text and not resource ids.
	 */
	private TwoItemElement topic(int spanishResId, int englishResId, int arrayResId) {
		return new TwoItemElement(getString(spanishResId), getString(englishResId),
				TwoItemElement.NO_IMG, arrayResId);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		TwoItemElement topic = (TwoItemElement) l.getItemAtPosition(position);
		Intent i = new Intent(this, CardsActivity.class);
		// The Spanish name is also the key for the saved position: CardsTest reads
		// PREF_TOPIC_PREFIX + "Comida".
		i.putExtra(Constants.EXTRA_TOPIC_NAME, topic.getTextTop());
		i.putExtra(Constants.EXTRA_RESOURCE_ID, topic.getArrayResId());
		startActivity(i);
	}
}
