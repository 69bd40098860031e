/*
 * Swaps each emitted fragment into the activity's fragment container, replacing the current one.
 * Unlike FragmentCollector, it leaves the progress bar's visibility as it is.
 */
package com.intuit.identity.partnerauth

import androidx.fragment.app.Fragment
import com.intuit.spc.authorization.R
import kotlinx.coroutines.flow.FlowCollector

internal class FragmentReplaceCollector(private val activity: PartnerSignInActivity): FlowCollector<Fragment> {
    override suspend fun emit(value: Fragment) {
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.authorization_client_activity_fragment_container, value)
            .commit()
    }
}
