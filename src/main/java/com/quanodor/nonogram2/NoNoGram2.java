/*
 * Hosts a Cocos2d-x game whose rendering lives in the native library loaded at class
 * initialisation, and bridges it to Android dialogs, AdMob interstitial and banner ads, and URL
 * opening. The static entry points use the single activity kept in _activity, so they depend on
 * onCreate having run first. Each one that touches views or ads posts its work to the UI thread.
 * User choices and interstitial load results go back to native code through the declared native
 * methods.
 */
package com.quanodor.nonogram2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class NoNoGram2 extends Cocos2dxActivity{
	private static final String AD_UNIT_INNER_ID1 = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private static final String AD_UNIT_BANNER_TOP_ID = "YOUR_BANNER_AD_UNIT_ID";
														
	/**
	 * Set in onCreate and read by every static method and by the banner listener; it is null until
	 * then.
	 */
	static NoNoGram2 _activity=null;
	private static AdView _adView;
	private LinearLayout _mainLayout; 
	
	private static InterstitialAd _interstitial;
	
	static{
		// Loading happens when the class initialises, before any native method below can be
		// invoked.
		System.loadLibrary("cocos2dcpp");
	}

	
	/**
	 * _activity is assigned before ad setup because the banner code posts work that dereferences
	 * it.
	 */
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		_activity = this;
		
		initInnerAdmob();
		initBannerAdmob();
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Request an 8-bit stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public static void onNextGame(){
		// Dialogs must be built and shown on the UI thread, so the builder runs there whichever
		// thread calls this method.
		_activity.runOnUiThread(new Runnable(){
			public void run(){
				AlertDialog.Builder alert_confirm = new AlertDialog.Builder(_activity);

				// setCancelable(false) means back or an outside tap cannot dismiss the dialog, so
				// one of the two buttons must be pressed.
				alert_confirm.setMessage("Good! Continue next?").setCancelable(false).setPositiveButton("YES",
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	_activity.nextGameYes();													
				            }
				        }).setNegativeButton("NO",
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	// Unlike the update and close dialogs, NO here is also reported to
				            	// native code.
				            	_activity.nextGameNo();
				            }
				        });
				AlertDialog alert = alert_confirm.create();
				alert.show();
	        }});
	}
	
	public static void onUpdate(){
		_activity.runOnUiThread(new Runnable(){
			public void run(){
				AlertDialog.Builder alert_confirm = new AlertDialog.Builder(_activity);

				alert_confirm.setMessage("Do you want update?").setCancelable(false).setPositiveButton("YES",
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	_activity.updateYes();													
				            }
				        }).setNegativeButton("NO",
				        new DialogInterface.OnClickListener() {
				            // NO only dismisses the dialog; nothing is reported to native code.
				            public void onClick(DialogInterface dialog, int which) {
				            }
				        });
				AlertDialog alert = alert_confirm.create();
				alert.show();
			}
		});
	}
	
	public static void onCloseGame(){
		_activity.runOnUiThread(new Runnable(){
			public void run(){
				AlertDialog.Builder alert_confirm = new AlertDialog.Builder(_activity);

				alert_confirm.setMessage("See you again, right? ").setCancelable(false).setPositiveButton("YES",
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	_activity.closeGame();													
				            }
				        }).setNegativeButton("NO",
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            }
				        });
				AlertDialog alert = alert_confirm.create();
				alert.show();
	    }});
	}
	
	/**
	 * Implemented in the native library; the Yes/No methods report dialog choices, and the innerAd
	 * pair report interstitial load outcomes.
	 */
	public native void nextGameYes();
	public native void nextGameNo();
	public native void updateYes();
	public native void closeGame();
	public native void videoAdAbleSet();
	public native void videoAdAbleFail();
	public native void innerAdAbleSet();
	public native void innerAdAbleFail();
	
	/**
	 * Returns null if called before onCreate.
	 */
	public static Object getJavaActivity(){
		return _activity;
	}
	
	public void initInnerAdmob(){
		_interstitial = new InterstitialAd(this);
		_interstitial.setAdUnitId(AD_UNIT_INNER_ID1);
		// Closing an ad starts loading the next one, so a later showInnerAdView can find a loaded
		// ad; load success or failure is forwarded to native code.
		_interstitial.setAdListener(new AdListener() {
			public void onAdClosed() {
				// Load the next interstitial.
				AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
				_interstitial.loadAd(adRequest);
			}
			public void onAdLoaded(){
				NoNoGram2.this.innerAdAbleSet();
			}
			public void onAdFailedToLoad(int errorCode){
				NoNoGram2.this.innerAdAbleFail();
			}
		});
		AdRequest adRequest = new AdRequest	.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		_interstitial.loadAd(adRequest);
	}
	
	/**
	 * Lets native code retry a load, for example after innerAdAbleFail, and runs on the UI thread
	 * like the other ad calls.
	 */
	public static void requestInnerAdView(){
		_activity.runOnUiThread(new Runnable(){
			public void run(){
				AdRequest adRequest = new AdRequest	.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
				_interstitial.loadAd(adRequest);
			}
		});
		
	}
	
	public static void showInnerAdView(){
		_activity.runOnUiThread(new Runnable(){
			public void run(){
				// If no ad has loaded yet, the call does nothing and nothing is reported back.
				if(_interstitial.isLoaded()) _interstitial.show();				
			}
		});				
	}
	public void initBannerAdmob(){
		_adView = new AdView(this);
		_adView.setAdSize(AdSize.BANNER);
		_adView.setAdUnitId(AD_UNIT_BANNER_TOP_ID);
		// Once an ad loads, the banner background is set to black on the UI thread.
		_adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                _activity.runOnUiThread(new Runnable(){
					public void run() {
						_adView.setBackgroundColor(Color.BLACK);						
					}
                });
            }
        });
		// The empty layout is added so there is a view to post on; posting defers adding the
		// banner window until the activity's view setup has been handled.
		_mainLayout	= new LinearLayout(this);
        this.addContentView(_mainLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        
		// Attach the banner as a panel window and make an Ad Request.
        _mainLayout.post(new Runnable() {
            public void run() {
                WindowManager wm = (WindowManager)_activity.getSystemService(Context.WINDOW_SERVICE); 
                WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL; 
                mLayoutParams.width =  WindowManager.LayoutParams.WRAP_CONTENT;
                mLayoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
                // FLAG_NOT_FOCUSABLE keeps the banner panel from taking input focus away from the
                // game view.
                mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                mLayoutParams.gravity= Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                wm.addView(_adView, mLayoutParams);
                
                AdRequest adRequest = new AdRequest	.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
                _adView.loadAd(adRequest);
                // The banner loads while hidden and appears only after showBannerAdView.
                _adView.setVisibility(View.INVISIBLE);
            }
		});
	}
	
	public static void showBannerAdView(){
		_activity.runOnUiThread(new Runnable(){
			public void run() {
				_adView.setVisibility(View.VISIBLE);
			}
        });
	}
	
	public static void hideBannerAdView(){
		_activity.runOnUiThread(new Runnable(){
			public void run() {
				_adView.setVisibility(View.INVISIBLE);
			}
        });
	}
	
	/**
	 * Runs on the calling thread; the string is passed to Uri.parse without any checking.
	 */
	public static void openURL(String url){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		_activity.startActivity(i);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		if(_adView != null){
			_adView.resume();
		}
		
	}
	
	@Override
	public void onPause(){
		// The banner is paused before the activity's own pause handling, mirroring onResume, which
		// resumes it after super.onResume.
		if(_adView != null){
			_adView.pause();
		}
		super.onPause();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	@Override
	protected void onStop(){
		super.onStop();
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(_adView != null){
			// The banner was added to the window manager rather than to a layout, so it is removed
			// there, but only if it is still attached; then it is destroyed.
			if(_adView.getParent() != null) getWindowManager().removeViewImmediate(_adView);
			_adView.destroy();
		}
	}
}
