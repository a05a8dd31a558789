/*
 * Wraps the id of the app server's user answer: parseJson gives null only for a null answer,
 * otherwise an instance whose isValid tells whether a non-empty id came.
 */
package com.dormevel.appserver;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The 360 user that the app server found for an access token.
 */
public class QihooUserInfo {
	private final String mId;

	private QihooUserInfo(String id) {
		mId = id;
	}

	/** True when the app server's answer named a user. */
	public boolean isValid() {
		return !TextUtils.isEmpty(mId);
	}

	static QihooUserInfo parseJson(JSONObject answer) {
		return answer == null ? null : new QihooUserInfo(answer.optString("id"));
	}
}
