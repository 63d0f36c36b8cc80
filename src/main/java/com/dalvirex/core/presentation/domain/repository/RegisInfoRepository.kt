package com.dalvirex.core.presentation.domain.repository

interface RegisInfoRepository {
    fun saveIsCurrentSeasonRegis(isLastRegis: Boolean)
    fun getIsCurrentSeasonRegis(): Boolean
    fun saveIsLastPhaseRegis(isCurrentRegis: Boolean)
    fun getIsLastPhaseRegis(): Boolean
}
