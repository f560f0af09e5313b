/*
 * Sends a POST with no body to the url given at construction and returns the reply as UTF-8 text;
 * the static read helper drains a stream into bytes and also serves the offer wall's icon
 * downloads.
 */
package com.example.jifenqiang;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class jifen_MyHttp {
	private String url;

	public jifen_MyHttp(String url) {
		this.url = url;
	}

	/**
	 * Posts to the url and returns the body of the answer, or null when the request fails or is
	 * refused.
	 */
	public String httpPost() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status but 200 yields null, the same as an IOException.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new String(read(conn.getInputStream()), "UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Copies in 4096-byte chunks until the end of the stream, then closes the stream.
	 */
	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
