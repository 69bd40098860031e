/*
 * Suspends collecting showSignInUp, passing each fragment to a FragmentCollector.
 */
package com.intuit.identity.partnerauth

internal suspend fun PartnerSignInActivity.collectFragments() {
    this.viewModel
        .showSignInUp
        .collect(FragmentCollector(this))
}
