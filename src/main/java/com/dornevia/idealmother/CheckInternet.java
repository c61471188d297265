/*
 * Reports whether the device has a connected active network by asking the system connectivity
 * service; HomeActivity uses it to warn when offline.
 */
package com.dornevia.idealmother;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckInternet {
    // check internet connection


    public static boolean checkConn(Context ctx)
    {
        boolean cn = false;
        ConnectivityManager conMgr =  (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        // No active network at all counts as offline.
        if ((networkInfo != null) && (networkInfo.isConnected()))//if device is connected
            cn = true;
        else
            cn = false;

        return cn;
    }
}
