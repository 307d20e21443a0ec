/*
 * Drives Frmappmoney against the backend. A lawyer with flag3 set and two claimed questions sees
 * both incomes. The lawyer must save an Alipay account through dlgzhifubao, then applies once for
 * the whole sum, after which nothing is left to withdraw. Without flag3 the request is refused at
 * once.
 */
package com.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.dc.AppRun;
import com.dc.dlg.dlgzhifubao;
import com.dc.ent.lawuser;
import com.dc.ltght.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrmappmoneyTest extends AppRun {

	/**
	 * Waits instead of asserting, because the toast follows an HTTP reply handled off the main
	 * thread.
	 */
	static void toast(String text) {
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void incomeIsListedAndWithdrawnToTheAlipayAccountGiven() {
		lawuser me = flag(lawyer("13300000031", "周律师"), "411", "flag3", "1");
		claim(ask("张先生", 0, 50, "合同违约"), me);
		claim(ask("张先生", 0, 30, "借款不还"), me);
		Frmappmoney money = Robolectric.setupActivity(Frmappmoney.class);
		idleUntil(() -> money.madmoney != null);
		// One row for each claimed question, in the order asked, showing the name, city, price and
		// status.
		assertEquals("周律师 杭州 50元 未领取 |周律师 杭州 30元 未领取 |", rows(money.uilv, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5));

		click(money.uisend);
		// With no saved account, the tap opens the account dialog instead of applying.
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof dlgzhifubao);
		Dialog dlg = ShadowDialog.getLatestDialog();
		EditText account = dlg.findViewById(R.id.uitxt1), name = dlg.findViewById(R.id.uitxt2);
		// An empty account is rejected first; next a one-character name is rejected, and a
		// two-character name is accepted.
		click(dlg.findViewById(R.id.uiok));
		assertEquals("输入支付宝账号", ShadowToast.getTextOfLatestToast());
		account.setText("zhou@example.com");
		name.setText("周");
		click(dlg.findViewById(R.id.uiok));
		assertEquals("输入支付宝关联姓名", ShadowToast.getTextOfLatestToast());
		name.setText("周平");
		click(dlg.findViewById(R.id.uiok));
		toast("保存成功");
		// Command 105 reads back what the dialog saved.
		JsonObject alipay = send("cmd", "105", "uid", "" + me.getId()).getAsJsonObject("data");
		assertEquals("周平 zhou@example.com", alipay.get("pname").getAsString() + " " + alipay.get("pzhifubao").getAsString());

		click(money.uisend);
		toast("申请成功");
		assertTrue(ShadowToast.showedToast("姓名：周平; 支付宝:zhou@example.com"));
		JsonObject applied = null;
		// Command 250 lists every application; the loop keeps the last one that belongs to this
		// lawyer.
		for (JsonElement a : send("cmd", "250").getAsJsonArray("data"))
			if (a.getAsJsonObject().get("idlaw").getAsLong() == me.getId()) applied = a.getAsJsonObject();
		// The two incomes, 50 + 30, are applied for together as 80.
		assertEquals(80, applied.get("price").getAsInt());
		assertEquals("周平", applied.get("pname").getAsString());
		// A third tap finds nothing left to withdraw after the application.
		click(money.uisend);
		toast("没有可提现的金额");
	}

	@Test
	public void withdrawalIsRefusedWithoutFlag3() {
		lawyer("13300000032", "吴律师");
		Frmappmoney money = Robolectric.setupActivity(Frmappmoney.class);
		// Without flag3 the refusal toast is already there, with no wait.
		click(money.uisend);
		assertEquals("您的账户已被禁止提现。请联系客服处理", ShadowToast.getTextOfLatestToast());
	}
}
