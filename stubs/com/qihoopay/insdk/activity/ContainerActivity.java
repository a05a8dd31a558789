/*
 * Stand-in for the 360 game SDK's screen activity: it shows nothing, and Matrix answers for it.
 */
package com.qihoopay.insdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
