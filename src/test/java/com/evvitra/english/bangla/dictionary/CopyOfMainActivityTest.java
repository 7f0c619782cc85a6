/*
 * Drives CopyOfMainActivity under Robolectric through its word list, prefix search, word taps with
 * speech, options menu, teardown and banner rotation. JUnit makes a new instance per test, so the
 * field initializers give each test a freshly set-up activity. The search helper waits for the
 * adapter's asynchronous filter, and clickMenuItem hands back whatever activity the item started.
 */
package com.evvitra.english.bangla.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import shaka.english.bangla.dictionary.R;

@RunWith(RobolectricTestRunner.class)
public class CopyOfMainActivityTest {

	/**
	 * setup() takes the activity through create, start, resume and visible; fields initialize in
	 * declaration order, so the list lookup below works only because the layout is already
	 * inflated here.
	 */
	private final ActivityController<CopyOfMainActivity> controller = Robolectric.buildActivity(CopyOfMainActivity.class).setup();
	private final CopyOfMainActivity activity = controller.get();
	private final ListView list = (ListView) activity.findViewById(R.id.listView1);

	private CursorAdapter adapter() {
		return (CursorAdapter) list.getAdapter();
	}

	/**
	 * getChildAt counts laid-out child views, not adapter positions; the two agree while the list
	 * is unscrolled, as it is in every test here.
	 */
	private String row(int position, int id) {
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}

	// The adapter's filter queries on a worker thread, then swaps the cursor in on the main looper.
	private int search(String text) throws InterruptedException {
		Cursor before = adapter().getCursor();
		((EditText) activity.findViewById(R.id.myFilter)).setText(text);
		// Polls up to 500 times at 10 ms (about 5 s) until a new cursor object replaces the old
		// one, idling the main looper each pass so the posted swap can run; if none arrives, the
		// old cursor's count is returned.
		for (int i = 0; i < 500 && adapter().getCursor() == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return adapter().getCount();
	}

	private Intent clickMenuItem(int id) {
		shadowOf(activity).clickMenuItem(id);
		// Null if the item started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void listShowsEveryBundledWordInEnglishAndBangla() {
		// The query orders by the English word, so row 0 is the alphabetically first of the 41
		// bundled words.
		assertEquals(41, adapter().getCount());
		assertEquals("air", row(0, R.id.eng));
		assertEquals("বাতাস", row(0, R.id.bng));
	}

	@Test
	public void searchNarrowsTheListAndAnEmptyBoxShowsEveryWord() throws InterruptedException {
		// Each count is the number of bundled words whose English word starts with the text; the
		// empty text checks that clearing the box restores all 41.
		assertEquals(5, search("b"));
		assertEquals(2, search("bo"));
		assertEquals(0, search("zebra"));
		assertEquals(41, search(""));
	}

	@Test
	public void tappingAWordShowsItsMeaningAndSpeaksIt() {
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The first tap's engine is kept so the test can check that tapping another word shuts it
		// down.
		TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
		list.performItemClick(list.getChildAt(2), 2, 0);
		assertTrue(shadowOf(first).isShutdown());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rightListView).getVisibility());
		assertEquals("উত্তর", ((TextView) activity.findViewById(R.id.rbng)).getText().toString());

		// Init is completed by hand with SUCCESS after marking US English available in the shadow,
		// and only then is speech checked.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("answer", tts.getLastSpokenText());
	}

	@Test
	public void storeMenuItemsOpenMarketPages() {
		assertEquals("market://details?id=com.english.banglatranslator", clickMenuItem(1).getDataString());
		assertEquals("market://details?id=" + activity.getPackageName(), clickMenuItem(2).getDataString());
	}

	@Test
	public void storeMenuItemsFallBackToWebPagesWithoutAStoreApp() {
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Main");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		web.addDataScheme("https");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);

		assertEquals("https://play.google.com/store/apps/details?id=com.english.banglatranslator",
				clickMenuItem(1).getDataString());
		assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
				clickMenuItem(2).getDataString());
	}

	@Test
	public void shareMenuItemOpensAChooserWithThePlainTextMessage() {
		Intent chooser = clickMenuItem(3);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("This is a very usefull English to Bangla"));
	}

	@Test
	public void aboutAndHelpMenuItemsShowTheirDialogs() {
		// Items 4 and 5 show dialogs rather than starting activities, so each is read back as the
		// latest AlertDialog right after its click.
		shadowOf(activity).clickMenuItem(4);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.about), shadowOf(about).getMessage().toString());
		shadowOf(activity).clickMenuItem(5);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.help), shadowOf(help).getMessage().toString());
	}

	@Test
	public void leavingClosesTheCursorAndStopsSpeechAndBanners() {
		Cursor words = adapter().getCursor();
		// A word is tapped first so a speech engine exists for the shutdown check.
		list.performItemClick(list.getChildAt(0), 0, 0);
		controller.pause().stop().destroy();
		assertTrue(words.isClosed());
		assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
		SplashTest.assertBannersStayAfterDestroy(activity.findViewById(R.id.adView));
	}

	@Test
	public void bannersTakeTurnsEveryThirtySeconds() {
		// Here the Facebook container is adViewContainer, where Splash uses adViewContainer1.
		SplashTest.assertBannersTakeTurns(activity.findViewById(R.id.adView), activity.findViewById(R.id.adViewContainer));
	}
}
