/*
 * Drives MainActivity under Robolectric with the Matrix, UnityPlayer and AppServerStandIn stubs
 * and checks it by what is logged: what the game was sent is read back from the "Unity" tag, and
 * the app-server chain from its own tags. Matrix.setResult primes one answer per function_code
 * before the call that asks for that screen, and Matrix.getLastIntent shows what was sent. Logs
 * pile up within a test, so the checks use the last message or a count taken beforehand.
 */
package com.dormevel.sanguohot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.PopupMenu;

import com.dormevel.appserver.AppServerStandIn;
import com.qihoopay.insdk.matrix.Matrix;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startAsksForLoginAndSendsTheCodeToUnity() {
		// setup() already asks for the login, and Matrix answers at once, so the answer must be
		// primed before the activity is built.
		Matrix.setResult(1, "{\"errno\":0,\"data\":{\"code\":\"c0de\"}}");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(1, login.getIntExtra("function_code", 0));
		assertEquals("code", login.getStringExtra("response_type"));
		assertEquals(List.of("AndroidHelper.Android360FinishGetAuthCode(c0de)"), unity());

		// Each call builds a fresh activity after clearing the log. errno 1 and cut-off JSON both
		// send null to the game, while an empty answer is still handed to the callback but sends
		// nothing.
		assertEquals(List.of("AndroidHelper.Android360FinishGetAuthCode(null)"), unityAfterLogin("{\"errno\":1}"));
		assertEquals(List.of("AndroidHelper.Android360FinishGetAuthCode(null)"), unityAfterLogin("{\"errno\":0"));
		assertEquals(List.of(), unityAfterLogin(""));
	}

	@Test
	public void optionsMenuHasSettings() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The PopupMenu only supplies an empty Menu for the activity to fill.
		Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertEquals(1, menu.size());
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void payHandsTheGameValuesToTheSdkAndItsResultToUnity() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.setProductName("元宝");
		activity.setProductID("p6");
		activity.setPrice("6.00");
		activity.setUserName("liubei");
		activity.setUserID("u1");
		activity.setServerID("s2");
		activity.setGoodsID("g3");
		activity.set360AccountID("360");
		activity.setAccessToken("tok");
		activity.setOrderID("o4");
		// No answer was primed for function_code 2, so Matrix's default unpaid answer with
		// error_code -1 is used, and -1 reaches the game.
		activity.doSdkPay();
		Intent pay = Matrix.getLastIntent();
		assertEquals(2, pay.getIntExtra("function_code", 0));
		String[][] extras = {{"product_name", "元宝"}, {"product_id", "p6"}, {"amount", "6.00"},
				{"app_user_name", "liubei"}, {"app_user_id", "u1"}, {"app_ext_1", "s2"}, {"app_ext_2", "g3"},
				{"qihoo_user_id", "360"}, {"access_token", "tok"}, {"app_order_id", "o4"}, {"rate", "1"},
				{"notify_uri", "http://pay.example/mobileBilling/qihoo/pay_callback"}};
		for (String[] extra : extras) {
			// The key is the assertion message, so a failure names the extra that differed.
			assertEquals(extra[0], extra[1], pay.getStringExtra(extra[0]));
		}
		assertEquals("AndroidHelper.Android360PayforDiamondResult(-1)", lastUnity());

		// A primed error_code 0 turns into result 0 for the game.
		Matrix.setResult(2, "{\"error_code\":0,\"error_msg\":\"paid\"}");
		activity.doSdkPay();
		assertEquals("AndroidHelper.Android360PayforDiamondResult(0)", lastUnity());
	}

	@Test
	public void loginCodeBecomesTokenAndUserThroughTheAppServer() throws Exception {
		// Listens on the host and port of the same resource the activity uses. stop in finally
		// frees the port even when an assertion fails.
		AppServerStandIn server = new AppServerStandIn(RuntimeEnvironment.getApplication().getString(R.string.app_server_url));
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			// Answers come from a worker thread posted to the main looper, which Robolectric runs
			// only when idled, so the test polls instead of asserting at once.
			assertTrue(idleUntil("onGotUserInfo"));
			assertTrue(logged("onGotTokenInfo", "Get token info success!"));
			assertTrue(logged("onGotUserInfo", "Get user info success!"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void withNoAppServerTheChainStopsAtTheToken() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// With nothing listening, fetch returns null, so AppServerRequest logs "token: no answer"
		// and the user request is never made.
		assertTrue(idleUntil("AppServerRequest"));
		assertTrue(logged("AppServerRequest", "token: no answer"));
		assertEquals(0, ShadowLog.getLogsForTag("onGotTokenInfo").size());
		assertEquals(0, ShadowLog.getLogsForTag("onGotUserInfo").size());
	}

	@Test
	public void quitFinishesAtOnceOrOnceTheChooserIsGone() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Answer which 2 finishes the activity at once, with no wait.
		Matrix.setResult(9, "{\"which\":2}");
		activity.doSdkQuit();
		assertEquals(9, Matrix.getLastIntent().getIntExtra("function_code", 0));
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// While the top task belongs to another package, 2 seconds pass without finishing; once
		// the activity's own package is on top again, it finishes within 200 ms.
		setTopTask(activity, "android");
		Matrix.setResult(9, "{\"which\":1}");
		activity.doSdkQuit();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(activity.isFinishing());
		setTopTask(activity, activity.getPackageName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void quitFinishesAfterAbout600MsWhenTheChooserNeverShows() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		setTopTask(activity, activity.getPackageName());
		Matrix.setResult(9, "{\"which\":1}");
		activity.doSdkQuit();
		// With its own package on top from the start, the activity is still open at 400 ms and
		// finished by 600 ms, so the wait ends between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void realNameRegistrationUsesThe360AccountAndTellsUnity() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.set360AccountID("360");
		Matrix.setResult(10, "{\"errno\":0}");
		activity.doSdkRealNameRegister();
		Intent register = Matrix.getLastIntent();
		assertEquals(10, register.getIntExtra("function_code", 0));
		assertEquals("360", register.getStringExtra("qihoo_user_id"));
		assertEquals("AndroidHelper.Android360FinishRegister()", lastUnity());
	}

	@Test
	public void antiAddictionQuerySendsTheFirstStatusOnSuccessOnly() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.setAccessToken("tok");
		activity.set360AccountID("360");
		// Two statuses, 2 then 1: only the first, 2, is sent to the game.
		Matrix.setResult(11, "{\"error_code\":0,\"content\":{\"ret\":[{\"status\":2},{\"status\":1}]}}");
		activity.doAntiAddictionQuery();
		Intent query = Matrix.getLastIntent();
		assertEquals(11, query.getIntExtra("function_code", 0));
		assertEquals("tok", query.getStringExtra("access_token"));
		assertEquals("360", query.getStringExtra("qihoo_user_id"));
		assertEquals("AndroidHelper.FinishQuery(2)", lastUnity());

		// Baseline count: a failing error_code must add no message.
		int sent = unity().size();
		Matrix.setResult(11, "{\"error_code\":4010201}");
		activity.doAntiAddictionQuery();
		assertEquals(sent, unity().size());
	}

	/**
	 * Replaces the shadow ActivityManager's task list with a single task whose top activity
	 * belongs to packageName; the class name "Top" is not checked.
	 */
	private static void setTopTask(Context context, String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, "Top");
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	/**
	 * Clears the log first, so the list holds only what this new activity sent.
	 */
	private static List<String> unityAfterLogin(String answer) {
		ShadowLog.clear();
		Matrix.setResult(1, answer);
		Robolectric.buildActivity(MainActivity.class).setup();
		return unity();
	}

	/** What the game was sent, as the Unity stand-in logs it. */
	private static List<String> unity() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Throws IndexOutOfBoundsException when nothing was sent, which fails the calling test.
	 */
	private static String lastUnity() {
		List<String> messages = unity();
		return messages.get(messages.size() - 1);
	}

	/**
	 * A substring match, so the text may be part of a longer message.
	 */
	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main looper until something is logged under the tag, for five seconds at most. */
	static boolean idleUntil(String tag) throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!ShadowLog.getLogsForTag(tag).isEmpty()) {
				return true;
			}
			// idle runs only what is already posted; the sleep gives the worker thread time to
			// post. 250 rounds of 20 ms make the five seconds.
			Thread.sleep(20);
		}
		return false;
	}
}
