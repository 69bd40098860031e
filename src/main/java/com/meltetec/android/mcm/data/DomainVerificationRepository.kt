/*
 * Holds no state and passes domain verification calls to two injected services. The Rx-based
 * ApiV3WebService sends and checks verification codes and returns Observables. The coroutine-based
 * ApiV3KotlinWebService lists and removes domains and sends the verification email.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.api.value.domainverification.GetVerifiedDomainsResponse
import com.meltetec.android.mcm.api.value.domainverification.SendDomainVerificationCodeRequest
import com.meltetec.android.mcm.api.value.domainverification.SendDomainVerificationRequest

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Response

class DomainVerificationRepository @Inject constructor(
  private val webService: ApiV3WebService,
  private val kotlinWebService: ApiV3KotlinWebService
) {
  suspend fun getDomains():GetVerifiedDomainsResponse{
    return kotlinWebService.getAccountDomains()
  }

  fun sendVerificationEmail(emailAddress: String): Observable<Domain> {
    return webService.sendDomainVerificationEmail(
      SendDomainVerificationRequest(emailAddress)
    )
  }

  fun verifyDomain(domainName: String, verificationCode: String): Observable<Domain> {
    return webService.verifyDomainName(
      domainName,
      SendDomainVerificationCodeRequest(verificationCode)
    )
  }

  /**
   * The raw Retrofit Response is returned so callers can inspect the HTTP status. Response<Void>
   * carries no body.
   */
  suspend fun removeDomain(domainName: String):Response<Void>{
    return kotlinWebService.removeDomain(domainName)
  }

  /**
   * Coroutine counterpart of sendVerificationEmail. The service's result is discarded.
   */
  suspend fun sendDomainVerificationEmail(email: String){
    kotlinWebService.sendDomainVerificationEmail(
      SendDomainVerificationRequest(email)
    )
  }

}
