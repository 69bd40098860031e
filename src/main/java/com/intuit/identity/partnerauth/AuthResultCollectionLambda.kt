/*
 * Suspends collecting the view model's authResultFlow, passing each value to an
 * AuthResultCollector.
 */
package com.intuit.identity.partnerauth

internal suspend fun PartnerSignInActivity.collectAuthResults() {
    this.viewModel
        .authResultFlow
        .collect(AuthResultCollector(this))
}
