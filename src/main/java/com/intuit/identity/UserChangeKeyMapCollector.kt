package com.intuit.identity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects emitted values and maps them to a [IdentityUser] object.
 * @param downstream [FlowCollector] responsible for emitting the mapped values.
 * @param client [IdentityClient] used for building the [IdentityUser] object.
 */
internal class UserChangeKeyMapCollector(
    private val downstream: FlowCollector<IdentityUser?>,
    private val client: IdentityClient
) : FlowCollector<IdentityClient.UserChangeKey?> {
    /**
     * Emits a mapped value to the downstream collector.
     * @param value the value to be mapped and emitted.
     * @return Unit
     */
    override suspend fun emit(value: IdentityClient.UserChangeKey?) {
        // A null key, as when the pseudonym or username is missing, maps to a null user instead of
        // being dropped.
        val user = value?.let {
            IdentityUser(
                userIdPseudonym = it.userIdPseudonym,
                username = it.username,
                identityDependencies = client.identityDependencies,
                hydrationFeature = client.hydrationFeature,
                authorizationState = it.authorizationState,
                okHttpClientBuilder = client.configuration.okHttpClientBuilder
            )
        }

        // A new IdentityUser is built for every key, even a repeat, and nulls are forwarded too.
        downstream.emit(user)
    }
}
