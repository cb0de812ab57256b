/*
 * Reports whether the device currently has an active, available network connection, using the
 * system connectivity service.
 */
package com.zendeza.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {
    /**
     * 判断网络状态
     *
     * @return true为有网，false位无网络
     */

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            return false;
        } else {
            // The result is false when there is no active network or it is not available, and also
            // when the connectivity service is missing.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
            return false;
        }
    }
}
