package com.intuit.identity.partnerauth

/**
 * Collects [PartnerSignInViewModel.showWelcomeBack], handing each emitted fragment to a
 * [FragmentReplaceCollector].
 */
internal class ShowWelcomeBackCollection(
    private val activity: PartnerSignInActivity
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled. Each call gets a
     * fresh collector.
     */
    suspend fun collectWelcomeBack() {
        activity.viewModel.showWelcomeBack.collect(FragmentReplaceCollector(activity))
    }
}
