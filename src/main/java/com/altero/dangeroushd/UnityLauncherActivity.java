/*
 * Runs the Unity player but reports OurDownloaderActivity.getDataXAPKFilePath as its package code
 * path.
 */
package com.altero.dangeroushd;

import com.unity3d.player.UnityPlayerActivity;

public class UnityLauncherActivity extends UnityPlayerActivity {
	@Override
	public String getPackageCodePath() {
	return OurDownloaderActivity.getDataXAPKFilePath(this);
	}	
}
