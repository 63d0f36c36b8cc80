/*
 * Request states; BaseActivity shows its progress dialog only during LOADING.
 */
package com.dalvirex.core.presentation.state

enum class Status {
    LOADING,
    SUCCESS,
    FAILURE,
    INVALID_TOKEN,
    FEATURE_ERROR,
}
