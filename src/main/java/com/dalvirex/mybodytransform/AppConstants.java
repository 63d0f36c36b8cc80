package com.dalvirex.mybodytransform;

/**
 * Shared default for a boolean option; it holds a boxed FALSE, never null.
 */
public final class AppConstants {
    public static final Boolean DEFAULT_FLAG = Boolean.FALSE;
    /** Debug build: BaseApplication plants Timber's debug tree. */
    public static final boolean DEBUG_MODE = true;
}
