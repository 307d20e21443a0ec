package com.dc.ltght;

import static org.junit.Assert.assertEquals;

import com.dc.AppRun;
import com.dc.activity.Frmlogin;
import com.dc.activity.Frmmaindesk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppRun {

	@Test
	public void startWithoutSavedUserStoresLayTypesAndOpensLogin() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Frmlogin.class.getName(), nextStarted(main).getComponent().getClassName());
		assertEquals("婚姻家庭", prefs().Getlaytype().get(0).pname);
	}

	@Test
	public void startWithSavedLawyerRefreshesAndOpensMainDesk() {
		lawyer("13800000001", "王律师");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Frmmaindesk.class.getName(), nextStarted(main).getComponent().getClassName());
	}
}
