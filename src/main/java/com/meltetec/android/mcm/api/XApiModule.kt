/*
 * Dagger module, also including CdpApiModule, that wires NetworkXApiTokenRepository: it turns
 * IntuitEnvironment into the XAPI Env, wraps the injected AutolyseHttpClient in
 * XAPIService.AutoService and supplies a fixed consumer id, then passes these with the token
 * cache, dispatcher provider and current MCMAccount into the repository.
 */
package com.meltetec.android.mcm.api

import com.meltetec.android.mcm.api.repository.XApiTokenRepository
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.NetworkXApiTokenRepository
import com.meltetec.android.mcm.data.XApiToken
import com.meltetec.android.mcm.data.local.ObjectCache
import com.meltetec.android.mcm.identity.IntuitEnvironment
import com.meltetec.android.mcm.identity.toXApiEnvironment
import com.meltetec.autolyse.AutolyseHttpClient
import dagger.Module
import dagger.Provides
import mailchimp.xapi.v1.Env
import mailchimp.xapi.v1.XAPIService

@Module(includes = [CdpApiModule::class])
class XApiModule {

    @Provides
    fun provideXApiEnv(intuitEnvironment: IntuitEnvironment): Env {
        return intuitEnvironment.toXApiEnvironment()
    }

    /**
     * Bound as an unqualified String, which provideXApiRepository receives as consumerId; Dagger
     * rejects a second unqualified String binding in the same component.
     */
    @Provides
    fun provideXApiConsumerId(): String {
        return "mc-mobile"
    }

    @Provides
    fun provideXApiService(
        httpClient: AutolyseHttpClient
    ): XAPIService {
        return XAPIService.AutoService(httpClient)
    }

    @Provides
    fun provideXApiRepository(
        xApiService: XAPIService,
        cache: ObjectCache<String, XApiToken>,
        dispatcherProvider: DispatcherProvider,
        consumerId: String,
        environment: Env,
        currentMcmAccount: MCMAccount
    ): XApiTokenRepository {
        return NetworkXApiTokenRepository(
            xApiService,
            cache,
            dispatcherProvider,
            consumerId,
            environment,
            currentMcmAccount
        )
    }
}
