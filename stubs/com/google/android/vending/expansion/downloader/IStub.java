// Stand-in for the Play downloader library's client stub: connects a client to the service's reports.
package com.google.android.vending.expansion.downloader;

import android.content.Context;

/**
 * The library's IStub also has getMessenger.
 */
public interface IStub {
	void connect(Context context);

	void disconnect(Context context);
}
