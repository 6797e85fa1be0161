/*
 * Wraps android.util.Log behind one switch: every method logs only when debug is true, and with
 * debug fixed at false none of them write anything. The one-argument forms log under the "vellara"
 * tag, and the two-argument forms take the tag from the caller.
 */
package com.vellara.android.utils.model;

public final class LogUtils {
    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static final String tag = "vellara";
    /**
     * Because this is a static final false, the compiler drops each if (debug) body, so turning
     * logging on means changing this value and rebuilding.
     */
    private static final boolean debug = false;

    public static void verbose(String msg) {
        if (debug) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (debug) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void info(String msg) {
        if (debug) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void error(String msg) {
        if (debug) {
            android.util.Log.e(tag, msg);
        }
    }

    /**
     * These overloads log under the caller's tag, which shadows the "vellara" field.
     */
    public static void verbose(String tag, String msg) {
        if (debug) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debug) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (debug) {
            android.util.Log.e(tag, msg);
        }
    }
}
