/* Stand-in for the StartApp search box SDK, which can't be had here: it shows no search box and uses
 * no network, it only logs what the app tells it, under the tag "StartAppSearch". */
package com.searchboxsdk.android;

import android.app.Activity;
import android.util.Log;

public class StartAppSearch {
	
	private static final String TAG = "StartAppSearch";
	
	public static void init(Activity activity, String developerId, String appId, boolean isTest) {
		Log.i(TAG, "init " + developerId + " " + appId);
	}
	
	public static void showSearchBox(Activity activity, boolean isTest) {
		Log.i(TAG, "showSearchBox");
	}
	
}
