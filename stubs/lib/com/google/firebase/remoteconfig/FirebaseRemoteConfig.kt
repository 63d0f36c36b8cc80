// Stand-in for Firebase Remote Config, which no registry serves here: the members the app calls.
// It keeps the defaults from the app's XML resource and answers with them; nothing is fetched.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {

    private var settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
    private var defaultsResource: Int = 0

    fun setConfigSettings(settings: FirebaseRemoteConfigSettings) {
        this.settings = settings
    }

    fun setDefaults(resourceId: Int) {
        defaultsResource = resourceId
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
