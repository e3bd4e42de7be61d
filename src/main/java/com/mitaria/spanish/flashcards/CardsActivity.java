/*
 * Shows one topic's flashcards, or the saved favorite cards, as swipeable pages in a ViewPager.
 * onCreate fills a static card array from a string-array resource, from the favorites set when the
 * resource id is -1, or from saved instance state, and passes its length to PagerAdapter. Each
 * ArrayListFragment page reads its card by index from that array and takes its hide mode from the
 * static flags. onResume rereads the hide mode and font from shared preferences and rebuilds the
 * pages when either changed, and onPause writes the current page and the favorites back. A banner
 * ad is requested unless the premium check passes, and it is shown only after it loads.
 */
package com.mitaria.spanish.flashcards;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mitaria.billing.BillingActivity;
import com.mitaria.billing.PurchaseManager;
import com.mitaria.utils.CardsFavoritesManager;
import com.mitaria.utils.Typefaces;
import com.mitaria.utils.Util;

import java.io.Serializable;
import java.util.Iterator;

public class CardsActivity extends AbstractTtsActivity {
	/**
	 * Static so the static nested fragment class can read it; when true, one language of the card
	 * is hidden.
	 */
	private static boolean mIsHideResponse;
	/**
	 * Only matters while mIsHideResponse is true: true hides English, false hides Spanish.
	 */
	private static boolean mIsHideEnglish;
	/**
	 * Static and shared with every page fragment, which indexes it by page position.
	 */
	private static CardElem[] mCardArray;
	/**
	 * Static so the fragments' previous and next buttons can move the pager.
	 */
	private static ViewPager mPager;
	private PagerAdapter mAdapter;
	private AdView mAdView;
	private String mFont;
	private String mTopicName;
	/**
	 * -1 marks the favorites view; initView checks it to spot the empty-favorites placeholder
	 * card.
	 */
	private static int mResourceId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cards);

		mAdView = (AdView) findViewById(R.id.adView);
		// The banner starts GONE, so no space is kept for it unless an ad actually loads.
		mAdView.setVisibility(View.GONE);
		if (!PurchaseManager.isPremiumVersion(getApplicationContext())) {
			// Request for Ads
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					"E108411399DD31016318A23790519A9F").build();

			// Load ads into Banner Views
			mAdView.loadAd(adRequest);

			mAdView.setAdListener(new AdListener() {
				public void onAdLoaded() {
					mAdView.setVisibility(View.VISIBLE);
				}
			});
		}

		mFont = mSharedPrefs.getString(Constants.PREF_FONT, "CardScript.ttf");

		// get favorites
		String favs = mSharedPrefs.getString(Constants.PREF_FAVORITE_CARDS,
				null);
		// Loaded before the card array is built, because the favorites branch below and each
		// page's checkbox read FAVORITES.
		CardsFavoritesManager.setFavoritesFromString(favs);

		mTopicName = getIntent().getStringExtra(Constants.EXTRA_TOPIC_NAME);
		// A missing extra gives -1, which selects favorites mode below.
		mResourceId = getIntent().getIntExtra(Constants.EXTRA_RESOURCE_ID, -1);
		// Does nothing while mPager is null; onResume calls it again once the pager is set at the
		// end of this method.
		setTopicCurrentStep();
		setTitle(mTopicName);

		if (savedInstanceState != null) {
			super.onRestoreInstanceState(savedInstanceState);
			State state = (State) savedInstanceState
					.getSerializable(State.CARDS_STATE);
			// Restoring the serialized array keeps the same cards as before, rather than rereading
			// the resource or a favorites set that may have changed.
			mCardArray = state.getCardElemArray();
		} else {
			if (mResourceId == -1) {
				// it is a favorites activity
				int numFavs = CardsFavoritesManager.FAVORITES.size();
				if (numFavs == 0) {
					// An empty favorites set still gets one page: a placeholder whose English
					// title is the empty-favorites message, which initView recognises by that
					// text.
					mCardArray = new CardElem[1];
					mCardArray[0] = new CardElem("",
							getString(R.string.my_favorites_empty_card));
				} else {
					// Copied into an array so each page can find its card by index.
					mCardArray = new CardElem[CardsFavoritesManager.FAVORITES
							.size()];
					Iterator<CardElem> iterator = CardsFavoritesManager.FAVORITES
							.iterator();
					int pos = 0;
					while (iterator.hasNext()) {
						mCardArray[pos++] = iterator.next();
					}
				}
			} else {
				String[] elems = getResources().getStringArray(mResourceId);
				// Each resource string becomes one card through Util.getCardElemFromString.
				setCardElemsFromStringArray(elems);
			}
		}

		// Instantiate a ViewPager and a PagerAdapter.
		mAdapter = new PagerAdapter(getSupportFragmentManager(),
				mCardArray.length);
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The current card array is saved so a recreated activity shows exactly these cards.
		State state = new State(mCardArray);
		outState.putSerializable(State.CARDS_STATE, state);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Converts the old pair of boolean preferences into the single v2 string preference, then sets
	 * both hide flags from that string. For example, an old hide=true with hideEnglish=false is
	 * stored as the "Hide Spanish" value and gives mIsHideResponse true and mIsHideEnglish false.
	 */
	private void setHideResponseFromPrefs() {

		// convert variables from old version of preferences for backward
		// compatibility
		if (mSharedPrefs.contains(Constants.PREF_HIDE_RESPONSE)) {

			mIsHideResponse = mSharedPrefs.getBoolean(
					Constants.PREF_HIDE_RESPONSE, false);
			mIsHideEnglish = mSharedPrefs.getBoolean(
					Constants.PREF_HIDE_ENGLISH_RESPONSE, true);

			String newPrefVal;
			if (mIsHideResponse && mIsHideEnglish) {
				newPrefVal = Constants.PREF_HIDE_RESPONSE_V2_VAL_HIDE_ENGLISH;
			} else if (mIsHideResponse && !mIsHideEnglish) {
				newPrefVal = Constants.PREF_HIDE_RESPONSE_V2_VAL_HIDE_SPANISH;
			} else {
				newPrefVal = Constants.PREF_HIDE_RESPONSE_V2_VAL_SHOW_ALL;
			}

			SharedPreferences.Editor editor = mSharedPrefs.edit();
			editor.putString(Constants.PREF_HIDE_RESPONSE_V2, newPrefVal);
			// Removing the old keys means this conversion runs only once.
			editor.remove(Constants.PREF_HIDE_RESPONSE);
			editor.remove(Constants.PREF_HIDE_ENGLISH_RESPONSE);
			editor.commit();
		}
		String prefsHideResponseV2 = mSharedPrefs.getString(
				Constants.PREF_HIDE_RESPONSE_V2,
				Constants.PREF_HIDE_RESPONSE_V2_VAL_SHOW_ALL);

		// "Show all" leaves mIsHideEnglish unchanged, since it is only read while hiding; any
		// value other than the three known ones ends in the hide-Spanish branch.
		if (prefsHideResponseV2.equals(Constants.PREF_HIDE_RESPONSE_V2_VAL_SHOW_ALL)) {
			mIsHideResponse = false;
		} else if (prefsHideResponseV2
				.equals(Constants.PREF_HIDE_RESPONSE_V2_VAL_HIDE_ENGLISH)) {
			mIsHideResponse = true;
			mIsHideEnglish = true;
		} else {
			mIsHideResponse = true;
			mIsHideEnglish = false;
		}
	}

	@Override
	public void onPause() {
		if (mSharedPrefs != null) {
			// Stores the current page first, so reopening the topic returns to it.
			saveTopicCurrentStep();
			SharedPreferences.Editor editor = mSharedPrefs.edit();
			// The checkboxes change only the in-memory set, so it is written back on each pause.
			editor.putString(Constants.PREF_FAVORITE_CARDS,
					CardsFavoritesManager.favoritesToSting());
			editor.commit();
		}
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		if (mSharedPrefs != null) {
			// Reread on every resume, before any pages are rebuilt below, so changes made in the
			// settings screen apply on return; a changed hide mode rebuilds the pages already built.
			boolean wasHideResponse = mIsHideResponse;
			boolean wasHideEnglish = mIsHideEnglish;
			setHideResponseFromPrefs();
			String newFont = mSharedPrefs.getString(Constants.PREF_FONT,
					"CardScript.ttf");
			// A changed font setting replaces the adapter, which rebuilds every page; mFont is
			// null only before onCreate has set it.
			if (mFont != null && !mFont.equals(newFont)) {
				// font has changed
				mFont = newFont;

				// Recreate the pager
				mAdapter = new PagerAdapter(getSupportFragmentManager(),
						mCardArray.length);
				mPager.setAdapter(mAdapter);

				// hide ads for the premium version
				if (PurchaseManager.isPremiumVersion(getApplicationContext())
						&& mAdView != null && mAdView.isShown()) {
					mAdView.setVisibility(View.GONE);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						invalidateOptionsMenu();
					}
				}
			} else if (wasHideResponse != mIsHideResponse || wasHideEnglish != mIsHideEnglish) {
				// the new adapter above already rebuilds every page
				mAdapter.notifyDataSetChanged();
			}
			// Runs after any adapter change, so the restored page applies to the rebuilt pages.
			setTopicCurrentStep();
		}
		super.onResume();
	}

	/**
	 * Stored steps are 1-based under a key made from PREF_TOPIC_PREFIX and the topic name; a
	 * stored 5 opens page index 4, and the default of 1 opens the first page.
	 */
	private void setTopicCurrentStep() {
		if (mPager != null) {
			boolean isSaveCurrentStep = mSharedPrefs.getBoolean(
					Constants.PREF_SAVE_CARDS_POS, true);
			if (isSaveCurrentStep) {
				// get the current step
				String pref = Constants.PREF_TOPIC_PREFIX + mTopicName;
				int savedStep = mSharedPrefs.getInt(pref, 1);
				mPager.setCurrentItem(savedStep - 1);
			}
		}
	}

	private void saveTopicCurrentStep() {
		// Reads the same switch as setTopicCurrentStep, so nothing is stored when position saving
		// is turned off.
		boolean isSaveCurrentStep = mSharedPrefs.getBoolean(
				Constants.PREF_SAVE_CARDS_POS, true);
		if (isSaveCurrentStep) {
			// save the current step
			String pref = Constants.PREF_TOPIC_PREFIX + mTopicName;
			SharedPreferences.Editor editor = mSharedPrefs.edit();
			int currentStep = mPager.getCurrentItem();
			editor.putInt(pref, currentStep + 1); // stored steps start from 1
			editor.commit();
		}
	}

	private void setCardElemsFromStringArray(String[] sElems) {
		// Replaces the whole array, with one card for each resource string.
		mCardArray = new CardElem[sElems.length];
		for (int i = 0; i < sElems.length; i++) {
			mCardArray[i] = Util.getCardElemFromString(sElems[i]);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The premium menu resource is inflated instead of the standard one.
		if (PurchaseManager.isPremiumVersion(getApplicationContext())) {
			inflater.inflate(R.menu.menu_cards_pro, menu);
		} else {
			inflater.inflate(R.menu.menu_cards, menu);
		}
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
		case R.id.go_to_start:
			mPager.setCurrentItem(0);
			return true;
		case R.id.get_more:
			i = new Intent(this, BillingActivity.class);
			startActivity(i);
			return true;
		case R.id.more_apps:
			i = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(getText(R.string.android_market_link).toString()));
			startActivity(i);
			return true;
		case R.id.settings:
			i = new Intent(this, Preferences.class);
			startActivity(i);
			return true;
		case R.id.share_app:
			i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_TEXT,
					getText(R.string.android_market_app_link).toString());
			// Sends the app link as plain text through a system chooser.
			startActivity(Intent.createChooser(i, getString(R.string.share_app)));
			return true;
		case R.id.feedback:
			Util.sendFeedbackEmail(this);
			return true;
		default:
			// Items not handled here go to the superclass.
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Wraps the card array so it can go into the Bundle with putSerializable; this only works if
	 * CardElem is serializable too.
	 */
	private static class State implements Serializable {
		private static final String CARDS_STATE = "com.mitaria.CARDS_STATE";
		private static final long serialVersionUID = 1L;
		private CardElem[] mCardArray;

		public State(CardElem[] ca) {
			mCardArray = ca;
		}

		public CardElem[] getCardElemArray() {
			return mCardArray;
		}

	}

	/**
	 * One flashcard page; mNum is its index into the shared card array.
	 */
	public static class ArrayListFragment extends ListFragment {
		private int mNum;
		/**
		 * Static, like mButtonPrev and mTvCurrentStep, so each page's initView overwrites them;
		 * all uses are inside initView.
		 */
		private static Button mButtonNext;
		private static Button mButtonPrev;
		private Button mButtonShowHide;
		private ImageButton mButtonPlay;
		private static TextView mTvCurrentStep;
		private TextView mTvCardNameEng;
		private TextView mTvCardNameSpanish;
		private TextView mTvCardExEng;
		private TextView mTvCardExSpanish;
		private CheckBox mCbFavorite;

		/**
		 * Create a new instance of ArrayListFragment, providing "num" as an
		 * argument.
		 */
		static ArrayListFragment newInstance(int num) {
			ArrayListFragment f = new ArrayListFragment();

			// Supply num input as an argument.
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);

			return f;
		}

		/**
		 * When creating, retrieve this instance's number from its arguments.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Without arguments the page shows card 0.
			mNum = getArguments() != null ? getArguments().getInt("num") : 0;
		}

		/**
		 * The Fragment's UI is the card at this instance's position.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.card, container, false);
			initView(v, mNum);

			return v;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// The adapter has no rows; the page's content comes from the card layout inflated in
			// onCreateView.
			setListAdapter(new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_1, new String[] {}));
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			Log.v("FragmentList", "Item clicked: " + id);
		}

		/**
		 * currentStep is this page's index. The previous button is hidden on the first page and
		 * the next button on the last, so a single card shows neither.
		 */
		private void initView(View v, final int currentStep) {
			mButtonPrev = (Button) v.findViewById(R.id.button_nav_prev);
			if (currentStep == 0) {
				mButtonPrev.setVisibility(View.INVISIBLE);
			} else {
				mButtonPrev.setTypeface(Typefaces.get(getActivity()));
				mButtonPrev.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The bound check keeps a tap from moving the pager before page 0.
						if (currentStep > 0)
							mPager.setCurrentItem(currentStep - 1);
					}
				});
			}

			mButtonNext = (Button) v.findViewById(R.id.button_nav_next);
			if (currentStep == mCardArray.length - 1) {
				mButtonNext.setVisibility(View.INVISIBLE);
			} else {
				mButtonNext.setTypeface(Typefaces.get(getActivity()));
				mButtonNext.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (currentStep < mCardArray.length - 1)
							mPager.setCurrentItem(currentStep + 1);
					}
				});
			}

			mTvCurrentStep = (TextView) v.findViewById(R.id.text_nav_current_step);
			// For example, index 2 of 10 cards shows "3/10".
			String sStep = (currentStep + 1) + "/" + mCardArray.length;
			mTvCurrentStep.setText(sStep);

			mButtonShowHide = (Button) v.findViewById(R.id.button_show_hide);
			mButtonShowHide.setTypeface(Typefaces.get(getActivity()));
			mButtonShowHide.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final String btnText = mButtonShowHide.getText().toString();
					// The button's label tells the current state: a "show" label means text is
					// hidden, so a tap reveals it.
					if (btnText.equals(getString(R.string.show))) {
						setHideResponse(false);
					} else {
						setHideResponse(true);
					}
				}
			});

			mTvCardNameSpanish = (TextView) v.findViewById(R.id.card_name_spa);
			mTvCardNameEng = (TextView) v.findViewById(R.id.card_name_eng);
			mTvCardExSpanish = (TextView) v.findViewById(R.id.card_ex_spanish);
			mTvCardExEng = (TextView) v.findViewById(R.id.card_ex_eng);

			mButtonPlay = (ImageButton) v
					.findViewById(R.id.button_play_ex_spanish);

			// The play button appears only when text-to-speech is active.
			if (mIsTtsActive) {
				mButtonPlay.setVisibility(View.VISIBLE);
				mButtonPlay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String text = mCardArray[mNum].titleEsp;
						if (mCardArray[mNum].hasExamples) {
							// The example is appended after ". . .", so one utterance reads the
							// title and then the example.
							text += ". . ." + mCardArray[mNum].exampleEsp;
						}
						speak(text);
					}
				});
			} else {
				mButtonPlay.setVisibility(View.INVISIBLE);
			}

			mCbFavorite = (CheckBox) v.findViewById(R.id.cb_fav);

			// Card widgets are filled only while the index is inside the array.
			if (mNum < mCardArray.length) {
				if (CardsFavoritesManager.FAVORITES.contains(mCardArray[mNum])) {
					mCbFavorite.setChecked(true);
				} else {
					mCbFavorite.setChecked(false);
				}
				mCbFavorite.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// is the view now checked?
						if (mCbFavorite.isChecked()) {
							// The change goes into the shared set at once and is saved in the next
							// onPause.
							CardsFavoritesManager.FAVORITES
									.add(mCardArray[mNum]);
						} else {
							CardsFavoritesManager.FAVORITES
									.remove(mCardArray[mNum]);
						}
					}
				});

				if (mCardArray[mNum].hasExamples == false) {
					// Cards without examples keep both example views GONE, and setHideResponse
					// leaves them alone.
					mTvCardExSpanish.setVisibility(View.GONE);
					mTvCardExEng.setVisibility(View.GONE);
				} else {
					mTvCardExSpanish.setText(mCardArray[mNum].exampleEsp);
					mTvCardExEng.setText(mCardArray[mNum].exampleEng);
				}

				mTvCardNameSpanish.setText(mCardArray[mNum].titleEsp);
				mTvCardNameEng.setText(mCardArray[mNum].titleEng);
				// Applies the hide mode read from preferences to this new page.
				setHideResponse(mIsHideResponse);
			}

			if (mResourceId == -1) {
				// it is a favorites activity
				int numFavs = CardsFavoritesManager.FAVORITES.size();
				// Only the placeholder card matches: its English message is forced visible even in
				// hide mode, and the controls, checkbox and step counter are hidden.
				if (numFavs == 0 && mCardArray.length == 1
						&& mCardArray[0].titleEng
								.equals(getString(R.string.my_favorites_empty_card))) {
					mTvCardNameEng.setVisibility(View.VISIBLE);
					v.findViewById(R.id.card_controls).setVisibility(View.GONE);
					mCbFavorite.setVisibility(View.GONE);
					mTvCurrentStep.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Hides one language according to mIsHideEnglish, or shows both, and sets the button label
		 * so the next tap does the opposite. Example views change only when the card has examples.
		 */
		private void setHideResponse(boolean isHide) {
			if (isHide) {
				// INVISIBLE rather than GONE, so the layout does not shift when text is hidden.
				mButtonShowHide.setText(R.string.show);
				if (mIsHideEnglish) {
					mTvCardNameEng.setVisibility(View.INVISIBLE);
					mTvCardNameSpanish.setVisibility(View.VISIBLE);
					if (mCardArray[mNum].hasExamples) {
						mTvCardExEng.setVisibility(View.INVISIBLE);
						mTvCardExSpanish.setVisibility(View.VISIBLE);
					}
				} else {
					mTvCardNameSpanish.setVisibility(View.INVISIBLE);
					mTvCardNameEng.setVisibility(View.VISIBLE);
					if (mCardArray[mNum].hasExamples) {
						mTvCardExSpanish.setVisibility(View.INVISIBLE);
						mTvCardExEng.setVisibility(View.VISIBLE);
					}
				}
			} else {
				mButtonShowHide.setText(R.string.hide);
				mTvCardNameEng.setVisibility(View.VISIBLE);
				mTvCardNameSpanish.setVisibility(View.VISIBLE);
				if (mCardArray[mNum].hasExamples) {
					mTvCardExEng.setVisibility(View.VISIBLE);
					mTvCardExSpanish.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * The page count is fixed when the adapter is built, so a card array of a different length
	 * needs a new adapter.
	 */
	public static class PagerAdapter extends FragmentStatePagerAdapter {

		private int numItems;

		public PagerAdapter(FragmentManager fragmentManager, int numItems) {
			super(fragmentManager);
			this.numItems = numItems;
		}

		@Override
		public int getCount() {
			return numItems;
		}

		@Override
		public Fragment getItem(int index) {
			// Each page is a new fragment that knows only its index and reads its card from the
			// shared array.
			return ArrayListFragment.newInstance(index);
		}

		// Every page is rebuilt on notifyDataSetChanged, keeping the current card.
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup vg, int position, Object object) {
			// Only delegates to the superclass.
			super.destroyItem(vg, position, object);
		}
	}
}
