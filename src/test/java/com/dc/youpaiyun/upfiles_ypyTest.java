/*
 * Uploads a local file with upfiles_ypy into folder gltb/lawer/ and checks the callback. On
 * success it reports 1 with the URL Webapi.s_urlimg plus folder and name, and BACKEND holds the
 * bytes under /ltght/ plus that path. When the local file does not exist, it reports another code
 * and nothing is stored.
 */
package com.dc.youpaiyun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.dc.AppRun;
import com.dc.http.Webapi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class upfiles_ypyTest extends AppRun {
	int back;
	String url;

	void upload(String local, String name) {
		// -9 marks that the callback has not run yet; the wait relies on the callback never
		// reporting -9.
		back = -9;
		new upfiles_ypy(local, "gltb/lawer/", name).doupload((iback, u) -> {
			url = u;
			back = iback;
		});
		idleUntil(() -> back != -9);
	}

	@Test
	public void uploadStoresTheBytesOrReportsFailure() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		photo.deleteOnExit();
		byte[] bytes = {1, 2, 3, 4, 5};
		Files.write(photo.toPath(), bytes);
		upload(photo.getPath(), "1350000_a.jpg");
		assertEquals(1, back);
		assertEquals(Webapi.s_urlimg + "gltb/lawer/1350000_a.jpg", url);
		assertArrayEquals(bytes, BACKEND.stored("/ltght/gltb/lawer/1350000_a.jpg"));

		upload(new File(photo.getParent(), "1350000_missing.jpg").getPath(), "1350000_b.jpg");
		assertNotEquals(1, back);
		assertNull(BACKEND.stored("/ltght/gltb/lawer/1350000_b.jpg"));
	}
}
