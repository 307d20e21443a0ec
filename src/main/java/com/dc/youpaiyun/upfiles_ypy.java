package com.dc.youpaiyun;

import android.os.AsyncTask;

import com.dc.http.Webapi;
import com.upyun.RestManager;

import java.io.File;

import okhttp3.Response;

/**
 * Uploads one local file to UpYun storage as remoteDir + name. The API domain, bucket, operator and
 * password come from the system properties upyun.domain, upyun.bucket, upyun.operator and
 * upyun.password.
 */
public class upfiles_ypy {

	public interface imgresult {
		/**
		 * iback 1 with the file's address on success, 0 on failure; called on the main thread.
		 */
		void upImgBack(int iback, String url);
	}

	String mlocalPath;
	String mremotePath;

	public upfiles_ypy(String localPath, String remoteDir, String name) {
		mlocalPath = localPath;
		mremotePath = remoteDir + name;
	}

	public void doupload(final imgresult back) {
		new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... voids) {
				RestManager rest = new RestManager(System.getProperty("upyun.bucket", ""),
						System.getProperty("upyun.operator", ""),
						System.getProperty("upyun.password", ""));
				String domain = System.getProperty("upyun.domain");
				if (domain != null) {
					rest.setApiDomain(domain);
				}
				try {
					Response response = rest.writeFile("/" + mremotePath, new File(mlocalPath), null);
					boolean ok = response.isSuccessful();
					response.close();
					return ok ? 1 : 0;
				} catch (Exception e) {
					return 0;
				}
			}

			@Override
			protected void onPostExecute(Integer iback) {
				back.upImgBack(iback, Webapi.s_urlimg + mremotePath);
			}
		}.execute();
	}
}
