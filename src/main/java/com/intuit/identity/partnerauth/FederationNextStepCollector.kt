package com.intuit.identity.partnerauth

import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.common.FederationNextStep

import kotlinx.coroutines.flow.FlowCollector

/**
 * Federation Next Step Collector
 */
internal class FederationNextStepCollector(private val downstream: FlowCollector<FederationNextStep>) :
    FlowCollector<Any?> {


    /**
     * Emits the federation next step of a challenge required result, if present.
     */
    override suspend fun emit(value: Any?) {
        (value as AuthResult.ChallengeRequired).federationNextStep?.let {
            // Reached only when federationNextStep is non-null. A ChallengeRequired without one
            // emits nothing, and any other value throws ClassCastException.
            downstream.emit(value = it)
        }
    }
}
