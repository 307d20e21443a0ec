/*
 * Each of the three popups has a back button and three choices. Every button closes its popup,
 * each choice passes 1, 2 or 3 to the Ibackint callback, and back passes nothing. The popup is
 * shown again before each tap because each tap closes it.
 */
package com.dc.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.dc.Iface.Ibackint;
import com.dc.ltght.R;
import com.dc.size.CsizeChange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class dlglawgroupTest {

	@Test
	public void eachPopupReportsItsThreeChoicesAndBackReportsNothing() {
		Activity screen = Robolectric.setupActivity(Activity.class);
		CsizeChange size = CsizeChange.getinstance(720, 1280);
		List<Integer> got = new ArrayList<>();
		Ibackint back = got::add;
		for (PopupWindow popup : new PopupWindow[] { new dlglawgroup1(screen, size, back),
				new dlglawgroup2(screen, size, back), new dlglawgroup3(screen, size, back) }) {
			for (int id : new int[] { R.id.uitxtback, R.id.uitxt1, R.id.uitxt2, R.id.uitxt3 }) {
				popup.showAtLocation(screen.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				popup.getContentView().findViewById(id).performClick();
				assertFalse(popup.isShowing());
			}
		}
		// Nine values, 1 to 3 for each popup in order, prove that back never reported anything.
		assertEquals(Arrays.asList(1, 2, 3, 1, 2, 3, 1, 2, 3), got);
	}
}
