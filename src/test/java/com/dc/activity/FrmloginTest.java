package com.dc.activity;

import static org.junit.Assert.assertEquals;

import com.dc.ltght.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrmloginTest {

	@Test
	public void malformedPhoneIsRefusedBeforeAnyRequest() {
		Frmlogin login = Robolectric.setupActivity(Frmlogin.class);
		((android.widget.EditText) login.findViewById(R.id.uiedti1)).setText("2345");
		login.findViewById(R.id.uitxt1).performClick();
		assertEquals("非法手机号码", ShadowToast.getTextOfLatestToast());
	}
}
