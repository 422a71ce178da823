package cn.uc.gamesdk.sa.util;

import android.util.Log;

/**
 * Checks that never throw, since their callers go on after them: a failed check is only reported
 * to logcat. They use android.util.Log, not ShellLogger, which calls them.
 */
public class Assertions {

    private static final String TAG = "ucgamesasdk_assert";

    public static void assertTrue(boolean condition) {
        check(condition);
    }

    public static void check(boolean condition) {
        if (!condition) {
            Log.w(TAG, "check failed", new Throwable());
        }
    }

    public static void checkWithInfo(boolean condition, Object info) {
        if (!condition) {
            Log.w(TAG, "check failed: " + info, new Throwable());
        }
    }

    public static void reportException(Throwable exception) {
        Log.w(TAG, "exception", exception);
    }

    public static void fail(Throwable exception) {
        Log.e(TAG, "failed", exception);
    }
}
