/* Stand-in for the StartApp ad SDK, which can't be had here: it shows no ad and uses no network,
 * it only logs what the app tells it, under the tag "StartAppAd". */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppAd {
	
	private static final String TAG = "StartAppAd";
	
	public StartAppAd(Activity activity) { }
	
	public static void init(Activity activity, String developerId, String appId) {
		Log.i(TAG, "init " + developerId + " " + appId);
	}
	
	public void onResume() {
		Log.i(TAG, "onResume");
	}
	
	public void onPause() {
		Log.i(TAG, "onPause");
	}
	
	public void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}
	
}
