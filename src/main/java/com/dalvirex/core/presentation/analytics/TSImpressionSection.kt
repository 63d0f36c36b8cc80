/*
 * Lists section keys, each paired with its lowercase snake_case string in default.
 */
package com.dalvirex.core.presentation.analytics

enum class TSImpressionSection(val default: String) {
    SUGGESTED_SEARCH("suggested_search")
}
