/*
 * Builds SelectAccountChallengeViewModel for the view-model provider, passing it the exclusion
 * filter, the metrics context and a GraphQL-backed account handler. The handler is created lazily
 * on first use and then shared by every view model this factory creates.
 */
package com.intuit.spc.authorization.ui.challenge.selectaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.intuit.identity.IdentityClient
import com.intuit.identity.account.AccountFilter
import com.intuit.spc.authorization.analytics.MetricsContext

/**
 * View model factory for user account challenge.
 */
internal class SelectAccountChallengeViewModelFactory(
     private val identityClient: IdentityClient,
     private val accountExclusionFilter: AccountFilter?,
     private val metricsContext: MetricsContext
) : ViewModelProvider.Factory {
    val selectAccountHandler: SelectAccountChallengeHandler by lazy {
        GraphQLSelectAccountHandler(identityClient)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other requested class is rejected, so the unchecked cast below only returns this
        // view model type.
        if (!modelClass.isAssignableFrom(SelectAccountChallengeViewModel::class.java))
            throw IllegalArgumentException("Unknown ViewModel class")
        @Suppress("UNCHECKED_CAST")
        return SelectAccountChallengeViewModel(selectAccountHandler, accountExclusionFilter, metricsContext) as T
    }
}
