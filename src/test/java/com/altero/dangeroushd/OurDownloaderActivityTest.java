/*
 * Runs the launcher under Robolectric down both of its paths. With the main expansion file in
 * place, it must start the native Unity player and finish. Without the file, the status text must
 * end on the last state the download service reported. Robolectric only records started services,
 * so statusAfterDownloadService builds and starts the service itself, then idles the main looper
 * so the service's broadcasts reach the activity.
 */
package com.altero.dangeroushd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OurDownloaderActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * An empty file is enough, since only its existence is checked; mkdirs creates the obb folder
	 * first, as createNewFile throws without a parent folder.
	 */
	static void putExpansionFileInPlace(Context context) throws IOException {
		File file = new File(OurDownloaderActivity.getDataXAPKFilePath(context));
		file.getParentFile().mkdirs();
		file.createNewFile();
	}

	@Test
	public void launcherWithExpansionFileStartsUnityAndFinishes() throws IOException {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest must make this activity the launcher.
		assertEquals(OurDownloaderActivity.class.getName(), launch.getComponent().getClassName());
		putExpansionFileInPlace(app);

		OurDownloaderActivity activity = Robolectric.buildActivity(OurDownloaderActivity.class, launch).setup().get();

		// Robolectric's SDK level is above 9, so the native player is the one chosen.
		assertEquals(UnityLauncherNativeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/** Starts the launcher without the expansion file, runs the service it asked for, and returns the status text. */
	private String statusAfterDownloadService() {
		OurDownloaderActivity activity = Robolectric.buildActivity(OurDownloaderActivity.class).setup().get();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(OurDownloaderService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(OurDownloaderService.class, service).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) activity.findViewById(R.id.statusText)).getText().toString();
	}

	@Test
	public void missingExpansionFileEndsUnlicensed() {
		// The service's licence check always refuses, so with a network its last report is
		// STATE_FAILED_UNLICENSED.
		assertEquals(app.getString(R.string.state_failed_unlicensed), statusAfterDownloadService());
	}

	@Test
	public void noNetworkPausesAndSetsAlarmForOurAlarmReceiver() {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

		assertEquals(app.getString(R.string.state_paused_network_unavailable), statusAfterDownloadService());
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		// The alarm's pending intent is unwrapped to the broadcast it would send.
		Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(OurAlarmReceiver.class.getName(), alarm.getComponent().getClassName());
	}
}
