package com.dalvirex.core.presentation.state

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Holds the app's remote config, set up in PresentationModules.
 */
class RemoteConfigTools(
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig,
)
