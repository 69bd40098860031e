/*
 * Builds PartnerSignInViewModel instances for a ViewModelProvider, reading the partner ID token,
 * intent feature name, link disclosure behavior and identity provider from the activity's intent
 * extras at creation time.
 */
package com.intuit.identity.partnerauth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.intuit.iip.common.requireStringExtra

internal class PartnerSignInViewModelFactory(
    private val activity: PartnerSignInActivity
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(PartnerSignInViewModel::class.java) ->
                PartnerSignInViewModel(
                    identityClient = activity.identityClient,
                    partnerIdToken = activity.requireStringExtra("ARG_PARTNER_ID_TOKEN").value,
                    intentFeatureName = lazy(IntentFeatureNameExtraProvider(activity,
                        "ARG_INTENT_FEATURE_NAME"
                    )).value,
                    linkDisclosureBehavior = activity.requireStringExtra("ARG_LINK_DISCLOSURE_BEHAVIOR").value,
                    identityProvider = activity.requireStringExtra("ARG_IDENTITY_PROVIDER").value
                ) as T
            else ->  throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
