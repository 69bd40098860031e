/*
 * View model for the licenses screen. On a row click it opens the library's url through the
 * CustomTabsManager that the fragment passes in, and it keeps no state.
 */
package com.meltetec.android.mcm.ui.settings.licenses

import android.content.Context
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import javax.inject.Inject

internal class LicensesViewModel @Inject constructor() : BaseViewModel<LicensesFragment>() {

    fun onItemClicked(context: Context, customTabsManager: CustomTabsManager, library: Library) {
        customTabsManager.launchUrl(context, library.url)
    }

    override fun attachLiveData(view: LicensesFragment) {
    }
}
