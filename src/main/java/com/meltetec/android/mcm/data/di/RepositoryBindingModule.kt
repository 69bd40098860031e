/*
 * Dagger module that binds the EmailReportRepository type to NetworkEmailReportRepository, so
 * every injection of that type receives the network implementation.
 */
package com.meltetec.android.mcm.data.di

import com.meltetec.android.mcm.data.EmailReportRepository
import com.meltetec.android.mcm.data.NetworkEmailReportRepository
import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryBindingModule {
    @Binds
    abstract fun bindCampaignRepository(
        repository: NetworkEmailReportRepository
    ): EmailReportRepository
}
