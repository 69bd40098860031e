/*
 * Forwards each identity provider sign-in or sign-up result to the identity client as a completion
 * event, then finishes the activity.
 */
package com.intuit.identity.partnerauth

import com.intuit.identity.IdentityProviderSignInUpResult
import com.intuit.identity.InternalEvent
import kotlinx.coroutines.flow.FlowCollector

internal class IdentityProviderResultCollector(private val activity: PartnerSignInActivity): FlowCollector<IdentityProviderSignInUpResult> {
    override suspend fun emit(value: IdentityProviderSignInUpResult) {
        // The event is emitted before finish so the result leaves the activity before it closes.
        activity.identityClient.internalEvents.tryEmit(InternalEvent.IdentityProviderSignIn.Completed(value))
        activity.finish()
    }
}
