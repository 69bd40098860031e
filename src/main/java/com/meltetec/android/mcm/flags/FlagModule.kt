/*
 * Dagger module that builds the flag stack. It constructs the synchronizers, the account
 * repository, the three processors and DebugFlagOverrider from the shared RxSharedPreferences and
 * Gson, then assembles FlagManager from them. provideMailchimpApiEnvironment reads the API
 * environment through FlagManager, so providing it pulls in the whole stack. No binding is scoped,
 * so each injection builds new instances.
 */
package com.meltetec.android.mcm.flags

import android.content.Context
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import com.meltetec.android.mcm.api.MailchimpApiEnvironment
import com.meltetec.android.mcm.data.CurrentAccountRepository
import dagger.Module
import dagger.Provides

@Module
class FlagModule(private val context: Context) {
    /**
     * Exposes the constructor's Context to the graph so other bindings can depend on it.
     */
    @Provides
    fun provideContext(): Context = context

    @Provides
    fun provideMailchimpFlagSychronizer(rxSharedPreferences: RxSharedPreferences, gson: Gson): MailchimpFlagSynchronizer =
            MailchimpFlagSynchronizer(rxSharedPreferences, gson)

    @Provides
    fun provideCurrentAccount(rxSharedPreferences: RxSharedPreferences, gson: Gson): CurrentAccountRepository =
            CurrentAccountRepository(rxSharedPreferences, gson)

    @Provides
    fun provideMailchimpFlagProcessor(
            currentAccountRepository: CurrentAccountRepository,
            mailchimpFlagSynchronizer: MailchimpFlagSynchronizer
    ) : MailchimpFlagProcessor = MailchimpFlagProcessor(currentAccountRepository, mailchimpFlagSynchronizer)

    @Provides
    fun provideFirebaseFlagProcessor(gson: Gson): FirebaseFlagProcessor = FirebaseFlagProcessor(gson)

    @Provides
    fun provideLocalFlagProcessor(gson: Gson): LocalDebugFlagProcessor = LocalDebugFlagProcessor(gson)

    @Provides
    fun provideFlagManager(
            mailchimpFlagProcessor: MailchimpFlagProcessor,
            firebaseFlagProcessor: FirebaseFlagProcessor,
            localDebugFlagProcessor: LocalDebugFlagProcessor,
            debugFlagOverrider: DebugFlagOverrider,
            gson: Gson
    ) : FlagManager {
        return FlagManager(mailchimpFlagProcessor, firebaseFlagProcessor, localDebugFlagProcessor, debugFlagOverrider, gson)
    }

    /**
     * Read at injection time, so a later change to the API_ENVIRONMENT flag reaches only objects
     * injected after it.
     */
    @Provides
    fun provideMailchimpApiEnvironment(flagManager: FlagManager): MailchimpApiEnvironment =
            flagManager.getObject(FeatureFlags.API_ENVIRONMENT)

    /**
     * Supplies the DebugFlagOverrider that provideFlagManager passes into FlagManager.
     */
    @Provides
    fun provideFlagMediator(rxSharedPreferences: RxSharedPreferences, gson: Gson): DebugFlagOverrider =
            DebugFlagOverrider(rxSharedPreferences, gson)

    @Provides
    fun provideFirebaseRemoteConfigSynchronizer(
            rxSharedPreferences: RxSharedPreferences,
            gson: Gson
    ): FirebaseRemoteConfigSynchronizer =
            FirebaseRemoteConfigSynchronizer(rxSharedPreferences, gson)
}
