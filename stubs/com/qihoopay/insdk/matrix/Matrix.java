/*
 * Stand-in for the 360 game SDK's entry point. The SDK is a sign-in and billing service that can't
 * be had here, so each screen answers at once: login a signed-in stand-in account, pay unpaid, and
 * any screen the answer that a caller set beforehand with setResult.
 */
package com.qihoopay.insdk.matrix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Matrix {
	private static final String TAG = "Matrix";
	private static final Map<Integer, String> sResults = new HashMap<Integer, String>();
	private static Intent sLastIntent;

	/** The next answer of the screen with this function_code; it is used once. */
	public static void setResult(int functionCode, String data) {
		sResults.put(functionCode, data);
	}

	/** The intent that the last screen or query was asked with. */
	public static Intent getLastIntent() {
		return sLastIntent;
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		answer(intent, callback);
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		answer(intent, callback);
	}

	public static String getAppKey(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("QHOPENSDK_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static void answer(Intent intent, IDispatcherCallback callback) {
		sLastIntent = intent;
		int functionCode = intent.getIntExtra("function_code", 0);
		String data = sResults.remove(functionCode);
		if (data == null && functionCode == 1) {
			data = "{\"errno\":0,\"data\":{\"code\":\"" + UUID.randomUUID() + "\"}}";
		} else if (data == null && functionCode == 2) {
			data = "{\"error_code\":-1,\"error_msg\":\"unpaid\"}";
		}
		Log.d(TAG, "function_code " + functionCode + (data == null ? ": no answer" : ": answered"));
		if (data != null) {
			callback.onFinished(data);
		}
	}
}
