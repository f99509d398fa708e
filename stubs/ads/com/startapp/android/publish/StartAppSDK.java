// Stand-in for the StartApp SDK's initialiser: it registers nothing and makes no network call.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String developerId, String appId) {
	}
}
