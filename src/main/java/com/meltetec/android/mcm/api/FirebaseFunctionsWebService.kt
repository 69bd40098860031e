/*
 * Declares the Retrofit calls to the functions host as Observables: verifyApp is a POST carrying
 * platform and version as query parameters and returns ForcedUpgradeResponse, and scanContact
 * sends the scanned text as a query parameter and returns ScannedContactInfo.
 */
package com.meltetec.android.mcm.api

import com.meltetec.android.mcm.api.value.ForcedUpgradeResponse
import com.meltetec.android.mcm.api.value.ScannedContactInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FirebaseFunctionsWebService {

    @POST("/verifyApp")
    fun forcedUpgradeVerification(
        @Query("platform") platform: String,
        @Query("version") version: String
    ): Observable<ForcedUpgradeResponse>

    @GET("/scanContact")
    fun parseScannedContactInfo(@Query("text") scannedText: String): Observable<ScannedContactInfo>
}
