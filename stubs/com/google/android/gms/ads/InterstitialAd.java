// Stand-in for the Google Mobile Ads SDK's InterstitialAd (ad services are not rebuilt): it serves a blank ad that closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd{
	/** While on, every load fails as if no ad were there; only a test sets it. */
	public static boolean noFill = false;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context){}

	public void setAdUnitId(String adUnitId){}

	public void setAdListener(AdListener listener){
		this.listener = listener;
	}

	public boolean isLoaded(){
		return loaded;
	}

	public void loadAd(AdRequest request){
		loaded = !noFill;
		if(loaded) listener.onAdLoaded();
		else listener.onAdFailedToLoad(3); // no fill
	}

	public void show(){
		loaded = false;
		// Closes at once; the SDK awaits the user.
		listener.onAdClosed();
	}
}
