/*
 * Fetches one JSON object over HTTP for TokenInfoTask and QihooUserInfoTask, which store their
 * listener, call get with a path and an encoded query, and receive the parsed object in onAnswer.
 * fetch does the blocking GET on a new thread, and its result is posted back to the main looper,
 * with every failure turned into null.
 */
package com.dormevel.appserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dormevel.sanguohot.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One GET to the game's app server, at the address that R.string.app_server_url names. It runs off
 * the main thread and hands its JSON answer to onAnswer on the main thread: null when the server
 * can't be reached or answers an error or bad JSON.
 */
abstract class AppServerRequest {
	private static final String TAG = "AppServerRequest";

	protected abstract void onAnswer(JSONObject answer);

	protected void get(Context context, final String path, String query) {
		// Nothing is put between the base address and the path, so the resource must end with a
		// slash: a base ending in "/" plus "token" gives ".../token?code=…&app_key=…". The query
		// goes in as given, which is why both callers Uri.encode its values.
		final String url = context.getString(R.string.app_server_url) + path + "?" + query;
		// The handler is bound to the main looper, not the caller's, so onAnswer runs on the main
		// thread wherever get was called.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final JSONObject answer = fetch(path, url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						Log.d(TAG, path + (answer == null ? ": no answer" : ": answered"));
						onAnswer(answer);
					}
				});
			}
		}).start();
	}

	private static JSONObject fetch(String path, String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200, even another 2xx, gives null, so the app server's 400
			// error answer is never parsed.
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				Log.d(TAG, path + " answered " + status);
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			reader.close();
			return new JSONObject(body.toString());
		} catch (IOException | JSONException e) {
			Log.d(TAG, path + " failed: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
