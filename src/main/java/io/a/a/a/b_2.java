package io.a.a.a;

import android.util.Log;

public final class b_2 implements l {

	private int a;

	/**
	 * Threshold 3 lets debug and above pass. The byte form raises it to 4, so debug then passes
	 * only if Log.isLoggable allows it.
	 */
	public b_2() {
		a = 3;
	}

	public b_2(byte ignored) {
		a = 4;
	}

	/**
	 * Either the threshold or the platform's per-tag setting can enable a level. With threshold 3,
	 * priority 2 passes only through Log.isLoggable.
	 */
	@Override
	public final boolean a(String tag, int priority) {
		return a <= priority || Log.isLoggable(tag, priority);
	}

	// Only checks the debug level; nothing is written
	@Override
	public final void a(String tag) {
		a(tag, 3);
	}

	@Override
	public final void a(String tag, String message, Throwable throwable) {
		if (a(tag, 5)) {
			Log.w(tag, message, throwable);
		}
	}

	@Override
	public final void b(String tag, String message, Throwable throwable) {
		if (a(tag, 6)) {
			Log.e(tag, message, throwable);
		}
	}

	@Override
	public final void b(String tag, String message) {
		a(tag, message, null);
	}

	@Override
	public final void c(String tag, String message) {
		b(tag, message, null);
	}

	// Only checks the debug level; nothing is written
	@Override
	public final void b(String tag) {
		a(tag, 3);
	}

	// Only checks the verbose level; nothing is written
	@Override
	public final void c(String tag) {
		a(tag, 2);
	}

	@Override
	public final void a(String tag, String message) {
		if (a(tag, 4)) {
			Log.i(tag, message, null);
		}
	}

	/**
	 * Same gate as the info overload, but goes through Log.println, which takes no throwable.
	 */
	@Override
	public final void d(String tag, String message) {
		if (a(tag, 4)) {
			Log.println(4, tag, message);
		}
	}
}
