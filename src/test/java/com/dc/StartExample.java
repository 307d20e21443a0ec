/*
 * Walks the first launch as a user would. MainActivity starts Frmlogin, the consent dialog is
 * accepted, a phone number gets a code from the backend, and that code is typed in to reach
 * Frmreg. Each screen's visible texts are printed on the way, so the run gives a readable trace
 * rather than assertions.
 */
package com.dc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dc.activity.Frmlogin;
import com.dc.activity.Frmreg;
import com.dc.ltght.MainActivity;
import com.dc.ltght.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the app in its host, Robolectric, against the backend stand-in. Android's
 * part is done here (idling the looper, starting the activities the app starts); the user's part
 * is the taps and the typing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends AppRun {

	@Test
	public void run() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		print(main);
		// The assignment casts the activity built from the started intent, so any screen other
		// than Frmlogin fails here.
		Frmlogin login = open(nextStarted(main));
		// Taken as the latest dialog shown, so it must already be open when open returns.
		Dialog consent = ShadowDialog.getLatestDialog();
		print(login);
		System.out.println("  dialog: " + texts(consent.getWindow().getDecorView()));
		((CheckBox) consent.findViewById(R.id.uiagree)).setChecked(true);
		consent.findViewById(R.id.btlog).performClick();

		String phone = "13900000001";
		((EditText) login.findViewById(R.id.uiedti1)).setText(phone);
		// The code request runs on a real thread, so the test waits until the backend has issued a
		// code for this number.
		click(login.findViewById(R.id.uitxt1));
		idleUntil(() -> BACKEND.code(phone) != null);
		((EditText) login.findViewById(R.id.uiedti2)).setText(BACKEND.code(phone));
		((CheckBox) login.findViewById(R.id.uichboc)).setChecked(true);
		click(login.findViewById(R.id.uitxt2));
		Frmreg reg = open(nextStarted(login));
		print(reg);
	}

	/**
	 * Idles the main looper first, so that queued UI updates land before the texts are read.
	 */
	static void print(Activity activity) {
		shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("screen " + activity.getClass().getSimpleName() + ": "
				+ texts(activity.getWindow().getDecorView()));
	}

	static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// A hidden view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint instead, so an empty EditText whose hint is X still
			// appears as [X].
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				out.append('[').append(shown).append("] ");
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				out.append(texts(group.getChildAt(i)));
			}
		}
		return out.toString();
	}
}
