/*
 * Registers a new lawyer through Frmreg and checks the record the backend keeps. pickPhoto taps a
 * slot, answers the image picker with a temp file of known bytes, and waits until the name in the
 * screen's imgname array points at a stored file. pickSpecialties picks one item in each specialty
 * grid, and saved reloads the record with command 103. FrmreregTest reuses these helpers, so
 * changing their behaviour affects both classes.
 */
package com.dc.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.dc.AppRun;
import com.dc.ent.lawuser;
import com.dc.ltght.R;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FrmregTest extends AppRun {

	/**
	 * Returns null until a file with that name has been stored, which is what the upload waits
	 * poll on.
	 */
	static byte[] stored(String name) {
		return BACKEND.stored("/ltght/gltb/lawer/" + name);
	}

	/** Taps a photo slot, picks a new picture holding content and waits until it is uploaded. */
	static void pickPhoto(Activity screen, View slot, String[] names, int i, String content) throws Exception {
		click(slot);
		Intent picker = nextStarted(screen);
		assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
		// The photo holds known text so the stored bytes can later be compared with it.
		File photo = File.createTempFile("photo", ".jpg");
		photo.deleteOnExit();
		Files.write(photo.toPath(), content.getBytes());
		// The picker result carries a one-path list under select_result, the form the screen
		// reads.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, selected(photo.getPath()));
		idleUntil(() -> stored(names[i]) != null);
	}

	static Intent selected(String path) {
		return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(path)));
	}

	static void pickSpecialties(GridView... grids) {
		for (int i = 0; i < grids.length; i++) {
			// Grid i gets position 4 * i, so positions 0, 4 and 8 are picked, and these are saved
			// as specialties 1, 5 and 9.
			int at = i * 4;
			grids[i].performItemClick(grids[i].getChildAt(at), at, grids[i].getItemIdAtPosition(at));
		}
	}

	static lawuser saved(long id) {
		return new Gson().fromJson(send("cmd", "103", "uid", "" + id).get("data"), lawuser.class);
	}

	@Test
	public void newLawyerFillsTheFormUploadsFivePhotosAndIsSaved() throws Exception {
		// The command 201 data is put in prefs before the screen is created.
		prefs().SetlayType(send("cmd", "201").get("data").toString());
		lawuser user = login("13100000021");
		prefs().Setuser(user);
		Frmreg reg = Robolectric.setupActivity(Frmreg.class);
		// The phone field is prefilled from the stored user.
		assertEquals("13100000021", reg.uiedit6.getText().toString());

		reg.uiedit1.setText("张律师");
		reg.uiedit2.setText("男");
		reg.uiedit3.setText("330106198503120011");
		reg.uiedit4.setText("西湖律师事务所");
		reg.uiedit5.setText("文三路100号");
		click(reg.uitbb);
		// Choosing uitxt2 in the type dialog sets 法律顾问.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.uitxt2));
		assertEquals("法律顾问", reg.uitbb.getText().toString());
		click(reg.uitkb);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("浙江省-杭州市-西湖区", reg.uitkb.getText().toString());
		pickSpecialties(reg.uigv1, reg.uigv2, reg.uigv3);

		click(reg.uiimgtoksend);
		// An ID ending in 1 is refused at submit, while the same digits ending in X are accepted.
		assertEquals("身份证有错误", ShadowToast.getTextOfLatestToast());
		reg.uiedit3.setText("33010619850312001X");
		click(reg.uiimg1);
		// A cancelled picker leaves the avatar missing.
		shadowOf(reg).receiveResult(nextStarted(reg), Activity.RESULT_CANCELED, null);
		click(reg.uiimgtoksend);
		assertEquals("没有上传头像", ShadowToast.getTextOfLatestToast());
		click(reg.uiimg1);
		// A path with no file behind it makes the upload fail with 图片上传失败, and the avatar is still
		// missing.
		shadowOf(reg).receiveResult(nextStarted(reg), Activity.RESULT_OK, selected("/no/such/photo.jpg"));
		idleUntil(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
		click(reg.uiimgtoksend);
		assertEquals("没有上传头像", ShadowToast.getTextOfLatestToast());

		View[] slots = {reg.uiimg1, reg.uiimgtok2, reg.uiimgtok3, reg.uiimgtok4, reg.uiimgtok5};
		// Each of the five slots gets its own content, from "photo 0" to "photo 4", so a mix-up
		// between slots would show in the byte checks.
		for (int i = 0; i < 5; i++) {
			pickPhoto(reg, slots[i], reg.imgname, i, "photo " + i);
		}
		click(reg.uiimgtoksend);
		// A complete form goes back to the login screen and finishes this one.
		assertEquals(Frmlogin.class.getName(), nextStarted(reg).getComponent().getClassName());
		assertTrue(reg.isFinishing());

		lawuser held = saved(user.getId());
		// Besides the typed fields, the saved record holds state 2, the city and district split
		// from the picker, and specialties 1, 5 and 9.
		assertEquals("张律师 男 33010619850312001X 西湖律师事务所 文三路100号 2 杭州市 西湖区 1 5 9",
				String.join(" ", held.getPname(), held.getPsex(), held.getPsfz(), held.getPcmpname(), held.getPaddress(),
						"" + held.getPstate(), held.getPcity(), held.getPtown(),
						"" + held.getIdlawt1(), "" + held.getIdlawt2(), "" + held.getIdlawt3()));
		assertTrue(held.getPclass() >= 9);
		String[] photos = {held.getPimg1(), held.getPimg2(), held.getPimg3(), held.getPimg4(), held.getPimg5()};
		for (int i = 0; i < 5; i++) {
			// Each photo name saved in the record must point at the bytes picked for that slot.
			assertArrayEquals(("photo " + i).getBytes(), stored(photos[i]));
		}
	}
}
