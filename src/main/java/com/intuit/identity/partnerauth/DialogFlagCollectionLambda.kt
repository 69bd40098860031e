/*
 * Suspends collecting noLinkFoundError, passing each flag to a DialogFlagCollector.
 */
package com.intuit.identity.partnerauth

internal suspend fun PartnerSignInActivity.collectNoLinkFoundErrors() {
    this.viewModel
        .noLinkFoundError
        .collect(DialogFlagCollector(this))
}
