/*
 * Each fetch starts a new thread that GETs the whole body, trims it and posts it to the main
 * looper as the IP. The system property fusionsdk.ip_url can redirect the request, for example to
 * a local server in tests.
 */
package w1;

import android.os.Handler;
import android.os.Looper;

import com.oblelio.fusionsdk.util.JyLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 在子线程向 IP 回显服务请求本机公网 IP, 成功后在主线程回调; 失败只记日志
 */
public class PublicIpFetcher {

	public interface IpCallback {
		void onResult(String ip);
	}

	public static void fetch(IpCallback callback) {
		String url = System.getProperty("fusionsdk.ip_url", "https://api.ipify.org");
		new Thread(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				String ip;
				// A status of 400 or more makes getInputStream throw, so the callback never runs
				// and only an error is logged.
				try (InputStream in = conn.getInputStream()) {
					ip = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
				}
				new Handler(Looper.getMainLooper()).post(() -> callback.onResult(ip));
			} catch (Exception e) {
				JyLog.e("---PublicIpFetcher failed " + e);
			}
		}).start();
	}
}
