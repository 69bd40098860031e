/*
 * Exposes email validation by handing each call to a GraphQL-backed service built over the
 * injected GraphQLService.
 */
package com.intuit.identity.feature.profilevalidation

import com.intuit.identity.feature.profilevalidation.http.ProfileValidationService
import com.intuit.identity.feature.profilevalidation.http.graphql.GraphQLProfileValidationService
import com.intuit.identity.http.graphql.GraphQLService

class ProfileValidationFeature(
    private val graphQLService: GraphQLService
) {

    /**
     * Built on first access, so constructing the feature creates no service object.
     */
    private val profileValidationService: ProfileValidationService by lazy {
        GraphQLProfileValidationService(graphQLService)
    }

    suspend fun validateEmail(email: String): ValidateEmailResult {
        return profileValidationService.validateEmail(email)
    }
}
