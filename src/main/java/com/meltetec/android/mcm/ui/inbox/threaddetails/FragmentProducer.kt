/*
 * Wraps a fragment as a function returning that same fragment on every call.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import androidx.fragment.app.Fragment

internal class FragmentProducer (private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
