// Stand-in for Firebase Remote Config's settings (not served by the registry).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long
) {
    /**
     * Negative durations are kept in this stub, unlike Firebase, whose setters throw
     * IllegalArgumentException.
     */
    class Builder {
        private var fetchTimeout = 60L
        private var minimumFetchInterval = 43200L

        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeout = seconds }

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchInterval = seconds }

        fun build() = FirebaseRemoteConfigSettings(fetchTimeout, minimumFetchInterval)
    }
}
