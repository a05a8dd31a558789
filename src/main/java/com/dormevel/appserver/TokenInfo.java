/*
 * Holds the token parsed from the "token" answer. The constructor is private and parseJson builds
 * one only for a non-empty token, so an instance never holds null or "".
 */
package com.dormevel.appserver;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The access token that the app server gave for a login code.
 */
public class TokenInfo {
	private final String mAccessToken;

	private TokenInfo(String accessToken) {
		mAccessToken = accessToken;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	/** The token in the app server's answer, or null when the answer holds none. */
	static TokenInfo parseJson(JSONObject answer) {
		// optString gives "" when the key is missing, which isEmpty treats like null.
		String accessToken = answer == null ? null : answer.optString("access_token");
		return TextUtils.isEmpty(accessToken) ? null : new TokenInfo(accessToken);
	}
}
