/*
 * Persists two registration flags, current-season and last-phase, as booleans in the shared
 * preferences held by SharePrefs. Each flag has its own fixed key, shared by its save and get
 * methods.
 */
package com.dalvirex.core.presentation.data.repository

import androidx.core.content.edit
import com.dalvirex.core.di.SharePrefs
import com.dalvirex.core.presentation.domain.repository.RegisInfoRepository

class RegisInfoRepositoryImpl(private val prefs: SharePrefs) : RegisInfoRepository {
    override fun saveIsCurrentSeasonRegis(isCurrentSeasonRegis: Boolean) {
        prefs.sharedPreferences.edit { putBoolean("IS_CURRENT_SEASON_REGIS_KEYS", isCurrentSeasonRegis) }
    }

    override fun getIsCurrentSeasonRegis(): Boolean {
        // Returns false when the flag was never saved, so an unset flag reads the same as a saved
        // false.
        return prefs.sharedPreferences.getBoolean("IS_CURRENT_SEASON_REGIS_KEYS", false)
    }

    override fun saveIsLastPhaseRegis(isLastPhaseRegis: Boolean) {
        prefs.sharedPreferences.edit { putBoolean("IS_LAST_PHASE_REGIS_KEYS", isLastPhaseRegis) }
    }

    override fun getIsLastPhaseRegis(): Boolean {
        return prefs.sharedPreferences.getBoolean("IS_LAST_PHASE_REGIS_KEYS", false)
    }

}
