/*
 * Receives the result that TokenInfoTask parses in onAnswer.
 */
package com.dormevel.appserver;

public interface TokenInfoListener {

	/** Called on the main thread; tokenInfo is null when no token was had. */
	void onGotTokenInfo(TokenInfo tokenInfo);
}
