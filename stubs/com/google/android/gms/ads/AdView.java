// Ad SDK stand-in: no ad is ever served.
package com.google.android.gms.ads;

public class AdView extends android.view.View {
	public AdView(android.content.Context context) { super(context); setVisibility(GONE); }
	public void setAdSize(AdSize size) {}
	public void setAdUnitId(String id) {}
	/**
	 * Does nothing here; the SDK requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {}
}
