package com.mitaria.spanish.flashcards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the card screens: holds the settings and, when Constants.PREF_ENABLE_TTS is on, a
 * Spanish text-to-speech engine. The engine and its state are static so the static page fragments
 * can speak.
 */
public abstract class AbstractTtsActivity extends FragmentActivity implements
		TextToSpeech.OnInitListener {
	protected SharedPreferences mSharedPrefs;
	protected static boolean mIsTtsActive;
	private static TextToSpeech mTts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Static, so this is cleared on every create; only onInit sets it again, once Spanish is
		// set on an engine.
		mIsTtsActive = false;
		// The setting counts as on until it is saved as off.
		if (mSharedPrefs.getBoolean(Constants.PREF_ENABLE_TTS, true)) {
			// The engine is created only once the voice data is known to be there.
			Intent checkIntent = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, Constants.TTS_DATA_CHECK_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constants.TTS_DATA_CHECK_CODE) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				mTts = new TextToSpeech(this, this);
			} else {
				// No engine is made here, so speak stays silent on this screen until the data is
				// installed and the screen is opened again.
				startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onInit(int status) {
		// mTts may already be null here if onDestroy ran first.
		if (status == TextToSpeech.SUCCESS && mTts != null) {
			int result = mTts.setLanguage(Constants.SPANISH_LOCALE);
			// Any other result, a country variant included, counts as usable Spanish.
			mIsTtsActive = result != TextToSpeech.LANG_MISSING_DATA
					&& result != TextToSpeech.LANG_NOT_SUPPORTED;
		}
	}

	protected static void speak(String text) {
		if (mTts != null) {
			// QUEUE_FLUSH drops whatever is still being spoken, so a new tap cuts off the last
			// one.
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	@Override
	protected void onDestroy() {
		if (mTts != null) {
			// The flag is dropped together with the engine, so no page offers play afterwards.
			mTts.shutdown();
			mTts = null;
			mIsTtsActive = false;
		}
		super.onDestroy();
	}
}
