/*
 * End-to-end tests of a card deck, each opened from its launcher row. They cover paging and the
 * menu, the hide-answer modes and the one-time conversion of the old two-boolean setting, and
 * favourites kept across leaving a deck. They also cover per-deck position saving, text-to-speech
 * setup, and settings applied on resume.
 */
package com.mitaria.spanish.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;

import com.mitaria.utils.CardsFavoritesManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

public class CardsTest extends AppTest {

	@Test
	public void browsesOnePagePerCardWithPreviousNextAndGoToStart() {
		CardsActivity a = openRow(FOOD).get();
		View first = page(a, 0);
		// The Food deck has five cards, so the counter reads "1/5". On the first card the previous
		// button is hidden.
		assertEquals("1/5", text(first, R.id.text_nav_current_step));
		assertEquals("el pan", text(first, R.id.card_name_spa));
		assertEquals(View.INVISIBLE, first.findViewById(R.id.button_nav_prev).getVisibility());

		first.findViewById(R.id.button_nav_next).performClick();
		assertEquals(1, pager(a).getCurrentItem());
		page(a, 1).findViewById(R.id.button_nav_prev).performClick();
		assertEquals(0, pager(a).getCurrentItem());

		// Page 4 may not be built yet, so idle lets the pager build it before its next button is
		// checked.
		pager(a).setCurrentItem(4);
		idle();
		assertEquals(View.INVISIBLE, page(a, 4).findViewById(R.id.button_nav_next).getVisibility());
		shadowOf(a).clickMenuItem(R.id.go_to_start);
		assertEquals(0, pager(a).getCurrentItem());
	}

	@Test
	public void showHideFollowsTheHideModeAndConvertsTheOldSettingsOnce() {
		prefs().edit().putString(Constants.PREF_HIDE_RESPONSE_V2,
				Constants.PREF_HIDE_RESPONSE_V2_VAL_HIDE_ENGLISH).commit();
		// With the mode set to hide English, both the English name and the English example start
		// invisible. The Show button reveals them and changes its label to Hide.
		View card = page(openRow(FOOD).get(), 0);
		assertEquals(View.INVISIBLE, card.findViewById(R.id.card_name_eng).getVisibility());
		assertEquals(View.INVISIBLE, card.findViewById(R.id.card_ex_eng).getVisibility());
		assertEquals(View.VISIBLE, card.findViewById(R.id.card_name_spa).getVisibility());
		Button showHide = (Button) card.findViewById(R.id.button_show_hide);
		assertEquals("Show", showHide.getText().toString());
		showHide.performClick();
		assertEquals(View.VISIBLE, card.findViewById(R.id.card_name_eng).getVisibility());
		assertEquals("Hide", showHide.getText().toString());

		// hide on, English off: the old pair means "Hide Spanish"
		prefs().edit().clear().putBoolean(Constants.PREF_HIDE_RESPONSE, true)
				.putBoolean(Constants.PREF_HIDE_ENGLISH_RESPONSE, false).commit();
		// Each openRow builds a new activity, which reads the old keys and converts them before
		// showing the card.
		card = page(openRow(FOOD).get(), 0);
		assertEquals(View.INVISIBLE, card.findViewById(R.id.card_name_spa).getVisibility());
		assertEquals(View.VISIBLE, card.findViewById(R.id.card_name_eng).getVisibility());
		// After conversion the new key holds hide Spanish and both old keys are removed, so the
		// conversion cannot run again.
		assertEquals(Constants.PREF_HIDE_RESPONSE_V2_VAL_HIDE_SPANISH,
				prefs().getString(Constants.PREF_HIDE_RESPONSE_V2, null));
		assertFalse(prefs().contains(Constants.PREF_HIDE_RESPONSE));
		assertFalse(prefs().contains(Constants.PREF_HIDE_ENGLISH_RESPONSE));
	}

	@Test
	public void favoritesAreTickedSavedAndShownAsTheirOwnDeck() {
		favoriteFirstFoodCard();
		// Emptying the in-memory set means the favourites deck below can only come from what was
		// saved when Food was left.
		CardsFavoritesManager.FAVORITES.clear();

		ActivityController<CardsActivity> favs = openRow(FAVORITES);
		View card = page(favs.get(), 0);
		assertEquals("1/1", text(card, R.id.text_nav_current_step));
		assertEquals("el pan", text(card, R.id.card_name_spa));
		assertEquals("Compro pan cada mañana.", text(card, R.id.card_ex_spanish));
		// Unticking on the favourites deck removes the card from the static set at once.
		// Destroying the deck afterwards saves the now empty set.
		card.findViewById(R.id.cb_fav).performClick();
		assertTrue(CardsFavoritesManager.FAVORITES.isEmpty());
		favs.pause().stop().destroy();

		card = page(openRow(FAVORITES).get(), 0);
		assertEquals("You have no favorites yet. Tick the box on a card to add it here.",
				text(card, R.id.card_name_eng));
		// An empty favourites deck shows one message card with its controls, its tick box and its
		// counter all gone.
		assertEquals(View.GONE, card.findViewById(R.id.card_controls).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.cb_fav).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.text_nav_current_step).getVisibility());
	}

	@Test
	public void positionInEachDeckIsRestoredOnlyWhileSavingIsOn() {
		ActivityController<CardsActivity> food = openRow(FOOD);
		pager(food.get()).setCurrentItem(3);
		food.pause().stop().destroy();
		// Current item 3 is stored as 4 under the Spanish topic name, and is read back as item 3
		// when Food reopens. Greetings has its own key, so it still starts at 0.
		assertEquals(4, prefs().getInt(Constants.PREF_TOPIC_PREFIX + "Comida", 0));
		assertEquals(3, pager(openRow(FOOD).get()).getCurrentItem());
		assertEquals(0, pager(openRow(GREETINGS).get()).getCurrentItem());

		prefs().edit().putBoolean(Constants.PREF_SAVE_CARDS_POS, false).commit();
		// With saving off, Food opens at 0 even though its key still holds 4.
		assertEquals(0, pager(openRow(FOOD).get()).getCurrentItem());
	}

	@Test
	public void recreationKeepsTheDeckItStartedWith() {
		favoriteFirstFoodCard();
		ActivityController<CardsActivity> favs = openRow(FAVORITES);
		// The only favourite is unticked before recreation. The recreated deck still shows it as
		// 1/1, so recreation keeps the deck it was started with rather than rereading the
		// favourites.
		page(favs.get(), 0).findViewById(R.id.cb_fav).performClick();

		favs.recreate();
		idle();
		View card = page(favs.get(), 0);
		assertEquals("1/1", text(card, R.id.text_nav_current_step));
		assertEquals("el pan", text(card, R.id.card_name_spa));
	}

	@Test
	public void playSpeaksTheSpanishSideOnceSpanishIsAvailable() {
		// Robolectric's shadow engine accepts setLanguage only for registered locales, so Spanish
		// is registered first.
		ShadowTextToSpeech.addLanguageAvailability(Constants.SPANISH_LOCALE);
		CardsActivity a = openRow(FOOD).get();
		TextToSpeech tts = startTtsThenBuildCard2(a);
		page(a, 2).findViewById(R.id.button_play_ex_spanish).performClick();
		// For a card with an example, the Spanish title, ". . ." and the Spanish example are
		// spoken together. Card 3 has no example, so only its title is spoken.
		assertEquals("el café. . .¿Quieres un café?", shadowOf(tts).getLastSpokenText());
		page(a, 3).findViewById(R.id.button_play_ex_spanish).performClick();
		assertEquals("el azúcar", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void ttsOffOrWithoutSpanishLeavesNoPlayButton() {
		prefs().edit().putBoolean(Constants.PREF_ENABLE_TTS, false).commit();
		CardsActivity off = openRow(FOOD).get();
		// Drains every started activity to show that none was the voice data check when the
		// setting is off.
		for (Intent i; (i = shadowOf(off).getNextStartedActivity()) != null;) {
			assertNotEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, i.getAction());
		}

		// Cleared prefs turn speech back on, since PREF_ENABLE_TTS defaults to true. This test
		// registers no Spanish, so the engine starts but the play button stays invisible.
		prefs().edit().clear().commit();
		CardsActivity a = openRow(FOOD).get();
		startTtsThenBuildCard2(a);
		assertEquals(View.INVISIBLE,
				page(a, 2).findViewById(R.id.button_play_ex_spanish).getVisibility());
	}

	@Test
	public void menuSharesOpensStoreFeedbackAndSettings() {
		CardsActivity a = openRow(FOOD).get();
		shadowOf(a).clickMenuItem(R.id.share_app);
		// Share and feedback are wrapped in a chooser, so the real intent is read from its
		// EXTRA_INTENT.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(a.getString(R.string.android_market_app_link),
				share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(a).clickMenuItem(R.id.more_apps);
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(a.getString(R.string.android_market_link), store.getDataString());

		shadowOf(a).clickMenuItem(R.id.feedback);
		Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		shadowOf(a).clickMenuItem(R.id.settings);
		assertEquals(Preferences.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void choicesMadeInSettingsApplyOnReturn() {
		ActivityController<CardsActivity> food = openRow(FOOD);
		// Prefs are changed while the activity is paused and not destroyed. The new font and hide
		// mode must therefore be applied in resume, with no new activity.
		food.pause();
		prefs().edit().putString(Constants.PREF_FONT, "Serif")
				.putString(Constants.PREF_HIDE_RESPONSE_V2,
						Constants.PREF_HIDE_RESPONSE_V2_VAL_HIDE_SPANISH).commit();
		food.resume();
		idle();
		View card = page(food.get(), 0);
		assertEquals(Typeface.SERIF,
				((Button) card.findViewById(R.id.button_show_hide)).getTypeface());
		assertEquals(View.INVISIBLE, card.findViewById(R.id.card_name_spa).getVisibility());
	}

	/**
	 * Plays the engine's part: the voice data check passes and the engine reports ready. Pages
	 * built from then on (card 2 here) have a play button when Spanish is available.
	 */
	private static TextToSpeech startTtsThenBuildCard2(CardsActivity a) {
		ShadowActivity.IntentForResult check = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
		// Answering the check with PASS makes onActivityResult create the engine, with the
		// activity as its init listener.
		shadowOf(a).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The test fires onInit with SUCCESS by hand, so setLanguage runs and decides whether
		// speech is active.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Moving to item 2 and idling builds its page only after the engine is ready.
		pager(a).setCurrentItem(2);
		idle();
		return tts;
	}

	/** Ticks the first Food card and leaves the deck, which saves it as a favourite. */
	private static void favoriteFirstFoodCard() {
		ActivityController<CardsActivity> food = openRow(FOOD);
		page(food.get(), 0).findViewById(R.id.cb_fav).performClick();
		food.pause().stop().destroy();
	}
}
