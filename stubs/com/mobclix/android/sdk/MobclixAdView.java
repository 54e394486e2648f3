// Stand-in for the Mobclix ad SDK's banner view: no ad service. getAd() serves a plain placeholder of
// the view's ad size and colour, and a tap on it counts as a click on the ad.
package com.mobclix.android.sdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class MobclixAdView extends View {
	private final ArrayList<MobclixAdViewListener> mListeners = new ArrayList<>();
	private final int mWidthDp, mHeightDp, mColour;

	MobclixAdView(Context context, int widthDp, int heightDp, int colour) {
		super(context);
		mWidthDp = widthDp;
		mHeightDp = heightDp;
		mColour = colour;
		setOnClickListener(v -> {
			for (MobclixAdViewListener listener : mListeners)
				listener.onAdClick(this);
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (mWidthDp * density), (int) (mHeightDp * density));
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		mListeners.add(listener);
	}

	/**
	 * Loads at once and never fails, so listeners get onSuccessfulLoad before getAd returns; the
	 * SDK fetches over the network and can fail.
	 */
	public void getAd() {
		setBackgroundColor(mColour);
		for (MobclixAdViewListener listener : mListeners)
			listener.onSuccessfulLoad(this);
	}

	// The placeholder neither refreshes nor plays media, so pausing and these settings change nothing.
	public void pause() {
	}

	public void resume() {
	}

	public void setAllowAutoplay(boolean allowAutoplay) {
	}

	public void setRefreshTime(long refreshSeconds) {
	}

	public void setRichMediaRequiresUserInteraction(boolean requiresUserInteraction) {
	}
}
