package com.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.dc.AppRun;
import com.dc.ltght.GPSActivity;
import com.dc.ltght.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Checks Frmlawcommunity and GPSActivity against the record that command 244 returns. The screen
 * warns when GPS is off or the location permission is missing. It takes an address from a picker
 * dialog and a text of at least two characters. After a failed 509 submit it stays open, and after
 * a successful one it finishes. The map path waits for one complete location fix and saves
 * province-city-district with the street as the text.
 */
@RunWith(RobolectricTestRunner.class)
public class FrmlawcommunityTest extends AppRun {

	static String community(long idlaw) {
		return send("cmd", "244", "idlaw", "" + idlaw).toString();
	}

	@Test
	public void addressAndTextBecomeTheCommunityRecord() {
		long id = lawyer("13400000021", "冯律师").getId();
		assertEquals(29, community(id).length());
		LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		// With GPS off, setup shows the GPS toast.
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Robolectric.setupActivity(Frmlawcommunity.class);
		assertEquals("系统检测到未开启GPS定位服务", ShadowToast.getTextOfLatestToast());
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// With GPS on but no permission, the screen shows the permission toast and asks the
		// location settings screen for a result.
		Frmlawcommunity c = Robolectric.setupActivity(Frmlawcommunity.class);
		assertEquals("没有定位权限，请打开以确保自动定位正常运行", ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(c).getNextStartedActivityForResult().intent.getAction());

		// Accepting the picker unchanged gives the address asserted next.
		click(c.uitxtr1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("浙江省-杭州市-西湖区", c.uitxtr1.getText().toString());
		c.uiedit1.setText("我");
		// A single character is rejected before any request is sent.
		click(c.uibtok);
		assertEquals("内容必须两个字以上", ShadowToast.getTextOfLatestToast());
		c.uiedit1.setText("每周三社区坐班");
		// The next 509 reply has count 0, so the submit fails and the screen stays open; the retry
		// gets the normal reply.
		BACKEND.replyOnce("509", "{\"count\":0,\"errmesg\":\"busy\"}");
		click(c.uibtok);
		idleUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(c.isFinishing());
		click(c.uibtok);
		idleUntil(c::isFinishing);
		assertEquals("提交成功！请再次点击社区律师进入律师界面", ShadowToast.getTextOfLatestToast());
		// The record is polled because the save finishes asynchronously.
		idleUntil(() -> community(id).contains("\"paddress\":\"浙江省-杭州市-西湖区\",\"pdesc\":\"每周三社区坐班\""));
	}

	@Test
	public void mapReportsOneLocationFixAndCloses() {
		long id = lawyer("13400000022", "陈律师").getId();
		// Once the permission is granted, setup shows the toast that confirms it instead.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Frmlawcommunity c = Robolectric.setupActivity(Frmlawcommunity.class);
		assertEquals("有定位权限", ShadowToast.getTextOfLatestToast());
		// Tapping the map starts GPSActivity and finishes this screen.
		click(c.findViewById(R.id.map_view));
		assertTrue(c.isFinishing());
		GPSActivity gps = open(nextStarted(c));

		AMapLocation fix = new AMapLocation("gps");
		// A fix with no address parts is ignored, and the activity stays open.
		gps.mLocationListener.onLocationChanged(fix);
		assertFalse(gps.isFinishing());
		fix.setProvince("江苏省");
		fix.setCity("南京市");
		fix.setDistrict("鼓楼区");
		fix.setStreet("中山路");
		// A complete fix closes the activity; the record gets the joined address, with the street
		// as its text.
		gps.mLocationListener.onLocationChanged(fix);
		assertTrue(gps.isFinishing());
		idleUntil(() -> community(id).contains("\"paddress\":\"江苏省-南京市-鼓楼区\",\"pdesc\":\"中山路\""));
	}
}
