/*
 * Narrows an upstream flow to the federation next step carried by each challenge-required result,
 * and skips results whose next step is null.
 */
package com.intuit.identity.partnerauth

import com.intuit.identity.feature.sio.http.graphql.models.common.FederationNextStep

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Federation Next Step Flow
 */
internal class FederationNextStepFlow(private val upstream: Flow<Any?>) : Flow<FederationNextStep> {


    /**
     * Collects the federation next step flow.
     */
    override suspend fun collect(collector: FlowCollector<FederationNextStep>) {
        // The collector casts every value to ChallengeRequired, so the upstream must carry only
        // those values, for example a ChallengeRequiredFlow.
        upstream.collect(
            FederationNextStepCollector(collector)
        )
    }
}
