/*
 * Covers publishing an entrust, from the type screen through the form, and finding it in the list.
 * form taps a type row and then the ok button, and opens the Frmlshzsend2 this started. publish
 * taps the form's ok and waits until the form finishes with the save toast. listed opens a fresh
 * list screen and waits until a row with the description appears, then returns that row's shown
 * text. confirm presses the positive button of the newest AlertDialog and drains the main looper
 * so its callback runs before the next check.
 */
package com.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dc.AppRun;
import com.dc.ltght.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrmlshzTest extends AppRun {

	static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Frmlshzsend2 form(Frmlshzsend types, View row) {
		click(row);
		click(types.uiok);
		return open(nextStarted(types));
	}

	static void publish(Frmlshzsend2 form) {
		click(form.uiok);
		idleUntil(form::isFinishing);
		// The expected toast text begins with a space and is matched exactly.
		assertEquals(" 保存成功", ShadowToast.getTextOfLatestToast());
	}

	static String listed(String desc) {
		ListView lv = Robolectric.setupActivity(Frmlshz.class).findViewById(R.id.uilv);
		// Polls until rowOf finds a non-negative position, since the list fills only after the
		// screen is set up.
		idleUntil(() -> rowOf(lv, desc) >= 0);
		return shown(lv.getAdapter().getView(rowOf(lv, desc), null, lv));
	}

	@Test
	public void criminalVisitIsListedWithItsTypeAndPrice() {
		lawyer("13400000031", "褚律师");
		Frmlshz list = Robolectric.setupActivity(Frmlshz.class);
		click(list.uisend);
		Frmlshzsend types = open(nextStarted(list));
		// The idlay6 type comes with the fixed price 999 already shown in uilay4.
		Frmlshzsend2 form = form(types, types.idlay6);
		assertEquals("[金额][999]", shown(form.uilay4));
		form.uieditv.setText("会见在押当事人");
		click(form.uiok);
		// A description alone is not enough; without a city the form refuses to publish.
		assertEquals("没有选择城市", ShadowToast.getTextOfLatestToast());
		click(form.uiaddress);
		// Confirming the address picker unchanged yields 浙江省-杭州市-西湖区.
		confirm();
		click(form.uitime);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 5, 20);
		// DatePicker months count from zero, so month 5 becomes June and the field reads
		// 2030-06-20.
		confirm();
		assertEquals("浙江省-杭州市-西湖区", form.uiaddress.getText().toString());
		assertEquals("2030-06-20", form.uitime.getText().toString());
		publish(form);
		String row = listed("会见在押当事人");
		// The row shows city and district joined without the province, as 杭州市西湖区, after the
		// lawyer's name.
		assertTrue(row, row.contains("[褚律师][杭州市西湖区][【刑事会见】会见在押当事人][截止日期：2030-06-20"));
		assertTrue(row, row.contains("[平台统一价：999]"));
	}

	@Test
	public void investigationTakesTheTypedPrice() {
		lawyer("13400000032", "卫律师");
		Frmlshzsend types = Robolectric.setupActivity(Frmlshzsend.class);
		// The idlay5 type takes its price from the field the user types in.
		Frmlshzsend2 form = form(types, types.idlay5);
		click(form.uiaddress);
		confirm();
		click(form.uiok);
		// With an address set but no description, the description check is what refuses.
		assertEquals("没有输入描述", ShadowToast.getTextOfLatestToast());
		((EditText) form.uilay4.getChildAt(1)).setText("1500");
		// The price field is the second child of uilay4, and its 1500 is carried through to the
		// list row.
		form.uieditv.setText("调取监控录像");
		click(form.uitime);
		// The date is confirmed without changes.
		confirm();
		publish(form);
		String row = listed("调取监控录像");
		assertTrue(row, row.contains("[【调查取证】调取监控录像]") && row.contains("[平台统一价：1500]"));
	}

	@Test
	public void myEntrustsScreenOpens() {
		Frmlshzmy my = Robolectric.setupActivity(Frmlshzmy.class);
		assertEquals("我的委托", my.uititle.getText().toString());
	}
}
