package com.intuit.networking

/**
 * Marks the parts of the network engine that only its own adapters are meant to use.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class InternalIntuitNetworkApi
