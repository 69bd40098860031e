/*
 * Exposes its GraphQLService as a public property and declares no other members.
 */
package com.intuit.identity.feature.stepup.http

import com.intuit.identity.http.graphql.GraphQLService

class AuthenticationSessionService(
    val graphQLService: GraphQLService
)
