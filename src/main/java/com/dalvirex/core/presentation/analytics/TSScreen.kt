/*
 * Names the screens reported to the tracking service. withView and withClick each take one, and
 * Builder.track sends its default string as the view.
 */
package com.dalvirex.core.presentation.analytics

/**
 * Each constant carries its lowercase snake_case string in default, e.g. "home_profile".
 */
enum class TSScreen(val default: String) {
    /**
     * Changing a string changes the screen name that every later event reports.
     */
    HOME("home"),
    HOME_PROFILE("home_profile"),
    HOME_INFORMATION("home_information"),
    HOME_INFORMATION_UPLOAD("home_information_upload"),
    HOME_RANKING("home_ranking"),
    HOME_ACTIVITY("home_activity"),
    HOME_ACTIVITY_CATEGORY("home_activity_category"),
    HOME_ACTIVITY_DETAIL("home_activity_detail"),
    HOME_ACTIVITY_UPLOAD("home_activity_upload"),
    PROFILE_MEMBER("profile_member"),
    PROFILE_TRACKING("profile_tracking"),
    EDIT_PROFILE("edit_profile"),
    SETTING("setting"),
    CONTACT_US("contact_us"),
    REDEEM("redeem"),
    REDEEM_DETAIL("redeem_detail"),
    REDEEM_CART("redeem_cart"),
    REDEEM_SUMMARY("redeem_summary"),
    REDEEM_ADDRESS("redeem_address"),
    REDEEM_HISTORY("redeem_history")
}
