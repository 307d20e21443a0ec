/*
 * Checks the consultation list tab (frame_3, tab 3). With nothing assigned it toasts 没有数据. After
 * two questions are assigned to this lawyer with command 403, it lists one row each, latest first,
 * and tapping a row opens Frmaskeach for that question. The end checks that Back from frame_3,
 * reached through the profile's uisel3, shows frame_2 again.
 */
package com.dc.frame;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.AppRun;
import com.dc.activity.Frmaskeach;
import com.dc.activity.Frmmaindesk;
import com.dc.ent.lawuser;
import com.dc.ltght.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class frame_3Test extends AppRun {

	@Test
	public void listsThisLawyersConsultationsAndOpensTheTappedOne() {
		lawuser me = lawyer("13200001001", "蒋律师");
		Frmmaindesk desk = desk();
		tab(desk, 3);
		idleUntil(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));

		// The third ask names first as its parent, making it a follow-up, and the list still
		// counts only two rows.
		long first = ask("小王", 0, 0, "小王?"), second = ask("小赵", 0, 0, "小赵?");
		ask("小王", first, 0, "小王?");
		for (long q : new long[] {first, second}) {
			send("cmd", "403", "idzixun", "" + q, "idlawuser", "" + me.getId(), "plawusername", me.getPname(), "pimglawer", "");
		}
		ListView list = ((frame_3) tab(desk, 3)).uilv;
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Row 1 is the first question because rows come in reverse order of asking.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("客户昵称：小王", text(row));
		assertEquals("问题类型：婚姻家庭", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
		assertEquals("客户昵称：小赵", text(list.getAdapter().getView(0, null, list)));

		list.performItemClick(row, 1, first);
		Intent chat = nextStarted(desk);
		assertEquals(Frmaskeach.class.getName(), chat.getComponent().getClassName());
		assertEquals(first, chat.getLongExtra("idfather", 0));

		click(((frame_2) tab(desk, 2)).uisel3);
		desk.onBackPressed();
		long gone = System.currentTimeMillis() + 1000;
		idleUntil(() -> System.currentTimeMillis() > gone);
		assertEquals(frame_2.class, shownTab(desk).getClass());
	}

	static String text(View row) {
		return ((TextView) row.findViewById(R.id.tv4)).getText().toString();
	}
}
