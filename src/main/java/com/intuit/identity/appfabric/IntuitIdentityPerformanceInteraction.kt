package com.intuit.identity.appfabric

/**
 * Represents a single performance interaction.
 */
interface IntuitIdentityPerformanceInteraction
