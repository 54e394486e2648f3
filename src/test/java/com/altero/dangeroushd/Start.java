/*
 * Plays one launch through by hand, since Robolectric starts nothing by itself. The steps are the
 * manifest's launcher, each service it started, one firing of any alarm those services set
 * together with the services that firing starts, and then the game activity if the launcher asked
 * for one. After the services it idles the main looper so broadcasts arrive, and it prints each
 * step. With the Unity player up, it drives the ad plug-in as the game would and prints where the
 * banner landed and what the Unity side received.
 */
package com.altero.dangeroushd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsafen.MobclixPlugin;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the program under Robolectric as Android would. Not a test; see the README.
 * -Dobb=FILE first puts FILE in place as the main expansion file, -Doffline=true takes the network
 * away, and -DadType and -Dalignment are what the game scripts hand to createBanner.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The intent names the class, so any activity the program starts can be built; setup runs it
	 * through create, start and resume.
	 */
	private Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("started " + type.getSimpleName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private void runStartedServices() {
		// Drains the queue, running each start as OurDownloaderService, the service that both the
		// launcher and the alarm receiver start here.
		for (Intent service; (service = shadowOf(app).getNextStartedService()) != null;) {
			System.out.println("service " + service.getComponent().getShortClassName() + " runs");
			Robolectric.buildService(OurDownloaderService.class, service).create().startCommand(0, 1);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception {
		if (System.getProperty("obb") != null) {
			File file = new File(OurDownloaderActivity.getDataXAPKFilePath(app));
			file.getParentFile().mkdirs();
			// REPLACE_EXISTING lets a second run overwrite a file left by the first.
			Files.copy(new File(System.getProperty("obb")).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		if (Boolean.getBoolean("offline"))
			shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

		Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		runStartedServices();
		// Only this one alarm fires; an alarm that a still-offline service sets again is left
		// unfired.
		ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		if (alarm != null) {
			// Android hands the alarm's explicit broadcast to the manifest's receiver of that name.
			Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
			System.out.println("the alarm fires " + broadcast.getComponent().getShortClassName());
			Class.forName(broadcast.getComponent().getClassName()).asSubclass(BroadcastReceiver.class)
					.getDeclaredConstructor().newInstance().onReceive(app, broadcast);
			runStartedServices();
		}
		Intent game = shadowOf(launcher).getNextStartedActivity();
		// No started activity means the file is still missing, so the launcher's status text is
		// the outcome.
		if (game == null) {
			System.out.println("screen: " + ((TextView) launcher.findViewById(R.id.statusText)).getText());
			return;
		}

		Activity unity = start(game);
		System.out.println("game data: " + unity.getPackageCodePath());
		MobclixPlugin plugin = MobclixPlugin.instance();
		// Both values default to 0 when the property is not set.
		plugin.createBanner(Integer.getInteger("adType", 0), Integer.getInteger("alignment", 0));
		plugin.requestFullScreenAd();
		plugin.displayFullScreenAd();
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup content = unity.findViewById(android.R.id.content);
		// The banner's layout is the content's last child and the ad view is its first child; the
		// printed positions are relative to that layout.
		View ad = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
		System.out.println("banner " + ad.getClass().getSimpleName() + " at (" + ad.getLeft() + ", " + ad.getTop()
				+ ") to (" + ad.getRight() + ", " + ad.getBottom() + ") on a " + content.getWidth() + "x"
				+ content.getHeight() + " screen");
		ShadowLog.getLogsForTag("Unity").forEach(log -> System.out.println("Unity received " + log.msg));
	}
}
