package com.intuit.identity.partnerauth

import android.view.View
import com.intuit.spc.authorization.R

/**
 * Collects [PartnerSignInViewModel.showCreditKarmaLinkDisclosure].
 *
 * On each emission from the view model's flow this class:
 *  - Hides the progress bar.
 *  - Replaces the fragment container with the emitted fragment.
 */
internal class CreditKarmaLinkDisclosureCollection(
    private val activity: PartnerSignInActivity
) {
    suspend fun collectDisclosure() {
        activity.viewModel.showCreditKarmaLinkDisclosure.collect { fragment ->
            activity.viewBinding.progressBar.visibility = View.GONE

            // replace() drops any fragment already in the container. commit() only schedules the
            // change and throws if the activity state has already been saved.
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.authorization_client_activity_fragment_container, fragment)
                .commit()
        }
    }
}
