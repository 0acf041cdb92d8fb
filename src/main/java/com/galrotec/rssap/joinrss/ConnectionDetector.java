/*
 * Reports connectivity by asking ConnectivityManager for the active network on every call, so the
 * answer is never cached.
 */
package com.galrotec.rssap.joinrss;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the phone has a connected network before a form posts or geocodes. */
public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo gives null, which counts as offline. A
        // network that exists but is still connecting also gives false.
        return info != null && info.isConnected();
    }
}
