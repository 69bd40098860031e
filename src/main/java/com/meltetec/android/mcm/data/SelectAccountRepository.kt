/*
 * Fetches the account's list count, asking the API for only the fields that the response type
 * declares.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.api.value.ListCountResponse
import com.meltetec.android.mcm.util.PartialResponseHelper
import javax.inject.Inject

class SelectAccountRepository @Inject constructor(
  private val app: MCMApp
) {

  suspend fun getListCount(): ListCountResponse {
    // The web service is looked up from the logged-in component on every call instead of being
    // injected through the constructor.
    val webService = LoggedInService.instance(app).loggedInComponent().apiV3KotlinWebService()
    val fields = PartialResponseHelper.fieldsQueryValue(ListCountResponse::class.java)
    return webService.getListCount(fields)
  }
}
