/*
 * Sends a form-encoded POST with HttpURLConnection on the calling thread and reports how it ended
 * through one JyRequestCallback call. The possible outcomes are the body plus whether the status
 * was 200, a timeout, or an I/O failure with a null body.
 */
package com.oblelio.fusionsdk.net;

import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.util.JyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JyNetUtil {
	/**
	 * The limit applies separately to connecting and to each read, so a slow server can take
	 * longer than 10 s in total.
	 */
	private static final int TIMEOUT_MS = 10000;

	/** 同步发送表单 POST (需在子线程调用), 结果交给 callback */
	public static void postRequest(String url, JyRequestCallback callback, int requestCode, String postData) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				// postData must already be form-encoded; it is sent unchanged as UTF-8 bytes.
				out.write(postData.getBytes(StandardCharsets.UTF_8));
			}
			int status = conn.getResponseCode();
			// Statuses of 400 and up are read from the error stream, which may be null, giving an
			// empty body. isSuccess needs exactly 200, so a 202 or 204 reports false and the
			// caller must judge the body itself.
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				try (InputStream stream = in) {
					stream.transferTo(body);
				}
			}
			callback.onRequestCallback(requestCode, status == HttpURLConnection.HTTP_OK, body.toString(StandardCharsets.UTF_8));
		} catch (SocketTimeoutException e) {
			JyLog.e("---postRequest timeout " + url);
			// SocketTimeoutException is an IOException, so this catch must stay ahead of the
			// general one.
			callback.onRequestTimeoutCallback(requestCode);
		} catch (IOException e) {
			JyLog.e("---postRequest failed " + url + " " + e);
			callback.onRequestCallback(requestCode, false, null);
		}
	}
}
