package com.intuit.identity.feature.profile.http

import com.intuit.identity.feature.profile.UpdateProfileResult
import com.intuit.identity.feature.profile.http.graphql.MyAccountRequest
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest

/** The profile server: the user's name and country, account info and digital identity. */
interface ProfileService {
    suspend fun updateUserProfile(firstName: String?, lastName: String?, iso3Country: String?): UpdateProfileResult
    suspend fun retrieveDigitalIdentity(): RetrieveDigitalIdentityRequest.RetrieveDigitalIdentityResponse
    suspend fun retrieveMyAccountInfo(): MyAccountRequest.MyAccountRequestPayload
}
