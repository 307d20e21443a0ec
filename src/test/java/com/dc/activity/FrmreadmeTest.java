/*
 * Each of the login screen's two readme links opens Frmreadme, which must show the item's title
 * and the pcontent that command 106 returns for its idred. The items pair idred 1 with 用户协议 and 2
 * with 隐私政策, in the same order as links uitxt4 and uitxt5. The back image must finish the screen.
 */
package com.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dc.AppRun;
import com.dc.ltght.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrmreadmeTest extends AppRun {

	@Test
	public void loginLinksShowTitleAndTextOfTheirItem() {
		Frmlogin login = Robolectric.setupActivity(Frmlogin.class);
		String[][] items = {{"1", "用户协议"}, {"2", "隐私政策"}};
		int[] links = {R.id.uitxt4, R.id.uitxt5};
		for (int i = 0; i < 2; i++) {
			click(login.findViewById(links[i]));
			Frmreadme readme = open(nextStarted(login));
			String title = items[i][1];
			// The title is awaited before the text is compared, so the comparison runs after the
			// screen has filled itself in.
			idleUntil(() -> readme.uititle.getText().toString().equals(title));
			String content = send("cmd", "106", "idred", items[i][0]).getAsJsonObject("data").get("pcontent").getAsString();
			assertEquals(content, readme.uitxt2.getText().toString());
			click(readme.uiimgback);
			assertTrue(readme.isFinishing());
		}
	}
}
