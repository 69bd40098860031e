package com.meltetec.android.mcm.api

import com.meltetec.android.mcm.api.repository.CdpRevenueMetricsRepository
import com.meltetec.android.mcm.api.repository.NetworkCdpRevenueMetricsRepository
import com.meltetec.android.mcm.cache.InMemoryCachedItem
import dagger.Module
import dagger.Provides
import mailchimp.xapi.v1.Env

/**
 * The customer data platform's GraphQL service (revenue metrics), reached with the X-API token of
 * the same environment.
 */
@Module
class CdpApiModule {

    @Provides
    fun provideCdpApiServerUrl(environment: Env): String = when (environment) {
        Env.E2E -> "https://cdp-e2e.api.example/graphql"
        else -> "https://cdp.api.example/graphql"
    }

    /** Whether CDP is enabled for the account, remembered once asked. */
    @Provides
    fun provideCdpEnabledCache(): InMemoryCachedItem<Boolean> = InMemoryCachedItem()

    @Provides
    fun provideCdpRepository(
        cdpApolloClient: CdpApolloClient,
        cdpEnabledCache: InMemoryCachedItem<Boolean>
    ): CdpRevenueMetricsRepository = NetworkCdpRevenueMetricsRepository(cdpApolloClient, cdpEnabledCache)
}
