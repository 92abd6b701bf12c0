/*
 * Sends one form-encoded HTTP POST on a worker thread and reports the outcome through
 * HttpCallBack: the body on status 200, code -10002 on any other status, and -10001 on any
 * exception. The parameter map becomes UTF-8 name-value pairs. A Looper is prepared first so that
 * callback code can post to this thread, and it is drained before the thread ends.
 */
package com.dralevex.sdk.utils;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

final class HttpPostTask implements Runnable {
	final String url;
	final Map parameters;
	final HttpCallBack callback;

	HttpPostTask(String url, Map parameters, HttpCallBack callback) {
		this.url = url;
		this.parameters = parameters;
		this.callback = callback;
	}

	public void run() {
		try {
			// Looper.prepare throws if this thread already has a Looper, which ends in the -10001
			// failure.
			Looper.prepare();

			HttpClient httpclient = new DefaultHttpClient();
			httpclient.getParams().setParameter("http.connection.timeout",
					30000);
			httpclient.getParams().setParameter("http.socket.timeout",
					30000);

			Log.i("MultiSDK", "url =====" + this.url);
			HttpPost httpPost = new HttpPost(this.url);
			List urlParameters = new ArrayList();

			// Every key and value must be a String; any other type, or a null map, throws and
			// reports -10001.
			for (Map.Entry entry : (Set<Map.Entry>) this.parameters.entrySet()) {
				urlParameters.add(new BasicNameValuePair((String) entry
						.getKey(), (String) entry.getValue()));
			}
			Log.i("MultiSDK", "urlParameters =====" + urlParameters);
			httpPost.setEntity(new UrlEncodedFormEntity(urlParameters, "UTF-8"));

			HttpResponse response = httpclient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				String result = EntityUtils.toString(entity);
				// A throw from doSucess reaches the catch as well, so doFailure may follow a
				// success.
				this.callback.doSucess(result);
			} else {
				this.callback.doFailure("请求失败，HTTPCODE:"
						+ response.getStatusLine().getStatusCode(), -10002);
			}

			// Runs the messages that Handler-based callbacks already posted, then returns, since the
			// looper is quit first, and the worker thread ends.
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
