/*
 * Handles a broadcast by asking the expansion downloader library to start OurDownloaderService if
 * a download is still required.
 */
package com.altero.dangeroushd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class OurAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, OurDownloaderService.class);
		} catch (PackageManager.NameNotFoundException e) {
			// A NameNotFoundException is only logged, and no service starts.
			e.printStackTrace();
		}
	}

}
