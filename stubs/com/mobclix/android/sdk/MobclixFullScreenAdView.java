// Stand-in for the Mobclix ad SDK's full-screen ad: no ad service. requestAd() gets a plain placeholder
// ad, displayRequestedAd() shows it full screen, and a tap or Back closes it, which uses the ad up.
package com.mobclix.android.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

public class MobclixFullScreenAdView {
	private final Activity mActivity;
	private final ArrayList<MobclixFullScreenAdViewListener> mListeners = new ArrayList<>();
	private boolean mHasAd;

	public MobclixFullScreenAdView(Activity activity) {
		mActivity = activity;
	}

	public void addMobclixAdViewListener(MobclixFullScreenAdViewListener listener) {
		mListeners.add(listener);
	}

	public boolean hasAd() {
		return mHasAd;
	}

	/**
	 * Always succeeds at once, calling onFinishLoad before returning and never onFailedLoad; the
	 * SDK loads over the network and can fail.
	 */
	public void requestAd() {
		mHasAd = true;
		for (MobclixFullScreenAdViewListener listener : mListeners)
			listener.onFinishLoad(this);
	}

	public void displayRequestedAd() {
		Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View ad = new View(mActivity);
		ad.setBackgroundColor(0xFFC06030);
		ad.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(ad);
		dialog.setOnDismissListener(d -> {
			mHasAd = false;
			for (MobclixFullScreenAdViewListener listener : mListeners)
				listener.onDismissAd(this);
		});
		dialog.show();
		for (MobclixFullScreenAdViewListener listener : mListeners)
			listener.onPresentAd(this);
	}

	public void requestAndDisplayAd() {
		requestAd();
		displayRequestedAd();
	}
}
