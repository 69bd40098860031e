package com.meltetec.android.mcm.model

/**
 * Stores (persists) in-app feedback modal related info.
 *
 * @param lastShownModal the previous time that the in-app feedback modal was shown to the user
 * @param neverShowAgain true if the in-app feedback modal should never be shown to the user or false otherwise
 *
 */
data class FeedbackModalUsage(
    val lastShownModal: Long = 0,
    val neverShowAgain: Boolean = false,
    val desiredRepromptTime: Long = 0,
    val triggerActionOccurred: Boolean = false
)
