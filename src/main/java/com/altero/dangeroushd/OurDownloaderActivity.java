/*
 * onCreate asks DownloaderClientMarshaller whether the main expansion file is missing; if it is
 * not, the activity starts a Unity player and finishes before setting any layout. Otherwise the
 * marshaller has already started OurDownloaderService, and the activity shows its status layout
 * and creates a stub. The stub's connect in onStart and disconnect in onStop bound the time when
 * service reports can arrive. onDownloadStateChanged shows the text of each reported state, or on
 * STATE_COMPLETED goes on to the player.
 */
package com.altero.dangeroushd;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IStub;

/**
 * The launcher. It starts the Unity player once the main expansion file is in place, and until then
 * has OurDownloaderService fetch it while the screen shows the service's state.
 */
public class OurDownloaderActivity extends Activity implements IDownloaderClient {

	/**
	 * Stays null when onCreate went straight to the player, which is why onStart and onStop check
	 * it.
	 */
	private IStub mDownloaderClientStub;
	private TextView mStatusText;

	/**
	 * The full path of the main expansion file of the installed versionCode, which the Unity player
	 * reads as its game data.
	 */
	public static String getDataXAPKFilePath(Context context) {
		try {
			// The name carries the installed versionCode, e.g. main.1.com.altero.dangeroushd.obb
			// for version 1, so each version looks for its own file.
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			return Helpers.generateSaveFileName(context, Helpers.getExpansionAPKFileName(context, true, versionCode));
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The pending intent reopens this activity. FLAG_IMMUTABLE is there because apps
			// targeting API 31 and up must state a pending intent's mutability.
			Intent notifierIntent = new Intent(this, getClass());
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifierIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			if (DownloaderClientMarshaller.startDownloadServiceIfRequired(this, pendingIntent,
					OurDownloaderService.class) == DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
				startUnity();
				return;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, control falls through to the status screen.
			e.printStackTrace();
		}
		setContentView(R.layout.main);
		mStatusText = findViewById(R.id.statusText);
		mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, OurDownloaderService.class);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mDownloaderClientStub != null)
			mDownloaderClientStub.connect(this);
	}

	@Override
	protected void onStop() {
		if (mDownloaderClientStub != null)
			mDownloaderClientStub.disconnect(this);
		super.onStop();
	}

	@Override
	public void onDownloadStateChanged(int newState) {
		if (newState == STATE_COMPLETED)
			startUnity();
		else
			mStatusText.setText(Helpers.getDownloaderStringResourceIDFromState(newState));
	}

	// The native player needs API 9 (NativeActivity).
	private void startUnity() {
		startActivity(new Intent(this, Build.VERSION.SDK_INT >= 9 ? UnityLauncherNativeActivity.class
				: UnityLauncherActivity.class));
		// finish keeps the launcher off the back stack, so Back from the game does not return to
		// it.
		finish();
	}
}
