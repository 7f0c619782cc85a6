// Stand-in for Unity Ads: no video ad is ever served, so init answers onFetchFailed and canShow() is false.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		listener.onFetchFailed();
	}

	public static void changeActivity(Activity activity) {
	}

	public static boolean canShow() {
		return false;
	}

	public static boolean show() {
		return false;
	}
}
