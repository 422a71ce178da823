package cn.uc.gamesdk.sa.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {

    /** Trims each string of the array in place and returns the array. */
    public static String[] trimAll(String[] strings) {
        for (int i = 0; i < strings.length; i++) {
            strings[i] = strings[i].trim();
        }
        return strings;
    }

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static String formatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
