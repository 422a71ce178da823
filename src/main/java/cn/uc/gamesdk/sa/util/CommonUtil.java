package cn.uc.gamesdk.sa.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtil {

    /**
     * The active connection's name: the APN of a mobile connection, else its type name; "" for a
     * null context or no connection.
     */
    public static String getApnName(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        return info.getExtraInfo() != null ? info.getExtraInfo() : info.getTypeName();
    }
}
