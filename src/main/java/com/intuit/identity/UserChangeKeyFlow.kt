package com.intuit.identity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map [IdentityClient.UserChangeKey] flow to a flow of [IdentityUser].
 * @param upstream Maps [IdentityClient.UserChangeKey] to a flow of [IdentityUser].
 * @param client Used to create the User object.
 */
internal class UserChangeKeyFlow(
    private val upstream: Flow<IdentityClient.UserChangeKey?>,
    private val client: IdentityClient,
) : Flow<IdentityUser?> {
    /**
     * Generates [IdentityUser] from [IdentityClient.UserChangeKey]
     */
    override suspend fun collect(collector: FlowCollector<IdentityUser?>) {
        // Each call to collect subscribes to upstream again; keys map to users one for one, in
        // order.
        upstream.collect(UserChangeKeyMapCollector(collector, client))
    }
}
