package cn.uc.gamesdk.sa.util;

import android.content.Context;

/**
 * Holds the application context that UCGameSdk.init stores; null until then.
 */
public class AppContextHolder {

    public static Context context = null;
}
