/*
 * Covers Frmrereg, the screen where a reviewed lawyer resubmits a record. reviewed builds a
 * complete record with five existing image names, saves it with command 401, sets the review flag
 * with 409 and a reason with 413, then reloads the record and stores it as the app's user. The
 * tests then check what the screen shows for flag 2 and flag 1, and what a resubmission keeps,
 * replaces or resets.
 */
package com.dc.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dc.AppRun;
import com.dc.ent.lawuser;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FrmreregTest extends AppRun {

	/** A registered lawyer with a complete record and the given review flag, saved as the app's user. */
	static lawuser reviewed(String phone, String flag) {
		// The command 201 data is put in prefs first, as FrmregTest does, before any screen is
		// opened.
		prefs().SetlayType(send("cmd", "201").get("data").toString());
		lawuser user = login(phone);
		user.setPname("赵律师");
		user.setPsex("女");
		user.setPsfz("33010619850312001X");
		user.setPcmpname("钱塘律师事务所");
		user.setPaddress("滨江路8号");
		user.setPimg1("old_1.jpg");
		user.setPimg2("old_2.jpg");
		user.setPimg3("old_3.jpg");
		user.setPimg4("old_4.jpg");
		user.setPimg5("old_5.jpg");
		send("cmd", "401", "jdata", new Gson().toJson(user));
		send("cmd", "409", "flag", flag, "idlawer", "" + user.getId());
		send("cmd", "413", "reason", "照片不清晰", "idlawer", "" + user.getId());
		// The user is read back after the flag and reason are set, so prefs hold them too.
		prefs().Setuser(user = FrmregTest.saved(user.getId()));
		return user;
	}

	@Test
	public void rejectedLawyerResubmitsAndIsUnderReviewAgain() throws Exception {
		lawuser user = reviewed("13100000031", "2");
		Frmrereg rereg = Robolectric.setupActivity(Frmrereg.class);
		// Flag 2 is shown as 不通过, next to the stored reason and name.
		assertEquals("不通过 照片不清晰 赵律师", rereg.uieditx.getText() + " " + rereg.uieditxx.getText() + " " + rereg.uiedit1.getText());

		rereg.uiedit1.setText("赵新律师");
		FrmregTest.pickSpecialties(rereg.uigv1, rereg.uigv2, rereg.uigv3);
		FrmregTest.pickPhoto(rereg, rereg.uiimg1, rereg.imgname, 0, "new avatar");
		click(rereg.uiimgtok2);
		// A failed upload for the second slot must leave that slot's old image name in place.
		shadowOf(rereg).receiveResult(nextStarted(rereg), Activity.RESULT_OK, FrmregTest.selected("/no/such/photo.jpg"));
		idleUntil(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
		click(rereg.uiimgtoksend);
		assertEquals(Frmlogin.class.getName(), nextStarted(rereg).getComponent().getClassName());
		// Resubmitting returns to login, and the saved flag goes back to 0.
		assertEquals("请耐心等待审核完成！", ShadowToast.getTextOfLatestToast());

		lawuser held = FrmregTest.saved(user.getId());
		// Only the successfully uploaded avatar is replaced; pimg2 stays old_2.jpg.
		assertEquals("0 赵新律师 old_2.jpg", held.getFlag() + " " + held.getPname() + " " + held.getPimg2());
		assertArrayEquals("new avatar".getBytes(), FrmregTest.stored(held.getPimg1()));
	}

	@Test
	public void aPhotoPickedWhileTheScreenIsRecreatedGoesToItsSlot() throws Exception {
		reviewed("13100000033", "2");
		// The activity is built through a controller so it can be recreated while the picker is
		// open.
		ActivityController<Frmrereg> screen = Robolectric.buildActivity(Frmrereg.class).setup();
		click(screen.get().uiimgtok3);
		Intent picker = nextStarted(screen.get());
		// The result goes to the recreated screen but is matched with the intent started by the
		// old one.
		Frmrereg rereg = screen.recreate().get();
		File photo = File.createTempFile("photo", ".jpg");
		photo.deleteOnExit();
		Files.write(photo.toPath(), "ID front".getBytes());
		shadowOf(rereg).receiveResult(picker, Activity.RESULT_OK, FrmregTest.selected(photo.getPath()));
		// The third slot, the one tapped before recreation, must take the new stored name in place
		// of old_3.jpg.
		idleUntil(() -> !"old_3.jpg".equals(rereg.imgname[2]));
		assertArrayEquals("ID front".getBytes(), FrmregTest.stored(rereg.imgname[2]));
	}

	@Test
	public void approvedLawyerIsRefused() {
		reviewed("13100000032", "1");
		Frmrereg rereg = Robolectric.setupActivity(Frmrereg.class);
		// Flag 1 shows as 通过, and submitting is refused even with a filled form.
		assertEquals("通过", rereg.uieditx.getText().toString());
		rereg.uiedit1.setText("钱律师");
		FrmregTest.pickSpecialties(rereg.uigv1, rereg.uigv2, rereg.uigv3);
		click(rereg.uiimgtoksend);
		assertEquals("你已通过审核，请勿重复提交！", ShadowToast.getTextOfLatestToast());
	}
}
