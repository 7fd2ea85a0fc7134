/*
 * Static wrappers over android.util.Log that all write under one tag and are gated by comparing a
 * level constant with QmSettings.retryCount. Each level has a varargs form joined by joinArgs, a
 * String form and a String-plus-Throwable form. The short names error, info, debug, verbose and
 * warn pull a Throwable out of their arguments and route to those forms. Every method returns the
 * result of the Log call, or -1 when the message is suppressed.
 */
package com.open.ad.polyunion;

import android.util.Log;

public final class Logger {
	public static final String TAG = "cloooud_log";
	
	public static final int LEVEL_NONE = -1;
	public static final int LEVEL_VERBOSE = 1;
	public static final int LEVEL_DEBUG = 2;
	public static final int LEVEL_INFO = 3;
	public static final int LEVEL_WARN = 4;
	public static final int LEVEL_ERROR = 5;

	/**
	 * The threshold is QmSettings.retryCount. Levels at or above it log, so LEVEL_NONE (-1) would
	 * allow every level.
	 */
	public static boolean isLoggable(int logLevel) {
		// Example: with a threshold of 3, info, warn and error messages are logged, while debug
		// and verbose calls return -1.
		return (logLevel >= QmSettings.retryCount);
	}

	/**
	 * Logs the throwable's stack trace with an empty message.
	 */
	public static int logVerboseThrowable(Throwable tr) {
		return logVerbose("", tr);
	}

	public static int logVerbose(Object ...args)	{
		// The verbose family checks LEVEL_DEBUG rather than LEVEL_VERBOSE, so it logs exactly when
		// debug logging does.
		if (!isLoggable(LEVEL_DEBUG)) return -1;
		return logVerbose(joinArgs(args));
	}
	
	public static int logVerbose(String msg) {
		if (!isLoggable(LEVEL_DEBUG)) return -1;
		return Log.v(TAG, msg);
	}

	public static int logVerbose(String msg, Throwable tr) {
		if (!isLoggable(LEVEL_DEBUG)) return -1;
		return Log.v(TAG, msg, tr);
	}

	public static int logDebug(Object ...args)	{
		if (!isLoggable(LEVEL_DEBUG)) return -1;
		// The level is checked before joining, so a suppressed call never builds the string; the
		// String overload then checks the level again.
		return logDebug(joinArgs(args));
	}

	public static int logDebug(String msg) {
		if (!isLoggable(LEVEL_DEBUG)) return -1;
		return Log.d(TAG, msg);
	}

	public static int logDebugThrowable(Throwable tr) {
		return logDebug("", tr);
	}

	public static int logDebug(String msg, Throwable tr) {
		if (!isLoggable(LEVEL_DEBUG)) return -1;
		return Log.d(TAG, msg, tr);
	}

	public static int logInfo(Object ...args)	{
		if (!isLoggable(LEVEL_INFO)) return -1;
		return logInfo(joinArgs(args));
	}

	public static int logInfo(String msg) {
		if (!isLoggable(LEVEL_INFO)) return -1;
		return Log.i(TAG, msg);
	}

	public static int logInfo(String msg, Throwable tr) {
		if (!isLoggable(LEVEL_INFO)) return -1;
		return Log.i(TAG, msg, tr);
	}

	public static int logError(Object ...args)	{
		if (!isLoggable(LEVEL_ERROR)) return -1;
		return logError(joinArgs(args));
	}

	public static int logError(String msg) {
		if (!isLoggable(LEVEL_ERROR)) return -1;
		// Only this overload also needs QmSettings.logEnabled; logError with a Throwable does not
		// check it.
		if(QmSettings.logEnabled) {
			return Log.e(TAG, msg);
		}else{
			return -1;
		}
	}

	public static int logErrorThrowable(Throwable tr) {
		return logError("", tr);
	}

	public static int logError(String msg, Throwable tr) {
		if (!isLoggable(LEVEL_ERROR)) return -1;
		return Log.e(TAG, msg, tr);
	}

    /**
     * Each argument is followed by one space, so ("id", 7) gives "id 7 " with a trailing space,
     * and a null argument prints as "null".
     */
    public static String joinArgs(Object[] args) {
        StringBuilder builder = new StringBuilder();
        for (Object o : args) {
            builder.append(o);
            builder.append(' ');
        }
        return builder.toString();
    }

	public static int logWarn(String msg) {
		if (!isLoggable(LEVEL_WARN)) return -1;
		return Log.w(TAG, msg);
	}

	public static int logWarnThrowable(Throwable tr) {
		return logWarn("", tr);
	}
	public static int logWarn(String msg, Throwable tr) {
		if (!isLoggable(LEVEL_WARN)) return -1;
		return Log.w(TAG, msg, tr);
	}

	/**
	 * Short names used by AdUtil2 and DeviceInfo: the same levels as logError/logInfo/logDebug/logVerbose/
	 * logWarn. The arguments are joined like joinArgs; a Throwable among them is logged with its stack trace.
	 */
	public static int error(Object... args) {
		Throwable tr = findThrowable(args);
		return tr == null ? logError(args) : logError(joinArgs(withoutThrowable(args)), tr);
	}

	public static int info(Object... args) {
		Throwable tr = findThrowable(args);
		return tr == null ? logInfo(args) : logInfo(joinArgs(withoutThrowable(args)), tr);
	}

	public static int debug(Object... args) {
		Throwable tr = findThrowable(args);
		return tr == null ? logDebug(args) : logDebug(joinArgs(withoutThrowable(args)), tr);
	}

	public static int verbose(Object... args) {
		Throwable tr = findThrowable(args);
		return tr == null ? logVerbose(args) : logVerbose(joinArgs(withoutThrowable(args)), tr);
	}

	public static int warn(Object... args) {
		Throwable tr = findThrowable(args);
		// logWarn has no varargs overload, so the arguments are joined here before the call.
		return tr == null ? logWarn(joinArgs(args)) : logWarn(joinArgs(withoutThrowable(args)), tr);
	}

	/**
	 * Info-level line prefixed with its own tag, e.g. log("core", "params ...").
	 */
	public static int log(String tag, String msg) {
		return logInfo("[" + tag + "] " + msg);
	}

	/**
	 * Returns only the first Throwable; withoutThrowable removes every Throwable, so a second one
	 * in the same call is never logged.
	 */
	private static Throwable findThrowable(Object[] args) {
		if (args == null) {
			return null;
		}
		for (Object o : args) {
			if (o instanceof Throwable) {
				return (Throwable) o;
			}
		}
		return null;
	}

	private static Object[] withoutThrowable(Object[] args) {
		java.util.List<Object> rest = new java.util.ArrayList<>();
		for (Object o : args) {
			if (!(o instanceof Throwable)) {
				rest.add(o);
			}
		}
		return rest.toArray();
	}
}
