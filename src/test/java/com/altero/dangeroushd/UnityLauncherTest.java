/*
 * Checks that both Unity player activities, native and plain, give the main expansion file as
 * getPackageCodePath, the path the player reads its game data from, and that each logs that path
 * on start.
 */
package com.altero.dangeroushd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityLauncherTest {
	@Test
	public void bothPlayersReadTheMainExpansionFile() {
		for (Class<? extends Activity> player : List.of(UnityLauncherNativeActivity.class, UnityLauncherActivity.class)) {
			Activity activity = Robolectric.buildActivity(player).setup().get();

			String path = new File(Environment.getExternalStorageDirectory(),
					"Android/obb/com.altero.dangeroushd/main.1.com.altero.dangeroushd.obb").getPath();
			assertEquals(path, OurDownloaderActivity.getDataXAPKFilePath(activity));
			assertEquals(path, activity.getPackageCodePath());
			assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(log -> log.msg.equals("game data: " + path)));
			// Clearing the log keeps the first player's line from passing the check for the
			// second.
			ShadowLog.clear();
		}
	}
}
