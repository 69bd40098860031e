/*
 * Returns the social networks straight from the API web service, with no caching or
 * transformation.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.SocialNetworks
import javax.inject.Inject

class SocialNetworksRepository @Inject constructor(
  private val webService: ApiV3KotlinWebService
) {

  suspend fun getSocialNetworks(): SocialNetworks {
    return webService.getSocialNetworks()
  }
}
