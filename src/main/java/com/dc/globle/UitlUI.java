/*
 * Static Android UI helpers: a centred short toast, a progress dialog that cannot be cancelled,
 * and hiding or showing the soft keyboard for a window.
 */
package com.dc.globle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class UitlUI {

	public static void showShortMessage(Context mContext, CharSequence text) {
		// Null or empty text shows nothing.
		if (null != text && text.length() > 0) {
			Toast toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public static ProgressDialog showProgress(Activity activity, String hintText) {
		Activity mActivity = activity;
		// Climbs at most two parent levels, so the dialog is shown on the outermost of up to three
		// nested activities.
		if (activity.getParent() != null) {
			mActivity = activity.getParent();
			if (mActivity.getParent() != null) {
				mActivity = mActivity.getParent();
			}
		}
		ProgressDialog window = ProgressDialog.show(mActivity, "", hintText);
		window.getWindow().setGravity(Gravity.CENTER);
		// Back cannot close the dialog; the caller must dismiss the returned dialog itself.
		window.setCancelable(false);
		return window;
	}

	// 关闭键盘事件
	public static void Closejianpan(Window oWindow, Context oContext) {
		// peekDecorView returns null until the window's decor view exists, and in that case
		// nothing is done.
		View view = oWindow.peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) oContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	// 打开键盘事件
	public static void OPenjianpan(Window oWindow, Context oContext) {
		View view = oWindow.peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) oContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
