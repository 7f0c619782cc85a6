// Stand-in for Facebook Audience Network's NativeAd: only named as a field type.
package com.facebook.ads;

public class NativeAd {
}
