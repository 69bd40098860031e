/*
 * Forwards audience-creation requests to the Kotlin v3 web service as suspending calls. The
 * regular endpoint or the default-audience endpoint is used depending on which method the caller
 * invokes.
 */
package com.meltetec.android.mcm.ui.home.detail.list.createlist

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.AudienceRequest
import javax.inject.Inject

class CreateListRepository @Inject constructor(
  private val webService: ApiV3KotlinWebService
) {
  suspend fun createAudience(request: AudienceRequest): Audience {
    return webService.createAudience(request)
  }

  suspend fun createDefaultAudience(request: AudienceRequest): Audience {
    return webService.createDefaultAudience(request)
  }

}
