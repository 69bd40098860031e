/*
 * Drives NetworkCdpRevenueMetricsRepository through a real CdpApolloClient pointed at a
 * MockWebServer. Three answers are queued in the order the calls are expected to ask: the
 * CDP-enabled check, the promo count query, then the revenue query. A final count of three
 * requests shows the enabled check is not asked again for the second call.
 */
package com.meltetec.android.mcm.api.repository

import com.meltetec.android.mcm.api.CdpApolloClient
import com.meltetec.android.mcm.cache.InMemoryCachedItem
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The SMS promo-code numbers, read from the CDP GraphQL answers through the generated adapters. */
class NetworkCdpRevenueMetricsRepositoryTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun countAndRevenueComeFromTheFirstBucketAndTheEnabledCheckIsAskedOnce() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"isCDPEnabled":true}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"orders":{"aggregate":{"buckets":[{"key":"k",""" +
            """"metric":{"id":{"value":7}}}],"metric":{"id":{"value":7}}}}}}"""))
        val metric = """"metric":{"id":{"count":2},"homeNetRevenue":{"value":{"value":30.5}}}"""
        server.enqueue(MockResponse().setBody("""{"data":{"orders":{"aggregate":{"buckets":[{"currency":"EUR",""" +
            """$metric,"buckets":[{"key":"k",$metric}]}]}}}}"""))
        // Returns the same token whether or not a refresh is forced; it must reach the server as a
        // Bearer header.
        val tokens = object : XApiTokenRepository {
            override suspend fun getToken(forceRefresh: Boolean) = "token"
        }
        val repository = NetworkCdpRevenueMetricsRepository(
            CdpApolloClient(tokens, server.url("/graphql").toString()), InMemoryCachedItem()
        )

        // The count 7 is read from the first bucket's metric id value in the second answer.
        assertEquals(7, repository.getSMSRedeemedPromoCount("outreach-1", "2026-01-01T00:00:00Z"))
        // EUR and 30.5 come from the first bucket's currency and homeNetRevenue in the third
        // answer.
        assertEquals(
            SmsPromoCodeRevenueResponse(currencyCode = "EUR", revenue = 30.5),
            repository.getSMSPromoCodeRevenue("outreach-1", "2026-01-01T00:00:00Z")
        )

        assertEquals(3, server.requestCount)
        // Skips the enabled check, so the next request taken is the count query.
        server.takeRequest()
        val countQuery = server.takeRequest()
        assertEquals("Bearer token", countQuery.getHeader("Authorization"))
        val variables = countQuery.body.readUtf8()
        // The body is passed as the failure message, so a miss shows the variables that were sent.
        assertTrue(variables, variables.contains(""""group_by_field":"PROCESSEDAT""""))
        assertTrue(variables, variables.contains(""""values":["outreach-1"]"""))
    }
}
