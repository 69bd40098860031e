/*
 * Waits for the first link-disclosure result from the fragment's view model and passes it to a
 * LinkDisclosureResultHandler.
 */
package com.intuit.identity.partnerauth

import androidx.fragment.app.Fragment
import com.intuit.identity.internal.signinup.creditkarma.CreditKarmaLinkDisclosureFragment
import kotlinx.coroutines.flow.first

internal class LinkDisclosureCollector(
    private val fragment: Fragment,
    private val activity: PartnerSignInActivity
) {
    /**
     * The cast throws ClassCastException for any other fragment type, and because the handler
     * always returns true, first completes after one result.
     */
    suspend fun collect() {
        (fragment as CreditKarmaLinkDisclosureFragment).viewModel.linkDisclosureResult
            .first(predicate = LinkDisclosureResultHandler(activity)::handle)
    }
}
