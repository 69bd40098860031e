package com.intuit.identity.appfabric

/**
 * Represents a single performance interaction.
 */
interface IntuitIdentityPerformanceInteraction {
    /** An interaction of this type starts. */
    fun commence(interactionType: IntuitIdentityPerformanceInteractionType)

    /** The interaction that started last ends, with the error that ended it, if any. */
    fun complete(error: Exception? = null)
}
