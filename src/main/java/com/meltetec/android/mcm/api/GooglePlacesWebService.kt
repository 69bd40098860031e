package com.meltetec.android.mcm.api

import com.meltetec.android.mcm.api.value.GooglePlacesResponse
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * Provide access to Google Places webservices
 */
interface GooglePlacesWebService {

    /**
     * Calls the place details webservice for a given place id
     * @param key API key to access the places details webservice
     * @param placeId The place id to look up
     * @return An observable GooglePlacesResponse object
     */
    @GET("/maps/api/place/details/json")
    fun getDetails(
        @Query("key") key: String?,
        @Query("placeid") placeId: String?
    ): Observable<GooglePlacesResponse>
}
