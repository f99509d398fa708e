/*
 * Answers whether the device has an active network that reports itself connected, asking the
 * system connectivity service through the context kept at construction.
 */
package com.jalsato.iskurali;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager baglanti = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ag = baglanti.getActiveNetworkInfo();
		// No active network at all (null) counts as not connected rather than failing.
		return ag != null && ag.isConnected();
	}
}
