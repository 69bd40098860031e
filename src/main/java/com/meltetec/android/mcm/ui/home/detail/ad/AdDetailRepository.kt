/*
 * Gives ad detail screens access to billing, Facebook integration, ad detail and ad control
 * endpoints of the v3 web service, plus checks against the current account. Most methods return
 * the web service Observable or result directly. The billing and detail calls add a
 * partial-response fields value built from the expected result class. The editing URL is assembled
 * from the account's datacenter and token plus an encoded mobile edit path.
 */
package com.meltetec.android.mcm.ui.home.detail.ad

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.BillingSummary
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.ad.FacebookIntegrationStatus
import com.meltetec.android.mcm.ui.home.master.campaigns.FacebookAd
import com.meltetec.android.mcm.ui.home.master.campaigns.GoogleAd
import com.meltetec.android.mcm.util.PartialResponseHelper
import com.meltetec.android.mcm.util.UrlUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.inject.Inject
import okhttp3.HttpUrl
import rx.Observable
import timber.log.Timber

class AdDetailRepository @Inject
constructor(private val webService: ApiV3WebService,
            private val currentAccount: MCMAccount,
            private val authRedirectBaseUrl: String) {

    fun getBillingSummary(): Observable<BillingSummary> {
        return webService.billingSummary("YOUR_API_KEY",
                "YOUR_ACCESS_ID",
                PartialResponseHelper.fieldsQueryValue(BillingSummary::class.java))
    }

    fun getFacebookIntegrationStatus(): Observable<FacebookIntegrationStatus> {
        return webService.getFacebookIntegrationStatus("YOUR_API_KEY")
    }

    fun getFacebookAdDetail(outreachId: String) =
            webService.getFacebookAdDetail(outreachId, PartialResponseHelper.fieldsQueryValue(FacebookAd::class.java))

    fun getAdOrder(outreachId: String) =
            webService.getAdOrder(outreachId)

    fun getGoogleAdDetail(outreachId: String) =
            webService.getGoogleAdDetail(outreachId, PartialResponseHelper.fieldsQueryValue(GoogleAd::class.java))

    // True when the account's Facebook terms flag is false. The !! makes a null adPlatformTos
    // throw NullPointerException instead of returning.
    fun needsTOS() = !currentAccount.adPlatformTos()!!.facebook

    fun userCanAccessBilling() = currentAccount.role().canAccessBilling()

    fun replicateFacebokAd(outreachId: String) = webService.replicateFacebookAd(outreachId)

    fun pauseFacebokAd(outreachId: String) = webService.pauseFacebookAd(outreachId)

    fun resumeFacebokAd(outreachId: String) = webService.resumeFacebookAd(outreachId)

    fun generateAdEditingUrl(campaignId: String): HttpUrl? {
        try {
            // The whole path with its query is encoded as a single value. For example, campaign 42
            // gives %2Fads%2Fedit-mobile%3Fid%3D42, which is passed with the base URL, datacenter
            // and token.
            return UrlUtils.generateAuthRedirectUrl(authRedirectBaseUrl,
                    currentAccount.datacenter(),
                    currentAccount.token(),
                    URLEncoder.encode(String.format("/ads/edit-mobile?id=%s", campaignId), "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e)
            return null
        }
    }
}
