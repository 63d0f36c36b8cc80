package io.a.a.a;

/**
 * A leveled logger: a(tag, priority) says whether a level passes; the others log or check a level.
 */
public interface l {

	boolean a(String tag, int priority);

	void a(String tag);

	void b(String tag);

	void c(String tag);

	void a(String tag, String message);

	void b(String tag, String message);

	void c(String tag, String message);

	void d(String tag, String message);

	void a(String tag, String message, Throwable throwable);

	void b(String tag, String message, Throwable throwable);
}
