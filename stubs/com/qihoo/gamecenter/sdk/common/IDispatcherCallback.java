/*
 * Stand-in for the 360 game SDK's callback: how each SDK screen hands back its answer.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
