/*
 * Checks the Splash screen's start state, ongoing notification, touch, exit, about menu, back key,
 * banner rotation and interstitial, plus the About screen's text. The stubbed ad libraries never
 * serve an ad, so only the no-ad paths are covered. The two static banner helpers are shared with
 * CopyOfMainActivityTest.
 */
package com.evvitra.english.bangla.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.ads.android.UnityAds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shaka.english.bangla.dictionary.R;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * A new Splash is created, started and resumed for each test; with no controller it cannot be
	 * destroyed, which is why leavingStopsTheBanners builds its own.
	 */
	private final Splash splash = Robolectric.setupActivity(Splash.class);

	private String nextStarted() {
		// Consumes the recorded intent, so a second call sees the next one; throws a
		// NullPointerException if no activity was started.
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startShowsTheScreenAndPostsTheOngoingNotification() {
		assertTrue(splash.findViewById(R.id.checkTest).isShown());
		assertTrue(splash.findViewById(R.id.exit).isShown());
		assertTrue(splash.findViewById(R.id.adView).isShown());
		assertEquals(View.GONE, splash.findViewById(R.id.adViewContainer1).getVisibility());

		NotificationManager manager = (NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE);
		// Null if nothing was posted under id 9, in which case the next line fails with a
		// NullPointerException.
		Notification notification = shadowOf(manager).getNotification(9);
		assertEquals("Learn Vocabulary", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Word of The Day", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// The saved intent behind the notification's PendingIntent shows that tapping it reopens
		// Splash.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void touchOpensTheDictionary() {
		splash.findViewById(R.id.sp).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(CopyOfMainActivity.class.getName(), nextStarted());
	}

	@Test
	public void exitClosesSplash() {
		splash.findViewById(R.id.exit).performClick();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aboutMenuItemOpensAbout() {
		shadowOf(splash).clickMenuItem(R.id.about);
		assertEquals(About.class.getName(), nextStarted());
	}

	@Test
	public void backWithNoVideoAdReadyStillGoesBack() {
		// Confirms the stub reports no video ad, so the back key takes the path with no ad to
		// show.
		assertFalse(UnityAds.canShow());
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
	}

	// The AdMob banner shows for 30 s, then the Facebook container for 30 s, and again; on both screens.
	static void assertBannersTakeTurns(View admob, View facebook) {
		// idleFor moves the paused looper's clock forward and runs each delayed task that falls
		// due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(View.GONE, admob.getVisibility());
		assertEquals(View.VISIBLE, facebook.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(View.VISIBLE, admob.getVisibility());
		assertEquals(View.GONE, facebook.getVisibility());
	}

	static void assertBannersStayAfterDestroy(View admob) {
		// Thirty seconds after destroy the AdMob banner is still visible, so the swap that setup
		// had scheduled did not run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(View.VISIBLE, admob.getVisibility());
	}

	@Test
	public void leavingStopsTheBanners() {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		controller.pause().stop().destroy();
		assertBannersStayAfterDestroy(controller.get().findViewById(R.id.adView));
	}

	@Test
	public void bannersTakeTurnsEveryThirtySeconds() {
		assertBannersTakeTurns(splash.findViewById(R.id.adView), splash.findViewById(R.id.adViewContainer1));
	}

	@Test
	public void interstitialIsCreatedOnStart() {
		assertNotNull(splash.callinters.mInterstitialAd);
	}

	@Test
	public void aboutShowsTheAboutText() {
		About about = Robolectric.setupActivity(About.class);
		ViewGroup content = (ViewGroup) about.findViewById(android.R.id.content);
		assertEquals(about.getString(R.string.about), ((TextView) content.getChildAt(0)).getText().toString());
	}
}
