/*
 * Prints every log line of one launch to standard output and stops once onGotUserInfo is logged or
 * five seconds pass. The result of idleUntil is ignored, so this passes either way.
 */
package com.dormevel.sanguohot;

import com.dormevel.appserver.AppServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start, kept out of the default test run: Robolectric stands for Android and creates
 * MainActivity as it does when the game is launched, with the app server's stand-in listening, and
 * the log, the messages to Unity among it, goes to the console until the login chain has reported.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		AppServerStandIn server = new AppServerStandIn(RuntimeEnvironment.getApplication().getString(R.string.app_server_url));
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			MainActivityTest.idleUntil("onGotUserInfo");
		} finally {
			server.stop();
			// Reset so that later tests in the same run don't print their logs.
			ShadowLog.stream = null;
		}
	}
}
