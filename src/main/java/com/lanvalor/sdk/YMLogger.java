package com.lanvalor.sdk;

import android.util.Log;

/**
 * The SDK's log gate. A message reaches android.util.Log when its level is at or above the gate,
 * which starts at Warning.
 */
public class YMLogger {

    /**
     * Ordered by severity, as MraidLogger orders its own. YMRAIDParser picks a level by its index,
     * so reordering changes what ads log at.
     */
    public enum LogLevel {
        Verbose,
        Debug,
        Info,
        Warning,
        Error,
        None
    }

    private static LogLevel logLevel = LogLevel.Warning;

    /**
     * The new gate applies to every later log call in the process. None silences everything.
     */
    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void v(String tag, String message) {
        handleLogMessage(tag, message, LogLevel.Verbose);
    }

    public static void i(String tag, String message) {
        handleLogMessage(tag, message, LogLevel.Info);
    }

    public static void w(String tag, String message) {
        handleLogMessage(tag, message, LogLevel.Warning);
    }

    public static void e(String tag, String message) {
        handleLogMessage(tag, message, LogLevel.Error);
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (isLogged(LogLevel.Error)) {
            Log.e(tag, message, throwable);
        }
    }

    /**
     * A message at level None is never written.
     */
    public static void handleLogMessage(String tag, String message, LogLevel level) {
        if (!isLogged(level)) {
            return;
        }
        switch (level) {
            case Verbose:
                Log.v(tag, message);
                break;
            case Debug:
                Log.d(tag, message);
                break;
            case Info:
                Log.i(tag, message);
                break;
            case Warning:
                Log.w(tag, message);
                break;
            default:
                Log.e(tag, message);
        }
    }

    private static boolean isLogged(LogLevel level) {
        return level != LogLevel.None && level.compareTo(logLevel) >= 0;
    }
}
