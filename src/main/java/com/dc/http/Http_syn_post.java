/*
 * Runs one POST off the UI thread through AsyncTask. It then hands the reply text, with the
 * command number read from the "cmd" value, to an IuiChange on the UI thread.
 */
package com.dc.http;

import android.os.AsyncTask;
import android.util.Log;

import com.dc.globle.UitlTran;

import java.util.List;

public class Http_syn_post extends AsyncTask<String, Integer, String> {

	String m_url;
	List<String> m_params;
	protected IuiChange mUiChange;
	int mcmd = -1;
	int idesk = -1;

	public Http_syn_post(String url, List<String> params, IuiChange iUiChange) {
		m_url = url;
		m_params = params;
		mUiChange = iUiChange;
		int ilen = params.size();
		for (int i = 0; i < ilen; i++) {
			if (params.get(i).equals("cmd")) {
				idesk = i;
				break;
			}
		}
		Log.w("outtt", idesk + "idesk");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (null != mUiChange) {
			mUiChange.preUiChange();
		}
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		if (null != mUiChange) {
			mUiChange.lateUiChange(s, mcmd);
		}
	}

	String GetErrmsg(String msg) {
		return "{\"count\": \"-1\",\"msg\": \"" + msg + "\"}";
	}

	@Override
	protected String doInBackground(String... values) {
		try {
			if (idesk >= 0) {
				// With names ["cmd","jdata"] and values "509" and json, idesk is 0 and mcmd
				// becomes 509. A missing "cmd" name or a non-numeric value leaves -1.
				mcmd = UitlTran.str2int(values[idesk], -1);
			}
			String result = OkHttpUtil.PostStringFromserver(m_url, m_params,
					values);
			return result;
		} catch (Exception e) {
			// Any failure becomes a JSON reply with count "-1" and the exception message, so
			// lateUiChange is still called.
			return GetErrmsg("网络故障" + e.getMessage());
		}
	}
}
