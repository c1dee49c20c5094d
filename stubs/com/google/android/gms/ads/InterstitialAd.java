// Ad SDK stand-in: no ad is ever served.
package com.google.android.gms.ads;

public class InterstitialAd {
	public InterstitialAd(android.content.Context context) {}
	public void setAdUnitId(String id) {}
	public void loadAd(AdRequest request) {}
	public void setAdListener(AdListener listener) {}
	/**
	 * Always false here, unlike the SDK once loaded.
	 */
	public boolean isLoaded() { return false; }
	public void show() {}
}
