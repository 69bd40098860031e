/*
 * Wraps an upstream flow so that collectors see only its challenge-required auth results.
 */
package com.intuit.identity.partnerauth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Challenge Required Flow
 */
internal class ChallengeRequiredFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {


    /**
     * Collects the challenge required flow.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each call starts a new upstream collection with a new filtering collector.
        upstream.collect(
            ChallengeRequiredCollector(collector)
        )
    }
}
