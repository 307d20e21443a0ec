/*
 * Builds a fragment screen with an auto-flipping three-image banner and matching indicator dots,
 * four entry buttons, and two radio buttons that send a flag4 value to the server. onCreateView
 * runs setup in a fixed order: views are found, sized and wired, then the flip animations are
 * loaded, and only then is the banner filled, because Createfilter uses leftInAnimation. A touch
 * on the banner stops auto flipping and passes the event to MyGestureListener. Its throttled
 * scroll handler turns one page and schedules mautoflip to restart flipping five seconds later.
 * Requests from getdata and getdatas1 share the mchange callback, which may open another activity
 * or swap frame_3 into R.id.frame.
 */
package com.dc.frame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dc.activity.Frmlawcommunity;
import com.dc.activity.Frmlshz;
import com.dc.globle.Sharexml;
import com.dc.globle.UitlTran;
import com.dc.globle.UitlUI;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.view.myViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class frame_1 extends framebase {
	private GestureDetector mGestureDetector;
	/**
	 * Created on the first manual swipe and reused after that, so removeCallbacks can cancel a
	 * restart posted by an earlier swipe.
	 */
	Handler mHandler;
	/**
	 * Root of the inflated frame1 layout; every view lookup in iniUI goes through it, so it must
	 * be set before iniUI runs.
	 */
	View m_root;
	Animation leftInAnimation, leftOutAnimation, rightInAnimation,
			rightOutAnimation;
	// 界面上所有的控件
	TextView uixt1, uixt2, uixt3, uixt4;
	myViewFlipper uivfilpper;
	LinearLayout uilaymain, uilaymain1;
	RadioGroup uiimgsel, uigbutton;
	RadioButton rabt1, rabt2;
	/**
	 * Holds the banner images in the order they were added to the flipper; index i here matches
	 * dot i in uiimgsel, which is how the flip listener finds the dot to check.
	 */
	List<ImageView> mimgs = new ArrayList<ImageView>();// 保存滑动图；
	/**
	 * Handles the two state radio buttons by the tags set in bindEvent: tag 1 sends 1 only when
	 * mentu.isFlag3() is true, and tag 2 sends 0 unconditionally.
	 */
	View.OnClickListener mclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int itag;
			if (v.getTag() != null) {
				// The tag is an Integer from setTag(1) or setTag(2), so toString gives "1" or "2";
				// a tag that fails to parse falls back to 0 and matches neither branch.
				itag = UitlTran.str2int(v.getTag().toString(), 0);
				if (itag == 1 && mentu.isFlag3() == true) {
					getdatas1(1);
					System.out.println("接单状态！");
					UitlUI.showShortMessage(getActivity(), "状态更改成功");
					// 可以接单
				} else if (itag == 1 && mentu.isFlag3() == false) {
					UitlUI.showShortMessage(getActivity(), "审核未通过无法接单");
				}

				if (itag == 2) {
					getdatas1(0);
					System.out.println("不接单！");
					UitlUI.showShortMessage(getActivity(), "状态更改成功");
				}

			}
		}
	};
	// 几个滚动广告图片,ID数组
	private int imgs[] = { R.drawable.flt1, R.drawable.flt2, R.drawable.flt3 };
	// 恢复自动翻页
	Runnable mautoflip = new Runnable() {

		@Override
		public void run() {
			// Auto start is switched back on because the touch listener cleared it; flipping then
			// resumes at the 3000 ms interval set in Createfilter.
			uivfilpper.setAutoStart(true);
			uivfilpper.startFlipping();
		}
	};
	// 上次处理滑动的时间
	long mtimenow = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Kept for lateUiChange, which swaps frame_3 into R.id.frame through this manager.
		manager = getFragmentManager();
		m_root = inflater.inflate(R.layout.frame1, container, false);

		// Order matters here: bindEvent builds the gesture detector the touch listener uses, and
		// iniAnim must run before Createfilter reads the animations.
		iniUI();
		changeUsize();
		bindEvent();
		iniAnim();
		Createfilter();

		return m_root;
	}

	private static final String ARG_IS_HIDDEN = "ARG_IS_HIDDEN";

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Records whether this fragment is hidden so initFragments can restore the same visibility
		// after recreation.
		outState.putBoolean(ARG_IS_HIDDEN, isHidden());
		super.onSaveInstanceState(outState);
	}

	public void initFragments(Bundle savedInstanceState, framebase fragment) {
		// With no saved state there is nothing to restore, so the current visibility is left as it
		// is.
		if (savedInstanceState == null) {
			return;
		}

		boolean isSupportHidden = savedInstanceState.getBoolean(ARG_IS_HIDDEN);

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (isSupportHidden) {
			ft.hide(fragment);
		} else {
			ft.show(fragment);
		}

		ft.commit();
	}

	@Override
	void iniUI() {

		rabt1 = (RadioButton) m_root.findViewById(R.id.rabt1);
		rabt2 = (RadioButton) m_root.findViewById(R.id.rabt2);
		uixt1 = (TextView) m_root.findViewById(R.id.uixt1);
		uixt2 = (TextView) m_root.findViewById(R.id.uixt2);
		uixt3 = (TextView) m_root.findViewById(R.id.uixt3);
		uixt4 = (TextView) m_root.findViewById(R.id.uixt4);
		uilaymain = (LinearLayout) m_root.findViewById(R.id.uilaymain);
		uilaymain1 = (LinearLayout) m_root.findViewById(R.id.uilaymain1);
		uivfilpper = (myViewFlipper) m_root.findViewById(R.id.uivfilpper);
		uiimgsel = (RadioGroup) m_root.findViewById(R.id.uiimgsel);
		uigbutton = (RadioGroup) m_root.findViewById(R.id.uigbutton);

		// 设置图标
		Drawable d5 = getResources().getDrawable(R.drawable.woyaozixun);
		// setCompoundDrawables draws with each drawable's own bounds, so bounds are set first;
		// with mar = 10, side icons are 30 by 30 and the top icons below are 50 by 50.
		d5.setBounds(0, 0, mar * 5, mar * 5);
		Drawable d1 = getResources().getDrawable(R.drawable.lvsuohuicui);
		d1.setBounds(0, 0, mar * 3, mar * 3);
		uixt1.setCompoundDrawables(d1, null, null, null); // 设置按钮左边的图标

		Drawable d2 = getResources().getDrawable(R.drawable.law1);
		d2.setBounds(0, 0, mar * 3, mar * 3);
		uixt2.setCompoundDrawables(d2, null, null, null); // 设置按钮左边的图标

		Drawable d3 = getResources().getDrawable(R.drawable.jitiweiquan);
		d3.setBounds(0, 0, mar * 3, mar * 3);
		uixt3.setCompoundDrawables(d3, null, null, null); // 设置按钮左边的图标

		Drawable d4 = getResources().getDrawable(R.drawable.falvyuanzhu);
		d4.setBounds(0, 0, mar * 3, mar * 3);
		uixt4.setCompoundDrawables(d4, null, null, null); // 设置按钮左边的图标

		// 设置图标
		Drawable d7 = getResources().getDrawable(R.drawable.tab_selector6);
		Drawable d6 = getResources().getDrawable(R.drawable.tab_selector7);
		d7.setBounds(0, 0, mar * 5, mar * 5);
		d6.setBounds(0, 0, mar * 5, mar * 5);
		rabt1.setCompoundDrawables(null, d7, null, null); // 设置按钮上面的图标
		rabt2.setCompoundDrawables(null, d6, null, null); // 设置按钮上面的图标
		rabt1.setPadding(0, mar, 0, mar);
		rabt2.setPadding(0, mar, 0, mar);

		// The checked button mirrors the stored flag4: true selects rabt1 (tag 1), otherwise
		// rabt2, which matches the value getdatas1 saves.
		if (mentu.isFlag4() == true) {
			rabt1.setChecked(true);
			System.out.println("true");
		} else {
			rabt2.setChecked(true);
			System.out.println("false");
		}

	}

	@Override
	void changeUsize() {
		// Heights take the factors 8, 10, 17 and 4 for the entry rows, button group, banner and
		// dot row.
		mCsizeChange.ChangeH(uilaymain, 8f);
		mCsizeChange.ChangeTextsize(uilaymain, CDefine.F3);
		mCsizeChange.ChangeH(uilaymain1, 8f);
		mCsizeChange.ChangeTextsize(uilaymain1, CDefine.F3);
		uixt1.setPadding(mar * 2, 0, mar * 2, 0);
		uixt2.setPadding(mar * 2, 0, mar * 2, 0);
		uixt3.setPadding(mar * 2, 0, mar * 2, 0);
		uixt4.setPadding(mar * 2, 0, mar * 2, 0);

		mCsizeChange.ChangeH(uigbutton, 10f);
		mCsizeChange.ChangeH(uivfilpper, 17f);
		mCsizeChange.ChangeH(uiimgsel, 4f);
		// 设置间距
		mCsizeChange.ChangeMargin(uiimgsel, 0, -8, 0, 0);

	}

	@Override
	void bindEvent() {
		uixt1.setOnClickListener(mcheck);
		uixt2.setOnClickListener(mcheck);
		uixt3.setOnClickListener(mcheck);
		uixt4.setOnClickListener(mcheck);

		// mclick reads these tags back as ints to tell the two buttons apart.
		rabt1.setTag(1);
		rabt2.setTag(2);
		rabt1.setOnClickListener(mclick);
		rabt2.setOnClickListener(mclick);

		// 翻页时同步选中对应的小圆点
		uivfilpper.setOnFlipListener(new myViewFlipper.OnFlipListener() {

			@Override
			public void onShowPrevious(myViewFlipper flipper) {
				// Both directions run the same search: the flipper's current view is compared with
				// each stored image, and the dot at the matching index is checked, so showing the
				// third image checks the third dot.
				int ilen = mimgs.size();
				for (int i = 0; i < ilen; i++) {
					if (flipper.getCurrentView().equals(mimgs.get(i))) {
						RadioButton rbt = (RadioButton) uiimgsel.getChildAt(i);
						rbt.setChecked(true);
					}
				}
			}

			@Override
			public void onShowNext(myViewFlipper flipper) {
				int ilen = mimgs.size();
				for (int i = 0; i < ilen; i++) {
					if (flipper.getCurrentView().equals(mimgs.get(i))) {
						RadioButton rbt = (RadioButton) uiimgsel.getChildAt(i);
						rbt.setChecked(true);
					}
				}

			}
		});

		// 当发现触摸时，暂停自动翻页
		uivfilpper.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch stops auto flipping; mautoflip restarts it only after a manual swipe
				// has been handled.
				uivfilpper.stopFlipping();
				uivfilpper.setAutoStart(false);
				// Returning the detector's result lets the true from onDown keep the rest of the
				// gesture coming to this listener.
				return mGestureDetector.onTouchEvent(event);
			}
		});

		// 手动滑动事件
		mGestureDetector = new GestureDetector(getContext(),
				new MyGestureListener());
	}

	/**
	 * uixt1 opens Frmlshz directly; uixt2 only sends a request and leaves mchange to pick the
	 * screen from the reply; uixt3 and uixt4 do nothing.
	 */
	View.OnClickListener mcheck = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(uixt1)) {
				Intent iv = new Intent(getActivity(), Frmlshz.class);
				startActivity(iv);
			} else if (v.equals(uixt2)) {
				getdata();
			} else if (v.equals(uixt3)) {

			} else if (v.equals(uixt4)) {

			}
		}
	};

	/**
	 * Shared reply handler for the Webapi calls in this fragment; icmd selects the branch.
	 */
	IuiChange mchange = new IuiChange() {

		@Override
		public void preUiChange() {

		}

		@Override
		public void lateUiChange(Object result, int icmd) {
			Log.w("outtt", icmd + result.toString());
			// Replies with a command below 1 are logged and dropped.
			if (icmd < 1) {
				return;
			}
			String strRet = result.toString();
			System.out.println(strRet.length());
			// This length test comes before the command switch, so it applies to the reply of
			// every command, not just 244.
			if (strRet.length() == 29) {
				Intent iv = new Intent(getActivity(), Frmlawcommunity.class);
				startActivity(iv);
			} else {

				switch (icmd) {
				case 244:
					frame_3 f3 = new frame_3();
					// commitAllowingStateLoss lets the swap go through even when the reply arrives
					// after the activity has saved its state, where commit would throw; the back
					// stack entry lets Back return here.
					ft = manager.beginTransaction();

					ft.replace(R.id.frame, f3);
					ft.addToBackStack(null);
					ft.commitAllowingStateLoss();
					break;
				}
			}

		}
	};

	@Override
	public void dataReflush() {

	}

	/**
	 * Only onScroll changes the banner; the other callbacks just log and report the event as
	 * handled.
	 */
	class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		public MyGestureListener() {
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			Log.e("MyGestureListener", "onSingleTapConfirmed");
			return true;
		}

		@Override
		public boolean onContextClick(MotionEvent e) {
			Log.e("MyGestureListener", "onContextClick");
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			Log.e("MyGestureListener", "onDown");
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			Log.e("MyGestureListener", "onShowPress");
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Log.e("MyGestureListener", "onSingleTapUp");
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// onScroll fires many times during one drag, and handling it only when over 1000 ms
			// have passed since the last handled one turns one drag into one page turn; mtimenow
			// starts at 0, so the first scroll passes.
			if (System.currentTimeMillis() - mtimenow > 1000) {
				Log.e("MyGestureListener", e1.getX() + "onScroll" + e2.getX());
				mtimenow = System.currentTimeMillis();
				// e1 is the down event and e2 the current one: from 300 to 200, 300 > 190 shows
				// next; from 200 to 300, 200 > 290 fails and 300 > 190 shows previous; from 200 to
				// 205, 200 > 195 shows next.
				if (e1.getX() > e2.getX() - 10) {
					showNextView();
				} else if (e2.getX() > e1.getX() - 10) {
					showPreviousView();
				}
			}
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.e("MyGestureListener", "onFling");
			return true;
		}
	}

	/**
	 * Sends command 108 with itype 1, with the values in the same order as the names in strparms.
	 */
	void getapkonlineversion() {
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		strparms.add("itype");

		Webapi.getInstance(strparms).doLinkWeb(mchange, "108", "1");
	}

	/**
	 * flag is 1 or 0 and goes out as flag4 with the user's id under command 412; the local copy
	 * changes right away, without waiting for the reply in mchange.
	 */
	void getdatas1(int flag) {
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		strparms.add("flag4");
		strparms.add("idlawer");
		String flag0 = String.valueOf(flag);
		String id = String.valueOf(mentu.getId());
		Webapi.getInstance(strparms).doLinkWeb(mchange, "412", flag0, id);
		// The saved user gets the new flag4, as frame_2 saves its changes, so the claim dialog sees it.
		mentu.setFlag4(flag == 1);
		Sharexml.getInstance(getActivity()).Setuser(mentu);
	}

	void Createfilter() {

		// Reads leftInAnimation, so iniAnim must have run first.
		uivfilpper.setInAnimation(leftInAnimation);
		uivfilpper.setOutAnimation(leftOutAnimation);

		// 把图片添加到FlipperView中 (a new view after the back stack gets new images, so the old go)
		mimgs.clear();
		for (int i = 0; i < imgs.length; i++) {
			ImageView iv = new ImageView(getContext());
			iv.setImageResource(imgs[i]);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			uivfilpper.addView(iv, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			// Auto start is set on every pass, but the isFlipping check stops startFlipping from
			// being called again once the flipper reports it is flipping; pages then turn every
			// 3000 ms.
			uivfilpper.setAutoStart(true);
			uivfilpper.setFlipInterval(3000);
			if (uivfilpper.isAutoStart() && !uivfilpper.isFlipping()) {
				uivfilpper.startFlipping();
			}
			mimgs.add(iv);
		}

		// 动态添加三个小圆点
		// 首先得把控件的margin首先设置好
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.WRAP_CONTENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		// All three dots share this params object; with mar = 10 each dot sits 5 px after the one
		// before it.
		lp.setMargins(mar / 2, 0, 0, 0);

		// 动态添加三个小圆点
		RadioButton bt1 = new RadioButton(getContext());
		RadioButton bt2 = new RadioButton(getContext());
		RadioButton bt3 = new RadioButton(getContext());

		// 设置小圆点的布局参数
		bt1.setLayoutParams(lp);
		bt2.setLayoutParams(lp);
		bt3.setLayoutParams(lp);

		// 设置小圆点样式
		Bitmap bitmap = null;
		// A bitmap drawable with no bitmap replaces the stock radio circle, so only the compound
		// drawable set below shows as the dot.
		bt1.setButtonDrawable(new BitmapDrawable(bitmap));
		bt2.setButtonDrawable(new BitmapDrawable(bitmap));
		bt3.setButtonDrawable(new BitmapDrawable(bitmap));

		// Each dot gets its own drawable instance, since a drawable keeps a single set of bounds
		// and state.
		Drawable dw = getResources().getDrawable(R.drawable.tab_criclept);
		dw.setBounds(0, 0, mar, mar);
		bt1.setCompoundDrawables(dw, null, null, null);

		Drawable dw2 = getResources().getDrawable(R.drawable.tab_criclept);
		dw2.setBounds(0, 0, mar, mar);
		bt2.setCompoundDrawables(dw2, null, null, null);

		Drawable dw3 = getResources().getDrawable(R.drawable.tab_criclept);
		dw3.setBounds(0, 0, mar, mar);
		bt3.setCompoundDrawables(dw3, null, null, null);

		uiimgsel.addView(bt1);
		uiimgsel.addView(bt2);
		uiimgsel.addView(bt3);
		// The first dot starts checked to match the first image the flipper shows.
		bt1.setChecked(true);

	}

	/**
	 * The left pair is used by showNextView and the initial setup; the right pair by
	 * showPreviousView.
	 */
	void iniAnim() {
		leftInAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_left_in);
		leftOutAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_left_out);
		rightInAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_right_in);
		rightOutAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.push_right_out);

	}

	// 显示下一幅
	void showNextView() {
		uivfilpper.setInAnimation(leftInAnimation);
		uivfilpper.setOutAnimation(leftOutAnimation);
		uivfilpper.showNext();
		// Later swipes cancel the pending restart, so auto flipping resumes 5000 ms after the last
		// swipe rather than the first.
		if (mHandler == null) {
			mHandler = new Handler();
		} else {
			mHandler.removeCallbacks(mautoflip);
		}
		mHandler.postDelayed(mautoflip, 5000);
	}

	// 显示上一幅
	void showPreviousView() {
		uivfilpper.setInAnimation(rightInAnimation);
		uivfilpper.setOutAnimation(rightOutAnimation);
		// Same restart timing as showNextView, with the right-side animations instead.
		uivfilpper.showPrevious();
		if (mHandler == null) {
			mHandler = new Handler();
		} else {
			mHandler.removeCallbacks(mautoflip);
		}
		mHandler.postDelayed(mautoflip, 5000);
	}

	private FragmentManager manager;
	/**
	 * Reused for each frame_3 swap; a fresh transaction is begun every time.
	 */
	private FragmentTransaction ft;

	void getdata() {
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		strparms.add("idlaw");
		String id = String.valueOf(mentu.getId());
		// The reply to this request is handled in mchange.lateUiChange.
		Webapi.getInstance(strparms).doLinkWeb(mchange, "244", id);
	}

}
