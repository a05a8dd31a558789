/*
 * Receives the result that QihooUserInfoTask parses in onAnswer.
 */
package com.dormevel.appserver;

public interface QihooUserInfoListener {

	/** Called on the main thread; userInfo is null when no user was had. */
	void onGotUserInfo(QihooUserInfo userInfo);
}
