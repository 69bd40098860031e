/*
 * Declares the Retrofit endpoint that posts a user's consent list as a JSON body, marked
 * AuthorizationRequired. The auth-challenge header is nullable, and Retrofit omits it when null.
 */
package com.intuit.spc.authorization.handshake.internal.http.services

import com.google.gson.annotations.SerializedName
import com.intuit.spc.authorization.handshake.internal.http.AuthorizationRequired
import com.intuit.spc.authorization.handshake.internal.http.ErrorHandlingCall
import com.intuit.spc.authorization.handshake.internal.http.data.ius.UserConsent
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ConsentService {

  /**
   * The request body serializes the list under the "consent" key, and the success body is typed as
   * Unit.
   */
  @AuthorizationRequired
  @POST("v1/users/consent")
  fun collectConsent(
    @Body request: CollectConsentRequest,
    @Header("intuit_accept_authchallenge") acceptAuthChallengeHeader: String?
  ): ErrorHandlingCall<Unit>

  //region Data classes

  class CollectConsentRequest(
    @SerializedName("consent") private val userConsentList: List<UserConsent>
  )

  //endregion
}
