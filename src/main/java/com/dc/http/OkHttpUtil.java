package com.dc.http;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtil {

	static final OkHttpClient s_client = new OkHttpClient();

	/**
	 * Posts one form whose names and values pair by position and returns the reply body. A failed
	 * connection or a reply that isn't 2xx throws.
	 */
	public static String PostStringFromserver(String url, List<String> names,
			String... values) throws IOException {
		FormBody.Builder form = new FormBody.Builder();
		for (int i = 0; i < names.size() && i < values.length; i++) {
			form.add(names.get(i), values[i] == null ? "" : values[i]);
		}
		Request request = new Request.Builder().url(url).post(form.build()).build();
		try (Response response = s_client.newCall(request).execute()) {
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code());
			}
			return response.body().string();
		}
	}
}
