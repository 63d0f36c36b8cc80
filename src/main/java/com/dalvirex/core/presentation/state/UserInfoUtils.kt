/*
 * Maps stored user codes to display text: gender through string resources, and competition type
 * through fixed English labels.
 */
package com.dalvirex.core.presentation.state

import android.content.Context
import com.dalvirex.core.presentation.R

object UserInfoUtils {

    fun getGenderName(ctx: Context, gender: String): String {
        // Only an exact "M" counts as male; any other value, such as "m", yields the female label.
        return if (gender == "M") {
            ctx.getString(R.string.gender_male)
        } else {
            ctx.getString(R.string.gender_female)
        }
    }

    /**
     * Type 1 picks the label by challengeType and any other type picks it by roleType, so
     * arguments (2, 2, 1) give "Wellness Coach".
     */
    fun getCompetitionTypeName(ctx: Context, competitionType: Int, roleType: Int, challengeType: Int) =
        when (competitionType) {
            1 -> { // Professional
                when (challengeType) {
                    1 -> "Professional Level 1"
                    2 -> "Professional Level 2"
                    else -> "Professional"
                }
            }
            else -> {
                when (roleType) {
                    2 -> "Wellness Coach"
                    else -> "Wellness Challenger"
                }
            }
        }

}
