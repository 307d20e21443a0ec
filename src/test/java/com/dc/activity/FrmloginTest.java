/*
 * Drives the login screen under Robolectric, covering the local checks on phone, code and consent
 * box, the consent dialog's links, the code countdown, and where a successful login leads. submit
 * builds a fresh screen, fills both fields, ticks the agreement box and taps the login button.
 * logIn first sends command 101 for the phone and then submits the code that BACKEND.code returns
 * for it, so tests that need a real login use logIn, while submit alone lets a test pass a wrong
 * code. Every check reads the latest toast, so it must follow the action that raised it.
 */
package com.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dc.AppRun;
import com.dc.ent.lawuser;
import com.dc.ltght.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrmloginTest extends AppRun {

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Returns the screen after the login tap, so callers can look at the toasts or the activities
	 * it started.
	 */
	Frmlogin submit(String phone, String code) {
		Frmlogin login = Robolectric.setupActivity(Frmlogin.class);
		type(login, R.id.uiedti1, phone);
		type(login, R.id.uiedti2, code);
		((CheckBox) login.findViewById(R.id.uichboc)).setChecked(true);
		// The box is ticked before the tap so the agreement check passes and later checks, or the
		// request itself, are reached.
		click(login.uitxt2);
		return login;
	}

	Frmlogin logIn(String phone) {
		// The code request goes through send instead of the screen's code button, and the code
		// typed is whatever BACKEND.code then holds for the phone.
		send("cmd", "101", "ptel", phone);
		return submit(phone, BACKEND.code(phone));
	}

	@Test
	public void malformedInputIsRefusedBeforeAnyRequest() {
		Frmlogin login = Robolectric.setupActivity(Frmlogin.class);
		type(login, R.id.uiedti1, "2345");
		// A four-digit phone fails the phone check on the code button.
		click(login.uitxt1);
		assertEquals("非法手机号码", toast());
		click(login.uitxt2);
		// The login button reports the same phone error, possibly with more text after it, so only
		// the start is compared.
		assertTrue(toast().startsWith("非法手机号码"));
		type(login, R.id.uiedti1, "13100000001");
		// With a valid phone, a three-digit code is refused before the agreement box is checked.
		type(login, R.id.uiedti2, "123");
		click(login.uitxt2);
		assertEquals("验证码错误", toast());
		// A four-digit code passes the local check, so the unticked box is the next thing refused.
		type(login, R.id.uiedti2, "1234");
		click(login.uitxt2);
		assertEquals("未勾选用户协议", toast());
	}

	@Test
	public void consentDialogLinksBothReadmesAndWaitsForTheBox() {
		Frmlogin login = Robolectric.setupActivity(Frmlogin.class);
		// The consent dialog is already showing once setup returns.
		Dialog consent = ShadowDialog.getLatestDialog();
		TextView msg = consent.findViewById(R.id.tvMsg);
		Spanned text = (Spanned) msg.getText();
		List<String> opened = new ArrayList<>();
		// Each clickable span is tapped in order, and its text is joined to the idred extra of the
		// readme it started, so the agreement link must give 1 and the privacy link 2.
		for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
			link.onClick(msg);
			Intent readme = shadowOf(login).getNextStartedActivity();
			assertEquals(Frmreadme.class.getName(), readme.getComponent().getClassName());
			opened.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + "" + readme.getIntExtra("idred", 0));
		}
		assertEquals(Arrays.asList("《用户协议》1", "《隐私政策》2"), opened);

		// Neither nolog nor btlog with the box unticked closes the dialog; only btlog after
		// uiagree is ticked does.
		click(consent.findViewById(R.id.nolog));
		click(consent.findViewById(R.id.btlog));
		assertTrue(consent.isShowing());
		((CheckBox) consent.findViewById(R.id.uiagree)).setChecked(true);
		click(consent.findViewById(R.id.btlog));
		assertFalse(consent.isShowing());
	}

	@Test
	public void codeCountsDownAndNewLawyerGoesOnToRegistration() {
		String phone = "13100000002";
		Frmlogin login = Robolectric.setupActivity(Frmlogin.class);
		type(login, R.id.uiedti1, phone);
		// The first code request gets an HTML error page back, which the screen reports as 网络失败
		// while leaving the button enabled for a retry.
		BACKEND.replyOnce("101", "<html><body>502 Bad Gateway</body></html>");
		click(login.uitxt1);
		idleUntil(() -> "网络失败".equals(toast()));
		assertTrue(login.uitxt1.isEnabled());
		click(login.uitxt1);
		// The second request succeeds and the button stays disabled while its label counts down
		// the remaining seconds, reading 29 at this check.
		idleUntil(() -> !login.uitxt1.isEnabled());
		assertEquals("29秒，获取验证码", login.uitxt1.getText().toString());

		// Picks a code sure to be wrong: if the real code is "1000" it types "1001", otherwise
		// "1000".
		type(login, R.id.uiedti2, BACKEND.code(phone).equals("1000") ? "1001" : "1000");
		((CheckBox) login.findViewById(R.id.uichboc)).setChecked(true);
		click(login.uitxt2);
		// String.valueOf turns a missing toast into "null", so the wait can poll without a null
		// check until the server's 提示： message arrives.
		idleUntil(() -> String.valueOf(toast()).startsWith("提示："));
		assertTrue(toast().contains("验证码错误"));

		type(login, R.id.uiedti2, BACKEND.code(phone));
		click(login.uitxt2);
		// With the right code, a phone with no registered record goes on to Frmreg, and the phone
		// is kept as a number in the stored user.
		assertEquals(Frmreg.class.getName(), nextStarted(login).getComponent().getClassName());
		assertEquals(Long.parseLong(phone), prefs().Getuser().getPtel());

		// Thirty more seconds of main-looper time end the countdown, which restores the label and
		// re-enables the button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("获取验证码", login.uitxt1.getText().toString());
		assertTrue(login.uitxt1.isEnabled());
	}

	@Test
	public void registeredLawyerIsRoutedByReviewFlag() {
		// The record gets a name through command 401, and with no review flag set yet, logging in
		// shows the waiting toast and starts nothing.
		lawuser pending = login("13100000003");
		pending.setPname("周律师");
		send("cmd", "401", "jdata", new Gson().toJson(pending));
		Frmlogin login = logIn("13100000003");
		idleUntil(() -> "正在审核中，请稍后重试。。。".equals(toast()));
		assertNull(shadowOf(login).getNextStartedActivity());

		// Review flag 2 on the same record sends the next login to Frmrereg.
		send("cmd", "409", "flag", "2", "idlawer", "" + pending.getId());
		login = logIn("13100000003");
		assertEquals(Frmrereg.class.getName(), nextStarted(login).getComponent().getClassName());

		// A lawyer made by the lawyer helper is routed to the main desk, and the login screen
		// finishes itself.
		lawyer("13100000004", "吴律师");
		login = logIn("13100000004");
		assertEquals(Frmmaindesk.class.getName(), nextStarted(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
	}
}
