/*
 * Publishes a Facebook ad, sending an optional CVV. It also records in the stored account list
 * that the current account has agreed to the Facebook terms. The view model calls these two
 * operations separately.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.findAndReplaceFirst
import com.meltetec.android.mcm.ui.home.master.campaigns.FbAdPublishRequest
import com.meltetec.android.mcm.util.MCPreference
import javax.inject.Inject
import rx.Observable

class FbAdPreflightRepository @Inject constructor(val webService: ApiV3WebService,
                                                  val accountsPrefs: MCPreference<List<MCMAccount>>,
                                                  val currentAccount: MCMAccount) {

    fun publishFbAd(outreachId: String, cvv: String?): Observable<Void> {
        return webService.publishFacebookAd(outreachId, FbAdPublishRequest(cvv))
    }

    fun updateAccountPrefToReflectFbTOSAgreement() {
        // Works on a mutable copy of the stored list, which is written back whole at the end.
        val accounts = accountsPrefs.get().toMutableList()
        val updatedAccount = currentAccount.buildUpon()
                .adPlatformTos(RootResponse.AdPlatformTos(currentAccount.adPlatformTos()?.google ?: false, true)).build()
        // Only the first account whose API key matches the current account is replaced by the
        // updated copy.
        accounts.findAndReplaceFirst({ mcmAccount -> mcmAccount.apiKeyEquals(currentAccount) }, updatedAccount)
        accountsPrefs.set(accounts)
    }
}
