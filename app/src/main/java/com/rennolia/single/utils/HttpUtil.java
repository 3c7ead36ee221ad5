/*
 * Sends a form-encoded POST with HttpURLConnection and returns the response body as UTF-8 text, or
 * throws IOException.
 */
package com.rennolia.single.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {
	/**
	 * The value is in milliseconds and is applied on its own to connecting and to each read, so a
	 * slow reply that keeps sending data can take longer than this.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * POSTs the params as a form and returns the answer's body; a null value is sent empty.
	 */
	public static String URLPost(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		// Fields go out in the map's iteration order, and an empty map sends an empty body.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			String value = entry.getValue() == null ? "" : entry.getValue();
			// URLEncoder turns a space into '+', so {"name": "a b"} is sent as name=a+b.
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(value, "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			// Any status other than 200, including other 2xx codes, throws an IOException that
			// names the code and the URL.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			try (InputStream in = conn.getInputStream()) {
				return FileUtil.read(in);
			}
		} finally {
			// Runs on every path, including when writing or reading throws.
			conn.disconnect();
		}
	}
}
