/*
 * Builds the backtick-separated text lines used for log messages, records and heartbeats, and
 * renders exception stack traces as plain text or as <br>-joined text.
 */
package cn.uc.gamesdk.sa.util;

import android.annotation.SuppressLint;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LogUtil {

    private static final String TIME_PATTERN = "yyyy-MM-dd kk:mm:ss.SSS";

    public static String getStackTraceText(Exception exception) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole trace is printed into memory and returned as one string.
        PrintStream ps = new PrintStream(baos);

        exception.printStackTrace(ps);

        return baos.toString();
    }

    public static String getStackTraceHtml(Exception exception) {

        String text = getStackTraceText(exception);
        // Line breaks become <br> and stray carriage returns are dropped, so a\r\nb gives a<br>b.
        String html = text.replace("\n", "<br>");
        html = html.replace("\r", "");
        return html;
    }

    @SuppressLint("DefaultLocale")
    public static String formatRecord(String event, String step, long startTime, String content, String csid, String userId) {

        String text = content == null ? "" : content;
        // Fields are time, event, step, start time and current time in milliseconds, csid, user
        // id and content. Each record ends with CRLF.
        return String.format("%s`%s`%s`%d`%d`%s`%s`%s\r\n",
                StringUtil.formatCurrentTime(TIME_PATTERN),
                event,
                step,
                startTime,
                System.currentTimeMillis(),
                csid,
                userId,
                text);
    }

    @SuppressLint("DefaultLocale")
    public static String formatLogMessage(String className,String methodName,int level,String logkit,String logContent,String logFrom,String csid, String userId) {
        if (logContent == null) {
            logContent = "";
        }

        // The connection-type field comes from the APN name of the shared application context.
        String conntype = CommonUtil.getApnName(AppContextHolder.context);

        // Ten fields, in order: time, class, method, csid, user id, level, logkit, connection
        // type, content and source.
        return String.format("%s`%s`%s`%s`%s`%d`%s`%s`%s`%s",
                StringUtil.formatCurrentTime(TIME_PATTERN),
                className,
                methodName,
                csid,
                userId,
                level,
                logkit,
                conntype,
                logContent,
                logFrom);
    }

    public static String formatHeartbeat(String business, String logTime, String csid, String userId, int heartbeatInterval) {
        // Leaves three empty fields between business and csid; for example, (b, t, c, u, 30) gives
        // t`b````c`u`tl:30.
        return String.format("%s`%s````%s`%s`tl:%s", logTime, business, csid, userId, heartbeatInterval);
    }
}
