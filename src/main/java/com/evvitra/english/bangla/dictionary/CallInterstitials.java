/*
 * Holds the AdMob interstitial for the Splash activity. admobInters builds it with the unit id and
 * requests its first ad, so mInterstitialAd stays null until that call;
 * Splash.requestNewInterstitial reads the field directly and needs admobInters to have run first.
 */
package com.evvitra.english.bangla.dictionary;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class CallInterstitials {

	/**
	 * Null until admobInters runs; it is replaced on each admobInters call.
	 */
	InterstitialAd mInterstitialAd;
	String admobBannerId = "";
	String admobIntersId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

	private Splash splash;

	public CallInterstitials(Splash context) {
		this.splash = context;
	}

	void admobInters() {
		mInterstitialAd = new InterstitialAd(splash);
		// The unit id must be set before loadAd, so it comes before requestNewInterstitial.
		mInterstitialAd.setAdUnitId(admobIntersId);
		requestNewInterstitial();

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	void airpushInters() {

	}

	void startappInters() {

	}

	void mopub() {

	}
}
