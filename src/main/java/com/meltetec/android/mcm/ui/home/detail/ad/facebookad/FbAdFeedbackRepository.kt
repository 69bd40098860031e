/*
 * Fetches one Facebook ad by outreach id, asking the web service only for the fields that
 * PartialResponseHelper derives from FacebookAd.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.ui.home.master.campaigns.FacebookAd
import com.meltetec.android.mcm.util.PartialResponseHelper
import javax.inject.Inject
import rx.Observable

class FbAdFeedbackRepository @Inject constructor(val webService: ApiV3WebService) {
    fun getFacebookAdDetail(outreachId: String): Observable<FacebookAd> {
        return webService.getFacebookAdDetail(outreachId, PartialResponseHelper.fieldsQueryValue(FacebookAd::class.java))
    }
}
