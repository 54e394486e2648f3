// Stand-in for the Play downloader library's client interface: the states that the stand-in's
// service reports, and STATE_COMPLETED, on which a client moves on to its game.
package com.google.android.vending.expansion.downloader;

/**
 * The library's interface also declares onServiceConnected and onDownloadProgress.
 */
public interface IDownloaderClient {
	int STATE_FETCHING_URL = 1;
	int STATE_COMPLETED = 2;
	int STATE_PAUSED_NETWORK_UNAVAILABLE = 3;
	int STATE_FAILED_UNLICENSED = 4;

	void onDownloadStateChanged(int newState);
}
