/*
 * Checks the update screen, which shows the installed and the latest version and opens the APK
 * download. The installed versionName is forced to 0.9 through the shadow package manager before
 * the screen starts. The latest version 1.0 appears later, so it is polled for, and the ok button
 * must start an ACTION_VIEW intent for the APK address.
 */
package com.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dc.AppRun;
import com.dc.ltght.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest extends AppRun {

	@Test
	public void showsBothVersionsAndDownloadsTheApk() {
		Application app = RuntimeEnvironment.getApplication();
		// Must come before setupActivity so the screen reads 0.9 as its own version.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		UpdateActivity update = Robolectric.setupActivity(UpdateActivity.class);
		TextView online = update.findViewById(R.id.uitxt1);
		idleUntil(() -> online.getText().toString().equals("最新版本：1.0"));
		assertEquals("当前版本：0.9", ((TextView) update.findViewById(R.id.uitxt2)).getText().toString());

		click(update.findViewById(R.id.uibtok));
		Intent view = nextStarted(update);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://www.service.example/apk/ltght.apk", view.getDataString());
	}
}
