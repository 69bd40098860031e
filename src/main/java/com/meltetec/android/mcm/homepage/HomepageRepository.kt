/*
 * Exposes the API web service's homepage call as an RxJava 2 Observable, adding no caching or
 * transformation of its own.
 */
package com.meltetec.android.mcm.homepage

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.homepage.HomepageData
import io.reactivex.Observable
import javax.inject.Inject

class HomepageRepository @Inject constructor(val webService: ApiV3WebService) {

    /** Load all content for the homepage screens **/
    fun getHomepageContent(): Observable<HomepageData> = webService.homepageData()
}
