/*
 * Saves and reads two registration flags; each save has a matching getter.
 */
package com.dalvirex.core.presentation.domain.repository

interface RegisInfoRepository {
    fun saveIsCurrentSeasonRegis(isCurrentSeasonRegis: Boolean)
    fun getIsCurrentSeasonRegis(): Boolean
    fun saveIsLastPhaseRegis(isLastPhaseRegis: Boolean)
    fun getIsLastPhaseRegis(): Boolean
}
