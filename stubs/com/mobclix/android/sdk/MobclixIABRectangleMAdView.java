// Stand-in for the Mobclix ad SDK's medium rectangle view: a green 300x250 dp placeholder.
package com.mobclix.android.sdk;

import android.content.Context;

public class MobclixIABRectangleMAdView extends MobclixAdView {
	public MobclixIABRectangleMAdView(Context context) {
		super(context, 300, 250, 0xFF30A050);
	}
}
