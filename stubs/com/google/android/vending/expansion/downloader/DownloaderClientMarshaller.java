// Stand-in for the Play downloader library's client marshaller. It starts the download service while
// the main expansion file of the installed version is missing, and hands the service's state
// reports, sent as broadcasts within the application, to a connected client.
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager.NameNotFoundException;

import java.io.File;

public class DownloaderClientMarshaller {
	/**
	 * The library also defines LVL_CHECK_REQUIRED as 1, which this stub never returns.
	 */
	public static final int NO_DOWNLOAD_REQUIRED = 0;
	public static final int DOWNLOAD_REQUIRED = 2;

	public static final String ACTION_STATE_CHANGED = "com.google.android.vending.expansion.downloader.STATE_CHANGED";
	public static final String EXTRA_STATE = "state";

	/** The stand-in shows no download notification, so it keeps no pending intent to open one. */
	public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
			Class<?> serviceClass) throws NameNotFoundException {
		return startDownloadServiceIfRequired(context, (Intent) null, serviceClass);
	}

	public static int startDownloadServiceIfRequired(Context context, Intent intent, Class<?> serviceClass)
			throws NameNotFoundException {
		int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		String fileName = Helpers.getExpansionAPKFileName(context, true, versionCode);
		if (new File(Helpers.generateSaveFileName(context, fileName)).exists())
			return NO_DOWNLOAD_REQUIRED;
		context.startService(new Intent(context, serviceClass));
		return DOWNLOAD_REQUIRED;
	}

	public static IStub CreateStub(final IDownloaderClient client, Class<?> serviceClass) {
		final BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				client.onDownloadStateChanged(intent.getIntExtra(EXTRA_STATE, 0));
			}
		};
		// This stub hears reports as broadcasts through a registered receiver, whereas the
		// library's stub binds to the service with a Messenger.
		return new IStub() {
			@Override
			public void connect(Context context) {
				context.registerReceiver(receiver, new IntentFilter(ACTION_STATE_CHANGED), Context.RECEIVER_NOT_EXPORTED);
			}

			@Override
			public void disconnect(Context context) {
				context.unregisterReceiver(receiver);
			}
		};
	}
}
