/*
 * Hosts the Unity game and connects it to an account and payment SDK, reached only through Matrix.
 * Each SDK screen is opened the same way: a Bundle of extras with a "function_code" (1 login, 2
 * pay, 9 quit, 10 real-name register, 11 anti-addiction query) goes into an Intent for
 * ContainerActivity, which is passed to Matrix with an IDispatcherCallback. Login starts in
 * onCreate; its callback parses an authorization code, reports it to the Unity object
 * "AndroidHelper", then chains TokenInfoTask and QihooUserInfoTask through this class's listener
 * methods. The public setters store purchase and account strings that getPayIntent and the other
 * intent builders read later, so they must run before doSdkPay. Results reach the game only
 * through UnitySendMessage.
 */
package com.dormevel.sanguohot;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;

import com.dormevel.appserver.QihooUserInfo;
import com.dormevel.appserver.QihooUserInfoListener;
import com.dormevel.appserver.QihooUserInfoTask;
import com.dormevel.appserver.TokenInfo;
import com.dormevel.appserver.TokenInfoListener;
import com.dormevel.appserver.TokenInfoTask;
import com.dormevel.common.QihooPayInfo;
import com.dormevel.common.SdkAccountListener;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity implements TokenInfoListener, QihooUserInfoListener, SdkAccountListener{

	private Activity ctx = this;
	/**
	 * Sent to the SDK as the "notify_uri" extra of every pay intent, through QihooPayInfo.
	 */
	private String mNotifyURL = "http://pay.example/mobileBilling/qihoo/pay_callback";
	private String mAppName = "三国热";
	/**
	 * Created with the activity, so it posts to the main thread; only the quit callback's polling
	 * runnable uses it.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Becomes true once the quit flow has finished the activity.
	 */
	private boolean mShouldGameKillProcessExit = false;
	
    private static final String TAG = "MainActivity";
    private QihooUserInfoTask mUserInfoTask;
	private TokenInfoTask mTokenTask;
	/**
	 * Makes login return an authorization code, which parseAuthorizationCode reads from data.code.
	 */
	protected static final String RESPONSE_TYPE_CODE = "code";
	
	/**
	 * These purchase fields start empty, so a pay intent built before the matching setter runs
	 * carries "" rather than null.
	 */
	private String mProductName = "";
	private String mProductID="";
	private String mAmount="";
	private String mUserName="";
	private String mUserID="";
	private String mServerID="";
	private String mGoodsID="";
	private String m360AccountID = "";
	private String mAccessToken = "";
	private String mOrderID = "";
	/**
	 * Sent as the "rate" extra; no setter exists, so every pay request uses "1".
	 */
	private String mRate = "1";
	/**
	 * Never reassigned, so every SDK intent asks for portrait layout.
	 */
	private boolean mIsLandScape = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the initial value with Unity's current activity.
		ctx = UnityPlayer.currentActivity;
		// Portrait here matches mIsLandScape being false, which every SDK intent passes as
		// "screen_orientation". Change both together.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Runs on every onCreate, so a recreated activity shows the login screen again.
		doSdkLogin();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
    /**
     * Each setter stores one value that getPayIntent or another intent builder reads later.
     * Nothing checks the value, so it reaches the SDK unchanged.
     */
    public void setProductName(String pName){
    	Log.d("setProductName",pName);
    	mProductName = pName;
    }
    public void setProductID(String pID){
    	Log.d("mProductID",pID);
    	mProductID = pID;
    }
    public void setPrice(String price){
    	Log.d("mAmount",price);
    	mAmount = price;
    }
    public void setUserName(String uName){
    	Log.d("mUserName",uName);
    	mUserName = uName;
    }
    public void setUserID(String uID){
    	Log.d("setUserID",uID);
    	mUserID = uID;
    }
    public void setServerID(String sID){
    	Log.d("setServerID",sID);
    	mServerID = sID;
    }
    public void setGoodsID(String gID){
    	Log.d("setGoodsID",gID);
    	mGoodsID = gID;
    }
    public void set360AccountID(String aID){
    	Log.d("set360AccountID",aID);
    	m360AccountID = aID;
    }
    public void setAccessToken(String aToken){
    	// Only the fact that a token was set is logged; the token itself stays out of logcat.
    	Log.d("setAccessToken","access token set");
    	mAccessToken = aToken;
    }
    public void setOrderID(String oID){
    	Log.d("setOrderID",oID);
    	mOrderID = oID;
    }

	protected void doSdkLogin() {
		Intent intent = getLoginIntent(mIsLandScape, true);
		Matrix.invokeActivity(this, intent, mLoginCallback);
	}

	/**
	 * isBgTransparent is sent as "login_bg_transparent"; doSdkLogin always passes true.
	 */
	private Intent getLoginIntent(boolean isLandScape, boolean isBgTransparent) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putBoolean("login_bg_transparent", isBgTransparent);
		bundle.putString("response_type", RESPONSE_TYPE_CODE);
		bundle.putInt("function_code", 1);
		
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// A null result is only logged and Unity is not told. A non-empty one is always
			// forwarded, even when no code was parsed.
			if (data == null) {
				Log.d(TAG, "onFinished data is null");
			} else {
				if (!data.isEmpty()) {
					Log.d(TAG, "mLoginCallback, data received");
					String authorizationCode = parseAuthorizationCode(data);
					Log.d(TAG, "authorization code found = " + (authorizationCode != null));
					// When parsing fails, Unity receives null as the message argument. The token
					// exchange below runs only for a real code.
					UnityPlayer.UnitySendMessage("AndroidHelper", "Android360FinishGetAuthCode", authorizationCode);
					if (authorizationCode != null) {
						onGotAuthorizationCode(authorizationCode);
					}
					Log.d(TAG, "onFinished, authorization code found = " + (authorizationCode != null));
				} else {
					Log.d(TAG, "onFinished with no login info");
				}
			}
		}
	};
	
	/**
	 * Returns data.code only when "errno" is 0. For example, {"errno":0,"data":{"code":"abc"}}
	 * gives "abc", while {"errno":5} gives null. A missing key or malformed JSON throws
	 * JSONException, which is caught, so the result is null.
	 */
	private String parseAuthorizationCode(String data) {
		String authorizationCode = null;
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);
				int errCode = json.getInt("errno");
				if (errCode == 0) {
					JSONObject content = json.getJSONObject("data");
					if (content != null) {
						authorizationCode = content.getString("code");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d(TAG, "parseAuthorizationCode found=" + (authorizationCode != null));
		return authorizationCode;
	}

	@Override
	public void onGotAuthorizationCode(String code) {
		// The code and the app key go to the token request, whose result comes back to
		// onGotTokenInfo because this activity is the listener.
		mTokenTask = TokenInfoTask.newInstance();
		mTokenTask.doRequest(this, code, Matrix.getAppKey(this), this);
		
	}
	@Override
	public void onGotError(int error) {
	}
	
	@Override
	public void onGotUserInfo(QihooUserInfo userInfo) {
		if (userInfo != null && userInfo.isValid()) {
			//TODO　获取到用户信息
	        Log.d("onGotUserInfo", "Get user info success!");	        
		} else {
	        Log.d("onGotUserInfo", "Get user info failed!");
		}
	}
	
	@Override
	public void onGotTokenInfo(TokenInfo tokenInfo) {
		// TODO　获取到Token信息
		if (tokenInfo != null) {
	        Log.d("onGotTokenInfo", "Get token info success!");
	        mUserInfoTask = QihooUserInfoTask.newInstance();
			mUserInfoTask.doRequest(this, tokenInfo.getAccessToken(), Matrix.getAppKey(this), this);
		}
	}
    /**
     * "which" 1 starts polling until the exit dialog settles, "which" 2 finishes at once, and any
     * other value does nothing.
     */
    private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		private boolean mHaveShowedChooser;
		private int mTestIfTopChooserCount;
		// Re-posts itself every 200 ms until canDoGameKillProcessExit returns true.
		private Runnable mTestIfTopChooser = new Runnable() {
			
			@Override
			public void run() {
				if (canDoGameKillProcessExit()) {
					doGameKillProcessExit();
				} else {
					mHandler.postDelayed(mTestIfTopChooser, 200);
				}
			}
		};

		@Override
		public void onFinished(String data) {
			Log.d("MainActivity", "mQuitCallback, data is " + data);
			
			JSONObject json;
			try {
				json = new JSONObject(data);
				// optInt defaults to -1, so a result without "which" matches neither case.
				int which = json.optInt("which", -1);
				switch (which) {
				case 1: // 显示360SDK退出框
					// The poll state is reset so that each quit dialog starts counting from zero.
					mHaveShowedChooser = false;
					mTestIfTopChooserCount = 0;
					mHandler.post(mTestIfTopChooser);
					break;
				case 2: // 关闭游戏进程
					doGameKillProcessExit();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    }
		
		// Looks at the package of the top task's top activity; "android" is read as the system
		// chooser being on top. If the chooser is never seen, the checks at counts 0, 1 and 2
		// return false and the fourth check (count 3 > 2) returns true, about 600 ms after the
		// first post. Once the chooser has been seen, the method returns true only after it leaves
		// the top, and polling continues for as long as it stays there.
		private boolean canDoGameKillProcessExit() {
			boolean isCurrTopChooser = false;
			String topPkgName = "";
			ActivityManager am = (ActivityManager) MainActivity.this.getSystemService(Context.ACTIVITY_SERVICE); // 获得当前正在运行的Activity列表
			// Asks for a single task, the one in front.
			final List<RunningTaskInfo> taskinfos = am.getRunningTasks(1);// 获得正在运行的Activity
			if (taskinfos != null) {
				RunningTaskInfo taskinfo = taskinfos.get(0);
				if (taskinfo != null) {
					ComponentName topActivity = taskinfo.topActivity;
					if (topActivity != null) {
						topPkgName = topActivity.getPackageName();
					}
				}
			}
			Log.d("MainActivity", "topPkgName = " + topPkgName);
			isCurrTopChooser = "android".equals(topPkgName);
			Log.d("MainActivity", "isCurrTopChooser = " + isCurrTopChooser);
			if (isCurrTopChooser) {
				mHaveShowedChooser = true;
			}
			if (mTestIfTopChooserCount > 2 && !mHaveShowedChooser) {
				return true;
			}
			mTestIfTopChooserCount++;
			Log.d("MainActivity", "mTestIfTopChooserCount = " + mTestIfTopChooserCount);
			Log.d("MainActivity", "mHasShowChooser = " + mHaveShowedChooser);
			if (mHaveShowedChooser) {
				if (!isCurrTopChooser) {
					return true;
				}
			}
			return false;
		}

		// Only finishes this activity and sets the flag; it does not end the process itself.
		private void doGameKillProcessExit() {
			Log.d("MainActivity", "doGameKillProcessExit");
			MainActivity.this.finish();
			mShouldGameKillProcessExit = true;
		}
	};
	protected void doSdkQuit() {
		Intent intent = getQuitIntent(mIsLandScape);
		Matrix.invokeActivity(this, intent, mQuitCallback);
	}

	private Intent getQuitIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 9);
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	/**
	 * function_code and login_bg_transparent are added after getPayIntent returns, so they are set
	 * even when a subclass overrides getPayIntent.
	 */
	public void doSdkPay(){
		Intent intent = getPayIntent(mIsLandScape);
		intent.putExtra("function_code", 2);
		intent.putExtra("login_bg_transparent", false);
		Matrix.invokeActivity(this, intent, mPayCallback);
	}
	/**
	 * Copies the fields into a QihooPayInfo and reads them back through its getters into the
	 * extras. The server ID travels as "app_ext_1" and the goods ID as "app_ext_2".
	 */
	protected Intent getPayIntent(boolean isLandScape) {
		Bundle bundle = new Bundle();
		QihooPayInfo pay = new QihooPayInfo();
		// Logs only whether a token is present, not its value.
		Log.d(TAG,"mAccessToken" + " set = " + !TextUtils.isEmpty(mAccessToken));
		Log.d(TAG,"mServerID" + " = " + mServerID);
		Log.d(TAG,"mGoodsID" + " = " + mGoodsID);
		Log.d(TAG,"mAppName" + " = " + mAppName);
		Log.d(TAG,"mOrderID" + " = " + mOrderID);
		Log.d(TAG,"mUserID" + " = " + mUserID);
		Log.d(TAG,"mUserName" + " = " + mUserName);
		Log.d(TAG,"mRate" + " = " + mRate);
		Log.d(TAG,"mNotifyURL" + " = " + mNotifyURL);
		Log.d(TAG,"mProductID" + " = " + mProductID);
		Log.d(TAG,"mProductName" + " = " + mProductName);
		Log.d(TAG,"m360AccountID" + " = " + m360AccountID);
		Log.d(TAG,"mAmount" + " = " + mAmount);
		
		pay.setAccessToken(mAccessToken);
		pay.setAppExt1(mServerID); //透传参数1
		pay.setAppExt2(mGoodsID); //透传参数2
		pay.setAppName(mAppName);
		pay.setAppOrderId(mOrderID); //生成好的订单号
		pay.setAppUserId(mUserID); //游戏中该用户ID
		pay.setAppUserName(mUserName);
		pay.setExchangeRate(mRate);  //人民币兑换游戏币比例, 如 10, 20 
		pay.setNotifyUri(mNotifyURL); //应用服务器在订单完成后接收360服务器通知的地址
		pay.setMoneyAmount(mAmount);  //单位:人民币 (Yuan)
		pay.setProductId(mProductID);
		pay.setProductName(mProductName);
		pay.setQihooUserId(m360AccountID);  //用户在360中的ID，已通过登录接口返回
		
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("access_token", pay.getAccessToken());
		bundle.putString("qihoo_user_id", pay.getQihooUserId()); //user_id
		bundle.putString("amount", pay.getMoneyAmount()); //单位:人民币(Yuan)，最小单位是"分"，所以请填写"0.01", "1.00", "1.10" 这样的数值
		bundle.putString("rate", pay.getExchangeRate()); //人民币与游戏币的兑换比例，例如：1人民币=10游戏币。请确保最小兑换比例是1元也可以兑换1个游戏币。
		bundle.putString("product_name", pay.getProductName()); //商品名称
		bundle.putString("product_id", pay.getProductId()); 
		bundle.putString("notify_uri", pay.getNotifyUri());  //您的服务器回调，必须是有公网地址的服务器才可以接收到360服务器通知
		bundle.putString("app_name", pay.getAppName()); //应用名称
		bundle.putString("app_user_name", pay.getAppUserName()); //游戏中的用户名
		bundle.putString("app_user_id", pay.getAppUserId()); //APP中的用户ID
		bundle.putString("app_ext_1", pay.getAppExt1()); //透传参数
		bundle.putString("app_ext_2", pay.getAppExt2()); //透传
		bundle.putString("app_order_id", pay.getAppOrderId()); //订单ID
		
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
    protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            Log.d("MainActivity", "mPayCallback, data is " + data);
            try {
                JSONObject jsonRes = new JSONObject(data);
                int errorCode = jsonRes.getInt("error_code");
                UnityPlayer.UnitySendMessage("AndroidHelper", "Android360PayforDiamondResult", String.valueOf(errorCode));
                switch (errorCode) {
                case 0: // 支付成功
                	String errorMsg_0 = jsonRes.getString("error_msg");
                    break;
                case 1: // 支付取消
                	String errorMsg_1 = jsonRes.getString("error_msg");
                    break;
                case -1: // 支付失败
                	String errorMsg_2 = jsonRes.getString("error_msg");
                    break;
                case -2: // 支付进行中
                	String errorMsg_3 = jsonRes.getString("error_msg");
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
	/**
	 * Uses the account ID stored by set360AccountID, so that setter must have run first.
	 */
	protected void doSdkRealNameRegister() {
		Intent intent = getRealNameRegisterIntent(mIsLandScape, true, m360AccountID);
		Matrix.invokeActivity(this, intent, mRealNameRegisterCallback);
	}

	private Intent getRealNameRegisterIntent(boolean isLandScape, boolean isBgTransparent, String qihooUserId) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putBoolean("login_bg_transparent", isBgTransparent);  ///< 用户实名注册悬浮窗界面透明
		bundle.putString("qihoo_user_id", qihooUserId);
		bundle.putInt("function_code", 10);  ///< 10表示实名注册
		
		Intent intent = new Intent(this, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	  private IDispatcherCallback mRealNameRegisterCallback = new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {
				if(data!=null){
					UnityPlayer.UnitySendMessage("AndroidHelper", "Android360FinishRegister", "");
					Log.d("MainActivity", "mRealNameRegisterCallback, data is " + data);
				}
			};
	    };
		/**
		 * Uses Matrix.execute rather than invokeActivity. The ID and token come from the setters,
		 * not from the login chain.
		 */
		protected void doAntiAddictionQuery() {
			// 使用用户登录成功返回的用户ID 和accesstoken
			String access_token = mAccessToken;
			String qihoo_userid = m360AccountID;
			Intent intent = getAntiAddictionIntent(qihoo_userid, access_token);
			Matrix.execute(MainActivity.this, intent,
					new IDispatcherCallback() {
						@Override
						public void onFinished(String data) {
							if(data!=null){
								try {
									JSONObject resultJson = new JSONObject(data);
									int errorCode = resultJson.getInt("error_code");
									// On success, the first entry of content.ret supplies
									// "status", which Unity receives as FinishQuery. A nonzero
									// error_code, or an empty ret array that throws JSONException,
									// sends nothing to Unity.
									if (errorCode == 0) {
										// 错误码为0表示成功，成功后会有查询内容
										JSONArray tempArray = resultJson.getJSONObject("content").getJSONArray("ret");// 返回错误码为0(成功)并且可以获取到对应的数据
										Log.d("MainActivity","ret data = " + tempArray);
										int state = tempArray.getJSONObject(0).getInt("status");// 获取实名认证返回的具体id状态
										UnityPlayer.UnitySendMessage("AndroidHelper", "FinishQuery", String.valueOf(state));
										Log.d("MainActivity","status = " + state);
										switch (state) {
										default:
											break;
										}
									}
								}catch (JSONException e) {
									e.printStackTrace();
								}
								Log.d("demo,anti-addiction query result = " , data);
							}
						}
					});
		}
		/**
		 * Unlike the other intent builders, this one adds no orientation extra.
		 */
		private Intent getAntiAddictionIntent(String qihoo_userid, String access_token) {
			Bundle bundle = new Bundle();
			bundle.putString("access_token", access_token);
			bundle.putString("qihoo_user_id", qihoo_userid);
			bundle.putInt("function_code", 11); //11表示防沉迷查询接口
			Intent intent = new Intent(this, ContainerActivity.class);
			intent.putExtras(bundle);
			return intent;
		}
}
