/*
 * Checks that each R id the Java code uses names the intended resource, by resolving the id back
 * to its package-qualified name.
 */
package com.altero.dangeroushd;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void eachResourceResolvesByItsRJavaId() {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		Object[][] used = { { R.drawable.app_icon, "drawable/app_icon" }, { R.layout.main, "layout/main" },
				{ R.id.statusText, "id/statusText" }, { R.string.app_name, "string/app_name" },
				{ R.string.state_unknown, "string/state_unknown" }, { R.string.state_fetching_url, "string/state_fetching_url" },
				{ R.string.state_paused_network_unavailable, "string/state_paused_network_unavailable" },
				{ R.string.state_failed_unlicensed, "string/state_failed_unlicensed" } };
		for (Object[] resource : used)
			assertEquals("com.altero.dangeroushd:" + resource[1], resources.getResourceName((Integer) resource[0]));
	}
}
