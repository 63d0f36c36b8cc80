package io.a.a.a;

import android.util.Log;

public final class DefaultLogger implements Logger {

	private int logLevel;

	/**
	 * Threshold Log.DEBUG lets debug and above pass. The byte form raises it to Log.INFO, so debug then passes
	 * only if Log.isLoggable allows it.
	 */
	public DefaultLogger() {
		logLevel = Log.DEBUG;
	}

	public DefaultLogger(byte ignored) {
		logLevel = Log.INFO;
	}

	/**
	 * Either the threshold or the platform's per-tag setting can enable a level. With threshold Log.DEBUG,
	 * Log.VERBOSE passes only through Log.isLoggable.
	 */
	@Override
	public final boolean isLoggable(String tag, int priority) {
		return logLevel <= priority || Log.isLoggable(tag, priority);
	}

	// Only checks the debug level; nothing is written
	@Override
	public final void checkDebug(String tag) {
		isLoggable(tag, Log.DEBUG);
	}

	@Override
	public final void w(String tag, String message, Throwable throwable) {
		if (isLoggable(tag, Log.WARN)) {
			Log.w(tag, message, throwable);
		}
	}

	@Override
	public final void e(String tag, String message, Throwable throwable) {
		if (isLoggable(tag, Log.ERROR)) {
			Log.e(tag, message, throwable);
		}
	}

	@Override
	public final void w(String tag, String message) {
		w(tag, message, null);
	}

	@Override
	public final void e(String tag, String message) {
		e(tag, message, null);
	}

	// Only checks the debug level; nothing is written
	@Override
	public final void checkDebugLevel(String tag) {
		isLoggable(tag, Log.DEBUG);
	}

	// Only checks the verbose level; nothing is written
	@Override
	public final void checkVerboseLevel(String tag) {
		isLoggable(tag, Log.VERBOSE);
	}

	@Override
	public final void i(String tag, String message) {
		if (isLoggable(tag, Log.INFO)) {
			Log.i(tag, message, null);
		}
	}

	/**
	 * Same gate as the info overload, but goes through Log.println, which takes no throwable.
	 */
	@Override
	public final void log(String tag, String message) {
		if (isLoggable(tag, Log.INFO)) {
			Log.println(Log.INFO, tag, message);
		}
	}
}
