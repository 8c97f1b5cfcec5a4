package app.remote;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import http.NameValuePair;

/**
 * Posts name/value pairs to a web service URL on a background thread and hands the reply body to
 * the callback on that thread. A failed attempt is retried retryCount times, retryDelay seconds
 * apart; when all fail, onError gets -1 (protocol), -2 (I/O) or -3 (unknown).
 */
public final class HttpRequest {
	/** Setting that points every web service URL at another scheme and host, e.g. http://127.0.0.1:8080. */
	public static final String SERVICE_URL = "service.url";

	public String url;
	public ArrayList params;
	public ResponseCallback callback;
	/** The token text, sent as the Authorization header when tokenRequired is set. */
	public String fallbackResponse;
	public boolean tokenRequired;
	/** Seconds to wait for each attempt. */
	public long timeout;
	public int retryCount;
	/** Seconds between attempts. */
	public int retryDelay;

	public interface ResponseCallback {
		void onResponse(String response);

		void onError(int errorCode);
	}

	/** The url with its scheme and host replaced by the service.url setting, when that is set. */
	public static String resolve(String url) {
		String service = System.getProperty(SERVICE_URL);
		if (service == null || service.isEmpty()) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return service + (path < 0 ? "" : url.substring(path));
	}

	public void execute() {
		new Thread(this::run).start();
	}

	private void run() {
		int errorCode = -3;
		for (int attempt = 0; attempt <= retryCount; attempt++) {
			try {
				if (attempt > 0) {
					Thread.sleep(retryDelay * 1000L);
				}
				String response = post();
				callback.onResponse(response);
				return;
			} catch (ProtocolException e) {
				errorCode = -1;
			} catch (IOException e) {
				errorCode = -2;
			} catch (InterruptedException e) {
				errorCode = -3;
				break;
			}
		}
		callback.onError(errorCode);
	}

	private String post() throws IOException {
		StringBuilder body = new StringBuilder();
		for (Object param : params) {
			NameValuePair pair = (NameValuePair) param;
			body.append(body.length() == 0 ? "" : "&").append(pair.name).append('=').append(pair.value);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
		try {
			connection.setConnectTimeout((int) (timeout * 1000));
			connection.setReadTimeout((int) (timeout * 1000));
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			if (tokenRequired) {
				connection.setRequestProperty("Authorization", fallbackResponse);
			}
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			int status = connection.getResponseCode();
			if (status / 100 != 2) {
				throw new ProtocolException("HTTP " + status);
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int read; (read = in.read(buffer)) != -1; ) {
					reply.write(buffer, 0, read);
				}
				return reply.toString(StandardCharsets.UTF_8.name());
			}
		} finally {
			connection.disconnect();
		}
	}
}
