/*
 * Builds one Apollo GraphQL client for the injected URL whose requests send a JSON content type
 * and pass through logging and CdpApolloAuthInterceptor, which shares the injected token
 * repository with query.
 */
package com.meltetec.android.mcm.api

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.network.http.LoggingInterceptor
import com.meltetec.android.mcm.api.repository.XApiTokenRepository
import javax.inject.Inject

class CdpApolloClient @Inject constructor(
    private val xApiTokenRepository: XApiTokenRepository,
    cdpApiUrl: String
) {

    private val logLevel: LoggingInterceptor.Level = LoggingInterceptor.Level.NONE

    val baseApolloClient: ApolloClient = ApolloClient.Builder()
        .serverUrl(cdpApiUrl)
        .addHttpHeader("Content-Type", "application/json")
        .addHttpInterceptor(LoggingInterceptor(logLevel))
        .addHttpInterceptor(CdpApolloAuthInterceptor(xApiTokenRepository))
        .build()

    /**
     * Suspends to read the current token, then returns a call that has not run yet, with the token
     * added as a Bearer Authorization header; the caller still has to execute it.
     */
    suspend fun <D : Query.Data> query(query: Query<D>): ApolloCall<D> {
        val token = xApiTokenRepository.getToken()
        return baseApolloClient.query(query)
            .addHttpHeader("Authorization", "Bearer $token")
    }
}
