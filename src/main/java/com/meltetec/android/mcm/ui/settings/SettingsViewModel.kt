/*
 * Handles the settings actions for a BaseSettingsFragment. Logout is passed straight to the
 * repository. Switching accounts stores the chosen account's API key and then asks the view to
 * restart the process. A null account and a failed write both log an error and show the same
 * message.
 */
package com.meltetec.android.mcm.ui.settings

import android.content.Context
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.mvvm.BaseViewModel
import javax.inject.Inject
import timber.log.Timber

class SettingsViewModel @Inject constructor(private val repository: SettingsRepository) :
    BaseViewModel<BaseSettingsFragment>() {

    override fun attachLiveData(view: BaseSettingsFragment) {
        //No-op
    }

    fun onLogout(context: Context) {
        repository.logout(context)
    }

    fun onAccountSelected(view: BaseSettingsFragment, account: MCMAccount?) {
        if (account == null) {
            Timber.e(Throwable("Account is null"))
            view.showError(R.string.settings_error_switch_account)
        } else if (repository.setCurrentApiKey(view.context, account.apikey())) {
            view.triggerProcessPhoenix()
        } else {
            Timber.e(Throwable("Failure writing to shared prefs"))
            view.showError(R.string.settings_error_switch_account)
        }
    }
}
