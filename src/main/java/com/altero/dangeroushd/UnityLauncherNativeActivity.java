/*
 * Runs the native Unity player but reports OurDownloaderActivity.getDataXAPKFilePath as its
 * package code path.
 */
package com.altero.dangeroushd;

import com.unity3d.player.UnityPlayerNativeActivity;

public class UnityLauncherNativeActivity extends UnityPlayerNativeActivity {
	@Override
	public String getPackageCodePath() {
	return OurDownloaderActivity.getDataXAPKFilePath(this);
	}	
}
