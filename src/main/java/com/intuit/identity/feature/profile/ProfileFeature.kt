/*
 * Exposes profile operations by passing each call to a GraphQL-backed profile service, which is
 * built on first use from the injected GraphQL service. Updates are checked locally first, so a
 * call with no fields set fails without reaching the service.
 */
package com.intuit.identity.feature.profile

import com.intuit.identity.feature.profile.http.ProfileService
import com.intuit.identity.feature.profile.http.graphql.GraphQLProfileService
import com.intuit.identity.feature.profile.http.graphql.MyAccountRequest
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest
import com.intuit.identity.http.graphql.GraphQLService

class ProfileFeature(private val graphQLService: GraphQLService) {
    
    /**
     * Built once, on first access, and shared by all three operations.
     */
    val profileService: ProfileService by lazy {
        GraphQLProfileService(graphQLService)
    }

    suspend fun updateUserProfile(
        firstName: String? = null,
        lastName: String? = null,
        iso3Country: String? = null,
    ): UpdateProfileResult {
        // Calling updateUserProfile() with all defaults returns Failure here and sends no request,
        // while any one non-null argument passes through.
        if (firstName == null && lastName == null && iso3Country == null) {
            return UpdateProfileResult.Failure(Exception("Invalid Input Error"))
        }

        return profileService.updateUserProfile(firstName, lastName, iso3Country)
    }

    internal suspend fun retrieveMyAccountInfo(): MyAccountRequest.MyAccountRequestPayload {
        return profileService.retrieveMyAccountInfo()
    }

    suspend fun retrieveDigitalIdentity(): RetrieveDigitalIdentityRequest.RetrieveDigitalIdentityResponse {
        return profileService.retrieveDigitalIdentity()
    }
}
