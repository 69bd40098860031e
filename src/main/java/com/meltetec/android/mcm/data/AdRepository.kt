/*
 * Deletes an ad campaign through the v3 web service and returns the raw Retrofit response, leaving
 * status checks to the caller.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import javax.inject.Inject
import retrofit2.Response

class AdRepository @Inject constructor(
	private val kotlinWebService: ApiV3KotlinWebService
) {

	suspend fun deleteAdCampaign(campaignId: String?): Response<Void> =
		kotlinWebService.deleteAdCampaign(campaignId)
}
