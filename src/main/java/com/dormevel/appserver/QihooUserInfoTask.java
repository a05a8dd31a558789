/*
 * Second step of the login chain: it sends an access token and app key to the "user" path and
 * passes the parsed answer to the listener.
 */
package com.dormevel.appserver;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Asks the app server for the 360 user of an access token.
 */
public class QihooUserInfoTask extends AppServerRequest {
	private QihooUserInfoListener mListener;

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}

	public void doRequest(Context context, String accessToken, String appKey, QihooUserInfoListener listener) {
		// Set before get because onAnswer reads it. A second doRequest on the same instance
		// replaces it, so both answers go to the newer listener.
		mListener = listener;
		get(context, "user", "token=" + Uri.encode(accessToken) + "&app_key=" + Uri.encode(appKey));
	}

	@Override
	protected void onAnswer(JSONObject answer) {
		mListener.onGotUserInfo(QihooUserInfo.parseJson(answer));
	}
}
