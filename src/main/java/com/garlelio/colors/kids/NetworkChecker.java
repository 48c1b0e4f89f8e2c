/*
 * Reports whether the connectivity service's active network exists and is connected.
 */
package com.garlelio.colors.kids;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active, connected network.
 */
class NetworkChecker {
	private final Context context;

	NetworkChecker(Context context_){
		context=context_;
	}

	boolean isConnected(){
		ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info=manager.getActiveNetworkInfo();
		// A null info, meaning no active network, gives false rather than a NullPointerException.
		return info!=null && info.isConnected();
	}
}
