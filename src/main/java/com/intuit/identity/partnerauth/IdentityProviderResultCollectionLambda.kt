/*
 * Suspends collecting resultFlow, passing each result to an IdentityProviderResultCollector.
 */
package com.intuit.identity.partnerauth

internal suspend fun PartnerSignInActivity.collectIdentityProviderResults() {
    this.viewModel
        .resultFlow
        .collect(IdentityProviderResultCollector(this))
}
