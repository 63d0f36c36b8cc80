package io.a.a.a;

/**
 * A leveled logger: isLoggable(tag, priority) says whether a level passes; the others log or check a level.
 */
public interface Logger {

	boolean isLoggable(String tag, int priority);

	void checkDebug(String tag);

	void checkDebugLevel(String tag);

	void checkVerboseLevel(String tag);

	void i(String tag, String message);

	void w(String tag, String message);

	void e(String tag, String message);

	void log(String tag, String message);

	void w(String tag, String message, Throwable throwable);

	void e(String tag, String message, Throwable throwable);
}
