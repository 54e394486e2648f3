/*
 * Checks that OurAlarmReceiver, which the download service schedules for a retry, starts
 * OurDownloaderService again while the main expansion file is missing, and starts nothing once the
 * file exists.
 */
package com.altero.dangeroushd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OurAlarmReceiverTest {
	@Test
	public void restartsTheServiceOnlyWhileTheExpansionFileIsMissing() throws IOException {
		Application app = RuntimeEnvironment.getApplication();

		new OurAlarmReceiver().onReceive(app, new Intent());
		assertEquals(OurDownloaderService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		OurDownloaderActivityTest.putExpansionFileInPlace(app);
		new OurAlarmReceiver().onReceive(app, new Intent());
		// getNextStartedService takes entries off the queue, so null here means the second
		// onReceive started no service.
		assertNull(shadowOf(app).getNextStartedService());
	}
}
