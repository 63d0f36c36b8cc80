/*
 * Callback for redeem item clicks: selecting passes the whole item, editing passes only its id.
 */
package com.dalvirex.mybodytransform.home.presentation.profile.redeem

import com.dalvirex.mybodytransform.home.domain.model.ProfileRedeemUiModel

interface RedeemOnClickListener {
    fun onClickItem(redeemInfo: ProfileRedeemUiModel.RedeemInfo)
    fun onClickEditItem(redeemId: String)
}
