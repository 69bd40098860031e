/*
 * Supplies the host activity's default ViewModel factory when invoked; calling it while the
 * fragment is detached throws IllegalStateException from requireActivity.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
