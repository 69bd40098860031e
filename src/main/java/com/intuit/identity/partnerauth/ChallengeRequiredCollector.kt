/*
 * Filters the values of an upstream flow and passes only challenge-required auth results on to the
 * wrapped downstream collector.
 */
package com.intuit.identity.partnerauth

import com.intuit.identity.feature.sio.http.AuthResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Challenge Required Collector
 */
internal class ChallengeRequiredCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {


    /**
     * Forwards only challenge required results downstream.
     */
    override suspend fun emit(value: Any?) {
        // Any other value, including null, is dropped without error.
        if (value is AuthResult.ChallengeRequired) {
            downstream.emit(value)
        }
    }
}
