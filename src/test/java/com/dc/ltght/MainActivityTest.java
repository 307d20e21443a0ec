/*
 * Checks where MainActivity sends the user at start. With no saved user it goes to Frmlogin and
 * stores the lay types; a saved lawyer goes to Frmmaindesk, and a user that only logged in goes to
 * Frmreg. When the installed version is older than the online one, it goes to UpdateActivity. With
 * a saved user in that case, it instead clears the user and finishes without starting anything.
 */
package com.dc.ltght;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dc.AppRun;
import com.dc.activity.Frmlogin;
import com.dc.activity.Frmmaindesk;
import com.dc.activity.Frmreg;
import com.dc.activity.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppRun {

	@Test
	public void startWithoutSavedUserStoresLayTypesAndOpensLogin() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Frmlogin.class.getName(), nextStarted(main).getComponent().getClassName());
		assertEquals("婚姻家庭", prefs().Getlaytype().get(0).pname);
		// Even when command 108 answers once with count 0 and a message, the start still ends on
		// Frmlogin.
		BACKEND.replyOnce("108", "{\"count\":0,\"errmesg\":\"empty\"}");
		MainActivity unknown = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Frmlogin.class.getName(), nextStarted(unknown).getComponent().getClassName());
	}

	@Test
	public void startWithSavedLawyerRefreshesAndOpensMainDesk() {
		lawyer("13800000001", "王律师");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Frmmaindesk.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void startWithSavedNewLawyerOpensRegistration() {
		prefs().Setuser(login("13500000001"));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Frmreg.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	@Test
	public void newerOnlineVersionOpensUpdateOrSignsTheSavedUserOut() {
		Application app = RuntimeEnvironment.getApplication();
		// Lowering the installed versionName makes the online version count as newer.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(UpdateActivity.class.getName(), nextStarted(main).getComponent().getClassName());

		lawyer("13500000002", "赵律师");
		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		// The activity finishes on its own here, so the test waits for that before checking.
		idleUntil(again::isFinishing);
		assertNull(prefs().Getuser());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
