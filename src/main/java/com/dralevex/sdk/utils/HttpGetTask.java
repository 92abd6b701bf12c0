/*
 * Runs one HTTP GET on a worker thread and reports the outcome through HttpCallBack: the body on
 * status 200, code -10002 on any other status, and -10001 on any exception. A Looper is prepared
 * first so that callback code can post to this thread, and it is drained before the thread ends.
 */
package com.dralevex.sdk.utils;

import android.os.Looper;
import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class HttpGetTask implements Runnable {
	final String url;
	final HttpCallBack callback;

	HttpGetTask(String url, HttpCallBack callback) {
		this.url = url;
		this.callback = callback;
	}

	public void run() {
		try {
			Looper.prepare();

			HttpClient httpclient = new DefaultHttpClient();
			// Both the connect and the read step time out after 30000 ms; a timeout surfaces as an
			// exception and so as -10001.
			httpclient.getParams().setParameter("http.connection.timeout",
					30000);
			httpclient.getParams().setParameter("http.socket.timeout",
					30000);

			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpclient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity);
				this.callback.doSucess(result);
				Log.i("MultiSDK", "result =====" + result);
			} else {
				this.callback.doFailure("请求失败，HTTPCODE:"
						+ response.getStatusLine().getStatusCode(), -10002);
			}

			// The looper is quit first, so loop() runs only the messages already posted and the
			// worker thread ends.
			Looper.myLooper().quitSafely();
			Looper.loop();
		} catch (Exception e) {
			this.callback.doFailure("请求异常", -10001);
			if (!StringUtils.isEmpty(e.getMessage())) {
				Log.e("MultiSDK", e.getMessage());
			}
		}
	}
}
