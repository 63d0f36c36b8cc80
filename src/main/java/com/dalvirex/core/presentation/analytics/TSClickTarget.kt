/*
 * Names the elements reported as clicks. TrackingServiceTools.withClick takes one, and its default
 * string reaches TrackingService.track as the target.
 */
package com.dalvirex.core.presentation.analytics

/**
 * Each constant carries its lowercase snake_case string in default, e.g. "home_change_phase".
 */
enum class TSClickTarget(val default: String) {
    /**
     * The strings, not the constant names, are what the tracking service receives.
     */
    HOME_CHANGE_PHASE("home_change_phase"),
    DOWNLOAD_RESULT_BUTTON("download_result_button"),
    HOME_PROFILE_TEAM("home_profile_team"),
    HOME_PROFILE_ACTIVITY("home_profile_activity"),
    HOME_RANKING_MALE("home_ranking_male"),
    HOME_RANKING_FEMALE("home_ranking_female"),
    CONTACT_US_LINE("contact_us_line"),
    CONTACT_US_FACEBOOK("contact_us_facebook"),
    REDEEM_CART_ADD_ITEM("redeem_cart_add_item"),
    REDEEM_CART_EDIT_ITEM("redeem_cart_edit_item")
}
