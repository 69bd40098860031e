/*
 * Passes social post creation, publishing and scheduling through to the web service, and each call
 * returns the server's SocialPostResponse. Publishing and scheduling take the id of a post that
 * already exists, so they act on a post created earlier.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.SocialPostCreateRequest
import com.meltetec.android.mcm.api.value.SocialPostResponse
import com.meltetec.android.mcm.api.value.SocialPostScheduleRequest
import javax.inject.Inject

class SocialPostsRepository @Inject constructor(
  private val webService: ApiV3KotlinWebService
) {

  suspend fun createSocialPost(request: SocialPostCreateRequest): SocialPostResponse {
    return webService.createSocialPost(request)
  }

  suspend fun publishSocialPost(socialPostId: String): SocialPostResponse {
    return webService.publishSocialPost(socialPostId)
  }

  /**
   * Sends the post id together with the scheduling request object.
   */
  suspend fun scheduleSocialPost(socialPostId: String, request: SocialPostScheduleRequest): SocialPostResponse {
    return webService.scheduleSocialPost(socialPostId, request)
  }
}
