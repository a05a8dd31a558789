/*
 * A listener learns success or failure by which of the two methods is called.
 */
package com.dormevel.common;

/**
 * Told the outcome of the SDK's login: the authorization code, or an error.
 */
public interface SdkAccountListener {

	void onGotAuthorizationCode(String code);

	void onGotError(int error);
}
