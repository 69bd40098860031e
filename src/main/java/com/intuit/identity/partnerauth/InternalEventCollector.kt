/*
 * Routes internal identity events. A sign-in or sign-up success asks the view model to create an
 * account link if required. A request to switch between sign-in and sign-up asks it to show the
 * other fragment.
 */
package com.intuit.identity.partnerauth

import com.intuit.identity.InternalEvent
import kotlinx.coroutines.flow.FlowCollector

internal class InternalEventCollector(private val activity: PartnerSignInActivity): FlowCollector<InternalEvent> {
    override suspend fun emit(value: InternalEvent) {
        // Any other event type falls to the empty else branch and is ignored.
        when (value) {
            is InternalEvent.SignIn.Success -> activity.viewModel.createAccountLinkIfRequired()
            is InternalEvent.SignUp.Success -> activity.viewModel.createAccountLinkIfRequired()
            is InternalEvent.SignUp.SignInRequested -> activity.viewModel.showSignInFragment()
            is InternalEvent.SignIn.SignUpRequested -> activity.viewModel.showSignUpFragment()
            else -> {}
        }
    }
}
