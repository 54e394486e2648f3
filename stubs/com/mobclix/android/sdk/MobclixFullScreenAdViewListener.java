// Stand-in for the Mobclix ad SDK's full-screen ad listener interface.
package com.mobclix.android.sdk;

public interface MobclixFullScreenAdViewListener {
	String keywords();

	String query();

	void onDismissAd(MobclixFullScreenAdView adView);

	void onFailedLoad(MobclixFullScreenAdView adView, int errorCode);

	void onFinishLoad(MobclixFullScreenAdView adView);

	void onPresentAd(MobclixFullScreenAdView adView);
}
