/*
 * Filters messages by a single global level before passing them to android.util.Log, always under
 * the tag MRAID. Each method prints only when the current level's value is less than or equal to
 * the value of the message's own level, and the two-argument forms format the text as [prefix]
 * message. setLevel changes the filter for every caller at once.
 */
package org.lorvira.core.view.internal;

import android.util.Log;

public class MraidLogger {
    /**
     * Defaults to info (3), so info, warning and error messages print while debug messages are
     * suppressed.
     */
    private static LogLevel level = LogLevel.info;

    /**
     * Values rise with severity; none (6) is above every message level, so setLevel(none) silences
     * all output.
     */
    public enum LogLevel {
        verbose(1),
        debug(2),
        info(3),
        warning(4),
        error(5),
        none(6);
        
        private int value;

        private LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static void debug(String message) {
        // With the level set to debug (2) or verbose (1) this prints, since 2 <= 2 and 1 <= 2.
        if (level.getValue() <= LogLevel.debug.getValue()) {
            Log.d("MRAID", message);
        }
    }

    public static void error(String message) {
        if (level.getValue() <= LogLevel.error.getValue()) {
            Log.e("MRAID", message);
        }
    }

    public static void debug(String prefix, String message) {
        if (level.getValue() <= LogLevel.debug.getValue()) {
            Log.d("MRAID", "[" + prefix + "] " + message);
        }
    }

    public static void error(String prefix, String message) {
        if (level.getValue() <= LogLevel.error.getValue()) {
            Log.e("MRAID", "[" + prefix + "] " + message);
        }
    }

    public static void info(String prefix, String message) {
        if (level.getValue() <= LogLevel.info.getValue()) {
            Log.i("MRAID", "[" + prefix + "] " + message);
        }
    }

    public static void warning(String prefix, String message) {
        if (level.getValue() <= LogLevel.warning.getValue()) {
            Log.w("MRAID", "[" + prefix + "] " + message);
        }
    }

    public static void setLevel(LogLevel level) {
        MraidLogger.level = level;
    }

    public static LogLevel getLevel() {
        return level;
    }
}
