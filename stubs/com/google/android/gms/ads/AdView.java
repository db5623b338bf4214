// Stand-in for the Google Mobile Ads SDK's banner AdView (ad services are not rebuilt): it serves a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View{
	private AdListener listener;

	public AdView(Context context){
		super(context);
	}

	public void setAdSize(AdSize size){}
	public void setAdUnitId(String adUnitId){}

	public void setAdListener(AdListener listener){
		this.listener = listener;
	}

	public void loadAd(AdRequest request){
		// Succeeds at once; the SDK loads asynchronously.
		listener.onAdLoaded();
	}

	public void resume(){
		Log.i("AdView", "resume");
	}

	public void pause(){
		Log.i("AdView", "pause");
	}

	public void destroy(){
		Log.i("AdView", "destroy");
	}
}
