/*
 * Displays each emitted fragment. It hides the activity's progress bar, then replaces whatever
 * occupies the shared fragment container with the new fragment.
 */
package com.intuit.identity.partnerauth

import android.view.View
import androidx.fragment.app.Fragment
import com.intuit.spc.authorization.R
import kotlinx.coroutines.flow.FlowCollector

internal class FragmentCollector(private val activity: PartnerSignInActivity): FlowCollector<Fragment> {
    override suspend fun emit(value: Fragment) {
        // The bar is hidden on every emission before the transaction is committed, so it stays
        // hidden once the fragment appears.
        activity.viewBinding
            .progressBar
            .visibility = View.GONE

        //Load the SignIn or SignUp fragment
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.authorization_client_activity_fragment_container, value)
            .commit()
    }
}
