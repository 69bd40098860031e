/*
 * Forwards the homepage data request to ApiV3WebService and returns its Observable as it is, with
 * no caching, mapping or error handling added.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.homepage.HomepageData
import io.reactivex.Observable
import javax.inject.Inject

class HomepageRepository @Inject constructor(
    /***** Helper classes *****/
    
    val webService: ApiV3WebService
    
) {
    
    /***** Public API *****/
    
    fun getHomepageContent(): Observable<HomepageData> {
        return webService.homepageData()
    }
    
}
