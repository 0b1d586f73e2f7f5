// Stand-in for Play Services' API client (stubs/): connecting succeeds when a network is reachable.
package com.google.android.gms.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class GoogleApiClient {

	private boolean connected;

	/** Connects when a network is reachable; tells whether it did. */
	public boolean connect(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Synchronous here; the real client connects asynchronously.
		connected = network != null && network.isConnected();
		return connected;
	}

	public void disconnect() {
		connected = false;
	}

	/** Whether the client is connected. */
	public boolean d() {
		return connected;
	}
}
