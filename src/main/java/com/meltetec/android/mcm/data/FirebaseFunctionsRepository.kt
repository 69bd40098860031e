/*
 * Forwards a forced-upgrade check for a version string to FirebaseFunctionsWebService and returns
 * its Observable untouched.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.FirebaseFunctionsWebService
import com.meltetec.android.mcm.api.value.ForcedUpgradeResponse
import io.reactivex.Observable
import javax.inject.Inject

class FirebaseFunctionsRepository @Inject constructor(
    /***** Helper classes *****/
    
    val firebaseFunctionsWebService: FirebaseFunctionsWebService
    
) {
    
    /***** Public api methods *****/
    
    fun forcedUpgradeCheck(version: String): Observable<ForcedUpgradeResponse> {
        // The platform argument is fixed to "android", so only the version varies between calls.
        return firebaseFunctionsWebService.forcedUpgradeVerification("android", version)
    }
    
    companion object
    
}
