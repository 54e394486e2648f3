// Stand-in for the Play downloader library's download service. It needs a network and a licence from
// Play's licence server before it would fetch anything; the stand-in's licence check always refuses,
// so it never downloads. Without a network it sets an alarm on the application's alarm receiver.
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

public abstract class DownloaderService extends Service {
	private static final long RETRY_DELAY_MILLIS = 60 * 1000;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind(Intent intent) {
		// Returns no binder, so clients cannot bind, while the library's service hands them a
		// messenger.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		report(IDownloaderClient.STATE_FETCHING_URL);
		NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			report(IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE);
			Intent retry = new Intent().setClassName(this, getAlarmReceiverClassName());
			((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + RETRY_DELAY_MILLIS, PendingIntent.getBroadcast(this, 0, retry,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		} else if (!isLicensed(getPublicKey(), getSALT())) {
			report(IDownloaderClient.STATE_FAILED_UNLICENSED);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	/** Stand-in for the licence server's answer: it always refuses. */
	private static boolean isLicensed(String publicKey, byte[] salt) {
		return false;
	}

	private void report(int state) {
		sendBroadcast(new Intent(DownloaderClientMarshaller.ACTION_STATE_CHANGED).setPackage(getPackageName())
				.putExtra(DownloaderClientMarshaller.EXTRA_STATE, state));
	}
}
