/*
 * Launch screen. It blinks a label, offers an exit button and runs the same 30-second AdMob and
 * Facebook banner rotation as the main screen. It also initialises Unity Ads, has
 * CallInterstitials load an AdMob interstitial, and posts an ongoing notification. Touching the
 * R.id.sp view opens CopyOfMainActivity, and Back shows a Unity ad when one is ready. onDestroy
 * cancels the pending timer and destroys both banners.
 */
package com.evvitra.english.bangla.dictionary;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.IOException;

import shaka.english.bangla.dictionary.R;

public class Splash extends Activity implements IUnityAdsListener {

	Button bt, exit, go;
	TextView check;
	public static UnityAds uads;
	boolean constate;
	Context context;
	SharedPreferences prefs;
	String launch;
	boolean isTrue;

	/**
	 * Created in onCreate; requestNewInterstitial reads its mInterstitialAd, which exists only
	 * after admobInters.
	 */
	CallInterstitials callinters;

	String APP_TITLE = "Symphony Torch Light";
	String APP_PNAME = "com.evvitra.symphony.torch";

	private com.facebook.ads.AdView fadview;
	com.google.android.gms.ads.AdView mAdView;

	RelativeLayout layout;
	// The pending banner timer, so that onDestroy can cancel it.
	CountDownTimer adRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		check = (TextView) findViewById(R.id.checkTest);

		exit = (Button) findViewById(R.id.exit);

		// Fades from 30% to full opacity in 80 ms, then reverses, so one bright-dim cycle takes
		// 160 ms and repeats indefinitely.
		Animation anim = new AlphaAnimation(0.3f, 1.0f);
		anim.setDuration(80); // manage this value as u want

		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);

		// for repeat effect give count
		anim.setRepeatCount(Animation.INFINITE);
		check.startAnimation(anim);

		mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Registers this activity as the Unity Ads listener; onResume keeps the SDK pointed at it
		// with changeActivity.
		UnityAds.init(this, "YOUR_UNITY_GAME_ID", this);

		fadview = new com.facebook.ads.AdView(this,
				"YOUR_SPLASH_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		// The Facebook banner goes into adViewContainer1, and that container is what the rotation
		// shows and hides.
		layout = (RelativeLayout) findViewById(R.id.adViewContainer1);
		layout.addView(fadview);

		fadview.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onError(Ad arg0, AdError error) {

				// The message is read but its value is not used.
				error.getErrorMessage();
			}

			@Override
			public void onAdLoaded(Ad arg0) {

			}

			@Override
			public void onAdClicked(Ad arg0) {

			}

		});

		startAdRefresh();

		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes only the splash activity.
				finish();

			}

		});

		callinters = new CallInterstitials(this);
		callinters.admobInters();

		View view = findViewById(R.id.sp);
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				// Opens the main screen with a slide-in from the right; returning false leaves the
				// event unconsumed, so the view's own touch handling still runs.
				Intent intent = new Intent(Splash.this,
						CopyOfMainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slideinright,
						R.anim.slideoutright);
				return false;
			}

		});

		// App-private preference file "dic_launch".
		prefs = getSharedPreferences("dic_launch", MODE_PRIVATE);
		isTrue = prefs.getBoolean(launch, false);
		// Runs on every onCreate; the fixed notification id makes each post replace the earlier
		// notification.
		showWordOfTheDay();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adRefresh.cancel();
		fadview.destroy();
		mAdView.destroy();
	}

	// Alternates the AdMob and Facebook banners every 30 seconds
	private void startAdRefresh() {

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

				// Reassigned so onDestroy cancels this running timer.
				adRefresh = new CountDownTimer(30000, 30000) {

					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						layout.setVisibility(View.GONE);

						mAdView.setVisibility(View.VISIBLE);
						startAdRefresh();

					}
				}.start();
			}
		}.start();
	}

	// Posts an ongoing "Word of The Day" notification that reopens the splash
	private void showWordOfTheDay() {

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("Learn Vocabulary")
				.setContentText("Word of The Day");

		// Creates an Intent for the Activity
		Intent notifyIntent = new Intent(this, Splash.class);

		// Builds the back stack with the main activity as parent
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		// Adds the parent activities declared for CopyOfMainActivity, not that activity itself,
		// below the splash intent added next.
		stackBuilder.addParentStack(CopyOfMainActivity.class);
		stackBuilder.addNextIntent(notifyIntent);

		// Creates the PendingIntent
		PendingIntent notifyPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Puts the PendingIntent into the notification builder
		mBuilder.setContentIntent(notifyPendingIntent);

		// Ongoing notifications cannot be swiped away by the user.
		mBuilder.setOngoing(true);

		// Issue the notification
		int notificationId = 9;

		// Create a notification manager object.
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Notify the notification manager with the notification object and
		// unique id
		notificationManager.notify(notificationId, mBuilder.build());

	}

	/**
	 * Gets the list of files inside the assets directory
	 */
	private String[] listAssetFiles(String path) {

		String[] list;
		try {
			// Returns null both for an empty directory and when list throws IOException, so
			// callers cannot tell the two apart.
			list = this.getAssets().list(path);
			if (list.length > 0) {
				return list;
			}
		} catch (IOException e) {
		}
		return null;
	}

	private void loadDataFromAsset() {

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		// The interstitial is reloaded through the CallInterstitials field, so admobInters must
		// have run in onCreate first.
		callinters.mInterstitialAd.loadAd(adRequest);
		callinters.airpushInters();
		callinters.startappInters();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// Set action on title bar
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean result = true;
		// Only the about item is handled here; other ids go to super.onOptionsItemSelected, which
		// returns false for items it does not handle.
		switch (item.getItemId()) {
		case R.id.about:
			Intent menuIntent = new Intent(Splash.this, About.class);
			startActivity(menuIntent);
			overridePendingTransition(R.anim.slidein, R.anim.slideout);
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onFetchCompleted() {

	}

	@Override
	public void onFetchFailed() {

	}

	@Override
	public void onHide() {

	}

	@Override
	public void onShow() {

	}

	@Override
	public void onVideoCompleted(String arg0, boolean arg1) {

	}

	@Override
	public void onVideoStarted() {

	}

	protected void onResume() {
		super.onResume();

		// Keeps Unity Ads attached to this activity each time it returns to the foreground.
		UnityAds.changeActivity(this);
	}

	public void onPause() {
		super.onPause();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The ad shows only when canShow reports one ready. The key is still passed to super,
			// so normal Back handling continues.
			if (UnityAds.canShow()) {
				UnityAds.show();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
