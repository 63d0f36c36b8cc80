package com.dalvirex.core.presentation.analytics

/**
 * The tracking services an event goes to; each constant carries its lowercase string in default.
 */
enum class TSService(val default: String) {
    ALL("all")
}
