package com.intuit.spc.authorization.ui.challenge

import com.intuit.spc.authorization.analytics.MetricsAttributeName

/**
 * A parent fragment that adds screen attributes to the screen load events of its sub-challenges.
 */
interface ChallengeAnalyticsProvider {
    fun provideAdditionalScreenAttributes(): Map<MetricsAttributeName, String>
}
