/*
 * First step of the login chain: it sends a login code and app key to the "token" path and passes
 * the parsed token, or null, to the listener.
 */
package com.dormevel.appserver;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Asks the app server for the access token of a login code.
 */
public class TokenInfoTask extends AppServerRequest {
	private TokenInfoListener mListener;

	public static TokenInfoTask newInstance() {
		return new TokenInfoTask();
	}

	public void doRequest(Context context, String code, String appKey, TokenInfoListener listener) {
		// Set before get because onAnswer reads it. Uri.encode keeps the query intact, e.g. a code
		// "a b" goes out as "a%20b".
		mListener = listener;
		get(context, "token", "code=" + Uri.encode(code) + "&app_key=" + Uri.encode(appKey));
	}

	@Override
	protected void onAnswer(JSONObject answer) {
		mListener.onGotTokenInfo(TokenInfo.parseJson(answer));
	}
}
