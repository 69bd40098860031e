/*
 * Declares two Retrofit PUT endpoints that approve or deny a remote sign-in identified by its
 * polling reference. Both are marked AuthorizationRequired and return Unit on success.
 */
package com.intuit.spc.authorization.handshake.internal.http.services

import com.intuit.spc.authorization.handshake.internal.http.AuthorizationRequired
import com.intuit.spc.authorization.handshake.internal.http.ErrorHandlingCall
import retrofit2.http.Body
import retrofit2.http.PUT

interface FactorsService {
  /**
   * Finalizes the sign-in named by request.pollingReference.
   */
  @AuthorizationRequired
  @PUT("v1/oob/finalize")
  fun approve(
    @Body request: RemoteSignInApproveRequest
  ): ErrorHandlingCall<Unit>

  /**
   * Cancels the sign-in named by request.pollingReference.
   */
  @AuthorizationRequired
  @PUT("v1/oob/cancel")
  fun deny(
    @Body request: RemoteSignInDenyRequest
  ): ErrorHandlingCall<Unit>

  //region Data classes
  data class RemoteSignInApproveRequest(@JvmField val pollingReference: String)

  data class RemoteSignInDenyRequest(@JvmField val pollingReference: String)
  //endregion


}
