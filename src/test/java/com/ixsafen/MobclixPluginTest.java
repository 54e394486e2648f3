/*
 * Tests MobclixPlugin on top of a running native Unity player under Robolectric. Each test calls
 * the plug-in as the game would, then checks the views it left in the activity and the messages it
 * sent to the Unity object MobclixAndroidManager. UnityPlayer here logs those messages under
 * "Unity", and unityReceived reads them back in order. The listener inner classes are built by
 * reflection, to feed in failures that the ad views never report.
 */
package com.ixsafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.altero.dangeroushd.UnityLauncherNativeActivity;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.mobclix.android.sdk.MobclixIABRectangleMAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class MobclixPluginTest {
	private Activity activity;
	private MobclixPlugin plugin;

	@Before
	public void startUnity() {
		// Creating the player sets UnityPlayer.currentActivity and gives the content view one
		// child, the player's screen.
		activity = Robolectric.buildActivity(UnityLauncherNativeActivity.class).setup().get();
		plugin = new MobclixPlugin();
	}

	/** What the Unity object MobclixAndroidManager received, as "method: message". */
	private List<String> unityReceived() {
		// substring(22) drops the prefix "MobclixAndroidManager.", so
		// "MobclixAndroidManager.adDidLoad: " becomes "adDidLoad: ".
		return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg)
				.filter(msg -> msg.startsWith("MobclixAndroidManager.")).map(msg -> msg.substring(22))
				.collect(Collectors.toList());
	}

	private ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void bannerSitsAtItsAlignmentLoadsAndTakesClicks() {
		int[] gravities = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT,
				Gravity.CENTER, Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				Gravity.BOTTOM | Gravity.RIGHT };
		for (int alignment = 0; alignment < gravities.length; alignment++) {
			// alignment % 2 alternates adType 0 and 1, which give the banner XL view and the
			// rectangle view.
			plugin.createBanner(alignment % 2, alignment);

			// There are still two children on every pass, the player's screen and one banner
			// layout, and that layout holds only the newest ad, so a new banner replaces the old
			// one instead of stacking.
			assertEquals(2, content().getChildCount());
			RelativeLayout layout = (RelativeLayout) content().getChildAt(1);
			assertEquals(1, layout.getChildCount());
			assertEquals(alignment % 2 == 0 ? MobclixMMABannerXLAdView.class : MobclixIABRectangleMAdView.class,
					layout.getChildAt(0).getClass());
			assertEquals(gravities[alignment], layout.getGravity());
		}
		View ad = ((ViewGroup) content().getChildAt(1)).getChildAt(0);
		ad.performClick();
		plugin.hideBanner(true);
		assertEquals(View.GONE, ad.getVisibility());
		plugin.hideBanner(false);
		assertEquals(View.VISIBLE, ad.getVisibility());

		plugin.destroyBanner();
		// destroyBanner empties the layout but leaves it in place, and adType 2 puts no view in
		// it.
		assertEquals(0, ((ViewGroup) content().getChildAt(1)).getChildCount());
		plugin.createBanner(2, 0);
		assertEquals(0, ((ViewGroup) content().getChildAt(1)).getChildCount());
		// One adDidLoad comes for each createBanner of type 0 or 1, and one adWasClicked for the
		// tap; hiding, showing, destroying and adType 2 send nothing.
		assertEquals(List.of("adDidLoad: ", "adDidLoad: ", "adDidLoad: ", "adDidLoad: ", "adDidLoad: ", "adDidLoad: ",
				"adDidLoad: ", "adWasClicked: "), unityReceived());
	}

	@Test
	public void fullScreenAdLoadsShowsAndDismisses() {
		// Displaying before any request shows no dialog and sends no message.
		plugin.displayFullScreenAd();
		assertFalse(plugin.isFullScreenAdReady());
		assertNull(ShadowDialog.getLatestDialog());

		plugin.requestFullScreenAd();
		assertTrue(plugin.isFullScreenAdReady());
		plugin.displayFullScreenAd();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ad.dismiss();
		// Dialog delivers its dismiss listener through the main looper, so the looper must be
		// idled before the ad counts as used up.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(plugin.isFullScreenAdReady());

		plugin.requestAndDisplayFullScreenAd();
		assertEquals(List.of("fullScreenAdDidLoad: ", "fullScreenAdShown: ", "fullScreenAdDismissed: ",
				"fullScreenAdDidLoad: ", "fullScreenAdShown: "), unityReceived());
	}

	/** The plug-in's own listener of the given inner class, as it hands it to the ad views. */
	private Object listener(String name) throws Exception {
		// A non-static inner class's constructor takes the enclosing MobclixPlugin as its first
		// parameter, which is why it is looked up with that type.
		Constructor<?> constructor = Class.forName("com.ixsafen.MobclixPlugin$" + name).getDeclaredConstructor(MobclixPlugin.class);
		constructor.setAccessible(true);
		return constructor.newInstance(plugin);
	}

	@Test
	public void failedLoadsSendTheCodeWithItsText() throws Exception {
		MobclixAdViewListener banner = (MobclixAdViewListener) listener("AdViewListener");
		MobclixFullScreenAdViewListener fullScreen = (MobclixFullScreenAdViewListener) listener("FullScreenAdViewListener");
		// Three codes that have a known text, and 42, which has none and is sent as the bare code.
		for (int code : new int[] { 0, -503, -999999, 42 }) {
			banner.onFailedLoad(null, code);
			fullScreen.onFailedLoad(null, code);
		}
		assertEquals(List.of("adDidFail: 0: An unknown error has occurred", "fullScreenAdDidFail: 0: An unknown error has occurred",
				"adDidFail: -503: Advertisement is not available at this time",
				"fullScreenAdDidFail: -503: Advertisement is not available at this time",
				"adDidFail: -999999: Ad size has been disabled on the Mobclix Developer Dashboard",
				"fullScreenAdDidFail: -999999: Ad size has been disabled on the Mobclix Developer Dashboard",
				"adDidFail: 42", "fullScreenAdDidFail: 42"), unityReceived());
	}

	@Test
	public void screenDensityOfAnXhdpiScreenIsTwo() {
		assertEquals(2.0f, plugin.getScreenDensity(), 0f);
	}
}
