package com.dalvirex.mybodytransform.home.presentation.profile

/** The taps of the profile rows; a screen overrides the ones it handles. */
interface ProfileOnClickListener {
    fun onClickPaymentButton() {}
    fun onClickDownloadResultButton() {}
    fun onClickUserInfoEditButton() {}
    fun onClickMemberItem(userId: String) {}
    fun onClickTeamListMoreButton() {}
    fun onClickActivityListMoreButton() {}
    fun onClickTracking() {}
    fun onClickRedeemButton() {}
}
