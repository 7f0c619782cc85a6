/*
 * Main dictionary screen. It loads every word from MyDatabase into a list through a
 * SimpleCursorAdapter, re-queries the database as the user types in the filter box, and on a tap
 * shows the row's Bangla text in a side panel and speaks the English word with TextToSpeech.
 * onCreate also starts a 30-second rotation between an AdMob banner and a Facebook banner, and the
 * options menu opens store pages, a share chooser and two dialogs. onDestroy cancels the pending
 * timer, destroys both banners and the speech engine, and closes the cursors before the database.
 */
package com.evvitra.english.bangla.dictionary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

import java.util.Locale;

import shaka.english.bangla.dictionary.R;

public class CopyOfMainActivity extends Activity {

	TextView anto, bpro;
	/**
	 * Loaded from the asset "shalu.ttf" in onCreate before displayListView; the view binder
	 * applies it to the Bangla column of each row.
	 */
	Typeface customType;
	private MyDatabase db;
	/**
	 * The cursor from getWords that the adapter starts with; once filtering swaps the adapter's
	 * cursor, this field still refers to the first one.
	 */
	private Cursor words;
	private SimpleCursorAdapter dataAdapter;
	/**
	 * The panel TextView (R.id.rbng) that receives the tapped row's Bangla text; the binder's
	 * local tv is a different variable.
	 */
	TextView tv;
	TextView en;
	/**
	 * Holds the engine for the latest tap only, so onDestroy and the next tap can shut it down.
	 */
	TextToSpeech tts;
	ListView listView;

	private com.facebook.ads.AdView fadview;
	com.google.android.gms.ads.AdView mAdView;

	/**
	 * Container for the Facebook banner; the timer toggles its visibility, which hides or shows
	 * fadview with it.
	 */
	RelativeLayout layout;
	// The pending banner timer, so that onDestroy can cancel it.
	CountDownTimer adRefresh;

	/**
	 * All menu items share this group.
	 */
	private int group1Id = 1;
	private com.facebook.ads.NativeAd nativeAd;

	/**
	 * Menu.FIRST is 1, so the ids run 1 to 6. Being final ints with constant values, they can
	 * serve as case labels in onOptionsItemSelected, and they double as the order value, so items
	 * appear in this sequence.
	 */
	final int translatorId = Menu.FIRST;
	final int rateId = Menu.FIRST + 1;
	final int shareId = Menu.FIRST + 2;
	final int aboutId = Menu.FIRST + 3;
	final int helpId = Menu.FIRST + 4;
	final int contactusId = Menu.FIRST + 5;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below.
		setContentView(R.layout.main2);

		mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The AdMob banner loads once here; the rotation only changes its visibility and never
		// reloads it.
		mAdView.loadAd(adRequest);

		// Built in code with a 50 dp height and added to adViewContainer. It first loads only when
		// the timer fires 30 s after onCreate.
		fadview = new com.facebook.ads.AdView(this,
				"YOUR_MAIN_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		layout = (RelativeLayout) findViewById(R.id.adViewContainer);
		layout.addView(fadview);
		fadview.setAdListener(new com.facebook.ads.AdListener()

		{
			@Override
			public void onError(Ad arg0, AdError arg1) {

			}

			@Override
			public void onAdLoaded(Ad arg0) {

			}

			@Override
			public void onAdClicked(Ad arg0) {

			}

		});

		tv = (TextView) findViewById(R.id.rbng);
		en = (TextView) findViewById(R.id.eng);
		anto = (TextView) findViewById(R.id.rant);
		bpro = (TextView) findViewById(R.id.bpronuncia);
		customType = Typeface.createFromAsset(getAssets(), "shalu.ttf");

		db = new MyDatabase(this);
		// The returned database is discarded; the call is made before displayListView runs its
		// first query.
		db.getWritableDatabase();

		// The list is built before the banner timer starts.
		displayListView();
		startAdRefresh();

	}

	// Alternates the AdMob and Facebook banners every 30 seconds
	private void startAdRefresh() {

		// Interval equals duration, so each timer only fires onFinish, after 30000 ms. AdMob shows
		// for 30 s, then the Facebook container for 30 s, and startAdRefresh restarts the cycle
		// until onDestroy cancels the pending timer.
		adRefresh = new CountDownTimer(30000, 30000) {

			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				mAdView.setVisibility(View.GONE);
				startfAdRefresh();
			}

			private void startfAdRefresh() {

				layout.setVisibility(View.VISIBLE);
				fadview.loadAd();

				// Reassigning adRefresh makes onDestroy cancel this running timer rather than the
				// one that has already finished.
				adRefresh = new CountDownTimer(30000, 30000) {

					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						layout.setVisibility(View.GONE);

						mAdView.setVisibility(View.VISIBLE);
						// Starts the next cycle, which again replaces adRefresh.
						startAdRefresh();

					}
				}.start();
			}
		}.start();
	}

	private void displayListView() {

		words = db.getWords();

		// The desired columns to be bound
		String[] columns = new String[] { "we", "nb" };
		// the XML defined view which the data will be bound to
		int[] to = new int[] { R.id.eng, R.id.bng };

		// create the adapter using the cursor pointing to the desired data
		// as well as the layout information
		dataAdapter = new SimpleCursorAdapter(this, R.layout.words, words,
				columns, to, 0);

		dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

			@Override
			public boolean setViewValue(View view, Cursor cursor,
					int columnIndex) {

				// columnIndex is the cursor's column index, not a position in the columns array.
				// Returning false after setting the font lets the adapter still write the text
				// itself.
				if (columnIndex == 1) {
					TextView tv = (TextView) view;
					tv.setTypeface(customType);
					return false;
				}
				return false;
			}
		});

		listView = (ListView) findViewById(R.id.listView1);
		// Assign adapter to ListView
		listView.setAdapter(dataAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			int click = 0;

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> listView, View view, int pos,
					long id) {
				// Reads the row's displayed text rather than the cursor, so the values match what
				// is on screen, also under a filter.
				TextView english = (TextView) view.findViewById(R.id.eng);
				TextView bangla = (TextView) view.findViewById(R.id.bng);
				final String word;
				click = click + 1;

				LinearLayout ll = (LinearLayout) findViewById(R.id.rightListView);
				// The meaning panel becomes visible on each tap.
				ll.setVisibility(View.VISIBLE);

				tv.setText(bangla.getText().toString());

				// word is final so the OnInitListener below can capture it.
				word = english.getText().toString();

				// A new engine is created on every tap. The previous one is shut down first, which
				// drops its pending onInit, as that reads the tts field that this tap replaces.
				if (tts != null) {
					tts.shutdown();
				}
				tts = new TextToSpeech(getApplicationContext(),
						new TextToSpeech.OnInitListener() {

							@Override
							public void onInit(int status) {

								// If initialisation fails, the tap only shows the meaning and
								// nothing is spoken.
								if (status == TextToSpeech.SUCCESS) {

									// US English is used whatever the device locale.
									tts.setLanguage(Locale.US);

									// QUEUE_FLUSH drops anything still queued on this engine
									// before speaking the word.
									tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
								}

							}
						});
			}
		});

		EditText myFilter = (EditText) findViewById(R.id.myFilter);
		myFilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each change passes the whole current text to the filter. The filter runs
				// runQuery below on a background thread and swaps the adapter's cursor with
				// changeCursor, which closes the previous one.
				dataAdapter.getFilter().filter(s.toString());
			}
		});

		dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
			public Cursor runQuery(CharSequence constraint) {
				// Called with the filter text, for example "app" after typing three letters; the
				// returned cursor becomes the adapter's.
				return db.fetchSearchWord(constraint.toString());
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursors are closed before the database that produced them; a search has replaced
		// words with the adapter's current cursor.
		adRefresh.cancel();
		fadview.destroy();
		mAdView.destroy();
		if (tts != null) {
			tts.shutdown();
		}
		// The adapter's current cursor, which after a search is the latest fetchSearchWord result.
		dataAdapter.getCursor().close();
		words.close();
		db.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// contactusId is not added, so its case cannot be reached from this menu.
		menu.add(group1Id, translatorId, translatorId, "bangla Translator").setIcon(
				R.drawable.translator);
		menu.add(group1Id, rateId, rateId, "Rate this").setIcon(
				R.drawable.rate);
		menu.add(group1Id, shareId, shareId, "Share").setIcon(R.drawable.share);
		menu.add(group1Id, aboutId, aboutId, "About").setIcon(R.drawable.about);
		menu.add(group1Id, helpId, helpId, "Help").setIcon(R.drawable.help);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Handled items report true; other ids go to the default branch.
		boolean result = true;
		switch (menuItem.getItemId()) {

		case translatorId:

			// Open the translator app in the store

			String pac = "com.english.banglatranslator";

			// The market: scheme opens the store app. If no app handles it,
			// ActivityNotFoundException triggers the fallback to the web URL.
			Uri uri = Uri.parse("market://details?id=" + pac);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ pac)));
			}

			break;

		case rateId:

			// Open this app's store page for rating

			Uri appUri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToAppMarket = new Intent(Intent.ACTION_VIEW, appUri);
			try {
				startActivity(goToAppMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ getPackageName())));
			}

			break;

		case shareId:

			// Plain-text share with a fixed subject and body.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "This is a very usefull English to Bangla Dictionary App.Install from here-https://play.google.com/store/apps/details?id=com.evvitra.english.bangla.dictionary";
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Subject");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			// createChooser shows the app picker each time instead of using a default target.
			startActivity(Intent.createChooser(sharingIntent, "Share Via"));

			break;
		case aboutId:
			// Both dialogs close themselves through their single neutral button.
			AlertDialog aboutDialog = new AlertDialog.Builder(this).setTitle("About")
					.setIcon(R.drawable.ab).setMessage(R.string.about)
					.setNeutralButton("ok", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					}).create();
			aboutDialog.show();
			break;

		case helpId:
			AlertDialog helpDialog = new AlertDialog.Builder(this).setTitle("Help")
					.setMessage(R.string.help)
					.setNeutralButton("ok", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					}).create();
			helpDialog.show();
			break;

		case contactusId:

			break;

		default:
			// Activity's default returns false for items it does not handle.
			result = super.onOptionsItemSelected(menuItem);
		}
		return result;
	}
}
