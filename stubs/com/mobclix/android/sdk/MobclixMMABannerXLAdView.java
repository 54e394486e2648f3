// Stand-in for the Mobclix ad SDK's banner XL view: a blue 320x50 dp placeholder.
package com.mobclix.android.sdk;

import android.content.Context;

public class MobclixMMABannerXLAdView extends MobclixAdView {
	public MobclixMMABannerXLAdView(Context context) {
		super(context, 320, 50, 0xFF3060C0);
	}
}
