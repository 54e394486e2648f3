// Stand-in for the Play downloader library's helpers: expansion file names and state texts. The
// texts are the application's own state strings, as the library's resources merge into its R.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import com.altero.dangeroushd.R;

import java.io.File;

public class Helpers {
	public static String getExpansionAPKFileName(Context context, boolean mainFile, int versionCode) {
		return (mainFile ? "main." : "patch.") + versionCode + "." + context.getPackageName() + ".obb";
	}

	/** The full path of the expansion file in the application's obb folder, as Android lays it out. */
	public static String generateSaveFileName(Context context, String fileName) {
		File obbFolder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + context.getPackageName());
		return new File(obbFolder, fileName).getPath();
	}

	/**
	 * Only three states have their own text here; all others, STATE_COMPLETED too, give
	 * state_unknown, unlike the library, which maps each state.
	 */
	public static int getDownloaderStringResourceIDFromState(int state) {
		switch (state) {
			case IDownloaderClient.STATE_FETCHING_URL:
				return R.string.state_fetching_url;
			case IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE:
				return R.string.state_paused_network_unavailable;
			case IDownloaderClient.STATE_FAILED_UNLICENSED:
				return R.string.state_failed_unlicensed;
			default:
				return R.string.state_unknown;
		}
	}
}
