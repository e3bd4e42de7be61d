/*
 * Shared helpers for the Robolectric tests, which drive the app through its own screens instead of
 * building intents by hand. Each helper call builds a fresh launcher. The Cards deck is then
 * opened from the intent a real row tap produced, so the topic name and array id extras come from
 * MainActivity itself. Posted main-looper work, such as page building, runs only when idle is
 * called.
 */
package com.mitaria.spanish.flashcards;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a person would: the launcher, then a tap on one of its rows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** Launcher rows: favourites first, then the decks in Spanish collator order. */
	static final int FAVORITES = 0, TREES = 1, FOOD = 2, GREETINGS = 3;

	/**
	 * This is the same default preferences file the activities read, so tests set options here
	 * before opening a screen.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Runs every task posted to the main looper. The ViewPager's page building and the ad banner's
	 * load callback both wait for this.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView launcherList() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main.getListView();
	}

	static Intent tapRow(int row) {
		ListView list = launcherList();
		// The click goes through the ListView, so MainActivity.onListItemClick runs. The
		// CardsActivity intent it starts is then taken back from the shadow.
		list.performItemClick(list.getChildAt(row), row, row);
		return shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
	}

	static ActivityController<CardsActivity> openRow(int row) {
		ActivityController<CardsActivity> c = Robolectric
				.buildActivity(CardsActivity.class, tapRow(row)).setup();
		idle();
		return c;
	}

	static ViewPager pager(CardsActivity a) {
		return (ViewPager) a.findViewById(R.id.pager);
	}

	/** The built page of the card at index, found by its counter. */
	static View page(CardsActivity a, int index) {
		// A ViewPager holds only the pages it has built, and its child order need not match the
		// card order. The counter text is the reliable key: index 0 matches "1/5". If the page is
		// not built yet, an AssertionError is thrown.
		ViewPager pager = pager(a);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View v = pager.getChildAt(i);
			String step = ((TextView) v.findViewById(R.id.text_nav_current_step)).getText().toString();
			if (step.startsWith((index + 1) + "/")) {
				return v;
			}
		}
		throw new AssertionError("no page " + index);
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
