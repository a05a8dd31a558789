/*
 * Stand-in for Unity's player: there is no game here to receive messages, so each message is
 * written to the Android log under the tag "Unity" instead.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	private static final String TAG = "Unity";

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.d(TAG, gameObject + "." + methodName + "(" + message + ")");
	}
}
