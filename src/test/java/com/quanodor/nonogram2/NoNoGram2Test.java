/*
 * Drives the NoNoGram2 activity under Robolectric and checks what its static entry points do to
 * views, dialogs, started intents and the log. Each test starts from an activity that launch
 * builds and sets up, with the main looper drained after every call so that posted work has run
 * before anything is checked. Results are read back from log entries under tag "cocos2dcpp", and
 * banner lifecycle calls from tag "AdView". The answer helper raises a dialog, clicks one button
 * and returns what was logged.
 */
package com.quanodor.nonogram2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class NoNoGram2Test{
	private ActivityController<NoNoGram2> controller;

	@Before
	public void launch(){
		controller = Robolectric.buildActivity(NoNoGram2.class).setup();
		// Runs work posted during setup so that the views and the log are settled before any test
		// looks at them.
		idle();
	}

	@Test
	public void launches(){
		assertSame(controller.get(), NoNoGram2.getJavaActivity());
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// The heard helper joins every entry under the tag, so any message beyond innerAdAbleSet
		// would fail this check.
		assertEquals("innerAdAbleSet", heard("cocos2dcpp"));
		AdView banner = ReflectionHelpers.getStaticField(NoNoGram2.class, "_adView");
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getLayoutParams();
		assertTrue(banner.isAttachedToWindow());
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, params.type);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// 0xFF000000 is opaque black in ARGB.
		assertEquals(0xFF000000, ((ColorDrawable) banner.getBackground()).getColor());
	}

	@Test
	public void dialogsTellTheGameTheAnswer(){
		assertEquals("nextGameYes", answer(NoNoGram2::onNextGame, "Good! Continue next?", DialogInterface.BUTTON_POSITIVE));
		assertEquals("nextGameNo", answer(NoNoGram2::onNextGame, "Good! Continue next?", DialogInterface.BUTTON_NEGATIVE));
		assertEquals("updateYes", answer(NoNoGram2::onUpdate, "Do you want update?", DialogInterface.BUTTON_POSITIVE));
		// A negative answer to the update or close dialog must log nothing under the tag.
		assertEquals("", answer(NoNoGram2::onUpdate, "Do you want update?", DialogInterface.BUTTON_NEGATIVE));
		assertEquals("closeGame", answer(NoNoGram2::onCloseGame, "See you again, right? ", DialogInterface.BUTTON_POSITIVE));
		assertEquals("", answer(NoNoGram2::onCloseGame, "See you again, right? ", DialogInterface.BUTTON_NEGATIVE));
	}

	@Test
	public void interstitialLoadsTheNextWhenClosedAndShowsNothingUnloaded(){
		ShadowLog.clear();
		// The ad closes as soon as it is shown, and the test expects the close to load the next
		// ad, which logs innerAdAbleSet again.
		NoNoGram2.showInnerAdView();
		idle();
		assertEquals("innerAdAbleSet", heard("cocos2dcpp"));
		// The flag makes every interstitial load fail. It is static, so the finally block resets
		// it to keep later tests unaffected.
		InterstitialAd.noFill = true;
		try{
			ShadowLog.clear();
			NoNoGram2.requestInnerAdView();
			idle();
			assertEquals("innerAdAbleFail", heard("cocos2dcpp"));
			ShadowLog.clear();
			NoNoGram2.showInnerAdView();
			idle();
			// With no ad loaded, showing must log nothing.
			assertEquals("", heard("cocos2dcpp"));
		}finally{
			InterstitialAd.noFill = false;
		}
	}

	@Test
	public void bannerShowsAndHides(){
		AdView banner = ReflectionHelpers.getStaticField(NoNoGram2.class, "_adView");
		NoNoGram2.showBannerAdView();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		NoNoGram2.hideBannerAdView();
		idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void opensEachURL(){
		// Both a web URL and a market URL must reach an ACTION_VIEW intent unchanged.
		for(String url : new String[]{"https://example.com/nonogram", "market://details?id=com.quanodor.nonogram2"}){
			NoNoGram2.openURL(url);
			Intent started = shadowOf(controller.get()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(Uri.parse(url), started.getData());
		}
	}

	@Test
	public void lifecycleReachesTheBanner(){
		AdView banner = ReflectionHelpers.getStaticField(NoNoGram2.class, "_adView");
		ShadowLog.clear();
		// Clearing the log first keeps the resume from setup out of the result. Stop adds no
		// banner entry.
		controller.pause().resume().pause().stop().destroy();
		assertEquals("pause resume pause destroy", heard("AdView"));
		assertFalse(banner.isAttachedToWindow());
	}

	/**
	 * Returns the joined log after the button is clicked. It also checks the message text, that
	 * the dialog cannot be cancelled, and that it closes after the click.
	 */
	private String answer(Runnable ask, String message, int button){
		ShadowLog.clear();
		ask.run();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(button).performClick();
		idle();
		assertFalse(dialog.isShowing());
		return heard("cocos2dcpp");
	}

	private static String heard(String tag){
		// Joins the messages with single spaces; if nothing was logged under the tag, the result
		// is the empty string.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining(" "));
	}

	private static void idle(){
		// Runs every task queued on the main looper, including posted UI work.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
