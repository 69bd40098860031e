/*
 * Maps a link-disclosure action to the matching call on the partner sign-in activity's view model.
 */
package com.intuit.identity.partnerauth

import com.intuit.identity.internal.signinup.creditkarma.CreditKarmaLinkDisclosureViewModel

internal class LinkDisclosureResultHandler(
    private val activity: PartnerSignInActivity
) {
    /**
     * Always returns true, so when used as a first predicate, collection stops after the first
     * action, including actions other than Edit and Continue, which do nothing.
     */
    suspend fun handle(action: CreditKarmaLinkDisclosureViewModel.LinkDisclosureResultAction): Boolean {
        when (action) {
            CreditKarmaLinkDisclosureViewModel.LinkDisclosureResultAction.Edit -> activity.viewModel.showSignUpFragment()
            CreditKarmaLinkDisclosureViewModel.LinkDisclosureResultAction.Continue -> activity.viewModel.callPreCreateAccountLinkAction(
                true
            )
            else -> {}
        }
        return true
    }
}
