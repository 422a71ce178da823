/*
 * Static logger for the shell. Each record becomes one text line: class`method`content for info,
 * debug and warn, and a full record from LogUtil.formatLogMessage for errors, with stack traces
 * joined by <br>. dispatchLog sends the line to the plugin manager's log dispatcher when one
 * exists. Otherwise, or when dispatching fails or is re-entered, it prints the line to Logcat
 * (only with debug enabled) and appends it to the shelllog file. The directory must be set through
 * setLogDirectory before file output happens.
 */
package cn.uc.gamesdk.sa.log;

import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.util.Assertions;
import cn.uc.gamesdk.sa.util.FileUtil;
import cn.uc.gamesdk.sa.util.LogUtil;
import cn.uc.gamesdk.sa.util.StringUtil;
import cn.uc.gamesdk.sa.iface.IDispatcher;
import cn.uc.gamesdk.sa.loader.PluginManager;

import java.io.File;

/**
 * 静态的日志类
 * <p/>
 * - 有日志分发器时，交给分发器处理
 * - 否则写入到Logcat和本地文件中
 */
public class ShellLogger {
    private static final String TAG = "ucgamesasdk_shell";

    private static final int LEVEL_INFO = 1;
    private static final int LEVEL_DEBUG = 2;
    private static final int LEVEL_WARN = 3;
    private static final int LEVEL_ERROR = 4;
    private static final String LOG_FILE_NAME = "shelllog";

    /**
     * Stays empty until setLogDirectory runs; writeToFile drops records while it is empty.
     */
    private static String logDirectory = "";
    private static boolean debugEnabled = false;
    /**
     * Set while a record is being handed to the dispatcher, so a log call made from inside the
     * dispatcher goes to Logcat and the file instead of recursing.
     */
    private static boolean dispatching = false;

    public static void setLogDirectory(String dir) {
        logDirectory = dir;
        // The directory is created before the separator is appended, and afterwards the value ends
        // in the separator. For example, /data/logs becomes /data/logs/ and the file is
        // /data/logs/shelllog.
        FileUtil.ensureDirectory(logDirectory);
        if (!logDirectory.endsWith(File.separator)) {
            logDirectory += File.separator;
        }
    }

    public static void setDebugEnabled(boolean logDebug) {
        debugEnabled = logDebug;
    }

    public static void info(String className, String methodName, String content) {
        formatAndLog(LEVEL_INFO, className, methodName, content, null);
    }

    public static void debug(String className, String methodName, String content) {
        formatAndLog(LEVEL_DEBUG, className, methodName, content, null);
    }

    public static void warn(String className, String methodName, String content) {
        warnWithException(className, methodName, content, null);
    }

    public static void warnWithException(String className, String methodName,
                                         String content, Exception warn) {
        formatAndLog(LEVEL_WARN, className, methodName, content, warn);
    }

    public static void logError(String className,String methodName,String logkit,
                                String content,Exception exception, int assertLevel) {

        // A stack trace is joined to existing content with <br>, or replaces the content when it
        // is empty.
        if (null != exception) {
            if (!StringUtil.isEmpty(content)) {
                content += "<br>"
                        + LogUtil
                        .getStackTraceHtml(exception);
            }else {
                content = LogUtil.getStackTraceHtml(exception);
            }

        }

        // logFrom is fixed to GameSdk, and csid and user id are left empty.
        content = LogUtil
                .formatLogMessage(className,methodName,assertLevel,logkit,content,"GameSdk","","");
        dispatchLog(LEVEL_ERROR,content);
    }

    private static void formatAndLog(int logLevel, String className, String methodName,
                                     String content, Exception exception) {

        if (null != exception) {
            if (!StringUtil.isEmpty(content)) {
                content += "<br>"
                        + LogUtil
                        .getStackTraceHtml(exception);
            } else {
                content = LogUtil.getStackTraceHtml(exception);
            }
        }

        // Null class or method names become empty fields; for example, (null, run, x) gives
        // `run`x.
        content = String.format("%s`%s`%s",
                (className == null) ? "" : className,
                (methodName == null) ? "" : methodName,
                content);

        dispatchLog(logLevel, content);
    }

    private static void dispatchLog(int logLevel, String content) {

        if (dispatching) {
            // 重复进入做保护，避免死循环
            printToLogcat(logLevel, content);
            writeToFile(content);
        } else {
            dispatching = true;
            try {

                IDispatcher dispatcher = PluginManager.getInstance()
                        .getLogDispatcher();

                if (null == dispatcher) {
                    printToLogcat(logLevel, content);
                    writeToFile(content);
                } else {
                    Bundle requestData = new Bundle();
                    requestData.putString("log_tag", TAG);
                    requestData.putString("log_content", content);

                    // Levels map to the commands log_i, log_d, log_w and log_e; unknown levels
                    // fall back to log_i.
                    String command = commandName(logLevel);
                    dispatcher.invoke(command, requestData, null, null);
                }
                // Cleared on success as well as in the catch, so a later call can dispatch again.
                dispatching = false;
            } catch (Throwable e) {
                // 调用dispatcher失败时清除标记，下次可再尝试分发
                dispatching = false;
                printToLogcat(logLevel, content);
                writeToFile(content);
            }

        }
    }

    private static void printToLogcat(int level, String content) {

        if (!debugEnabled) {
            return;
        }

        // Logcat gets real line breaks, while the file keeps the <br> markers.
        String msg = content.replace("<br>", "\n");

        switch (level) {
            case LEVEL_INFO:
                Log.i(TAG, msg);
                break;

            case LEVEL_DEBUG:
                Log.d(TAG, msg);
                break;

            case LEVEL_WARN:
                Log.w(TAG, msg);
                break;

            case LEVEL_ERROR:
                Log.e(TAG, msg);
                break;

            default:
                break;
        }
    }

    private static void writeToFile(String content) {

        Assertions.check((logDirectory != null) && (!logDirectory.isEmpty()));
        if ((logDirectory == null) || (logDirectory.isEmpty())) {
            return;
        }

        String logFilePath = logDirectory + LOG_FILE_NAME;
        // Adds a newline unless the record already ends with one, so each record takes its own
        // line.
        if (!content.endsWith("\n") && !content.endsWith("\r\n")) {
            content += "\n";
        }

        // getBytes uses the platform default charset.
        byte[] bytes = content.getBytes();
        boolean result = FileUtil.appendBytes(logFilePath, bytes);
        Assertions.check(result);
    }

    private static String commandName(int logLevel) {

        String command = "log_i";
        switch (logLevel) {
            case LEVEL_INFO:
                command = "log_i";
                break;

            case LEVEL_DEBUG:
                command = "log_d";
                break;

            case LEVEL_WARN:
                command = "log_w";
                break;

            case LEVEL_ERROR:
                command = "log_e";
                break;

            default:
                break;
        }

        return command;
    }

}
