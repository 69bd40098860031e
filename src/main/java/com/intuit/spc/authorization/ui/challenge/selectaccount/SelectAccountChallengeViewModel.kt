/*
 * Loads the accounts a user may pick from, drops any whose legacy auth ID matches the optional
 * exclusion filter, and maps each to an Account with a display name and last-access date.
 * fetchAccounts runs inside apiCall, then on the main thread either bails out when none remain,
 * verifies the single account directly (its error handler shows the list instead), or shows the
 * list. selectAccount and verifySelectedAccount send the chosen account and the stored optionId to
 * the handler and post the result to accountSelected.
 */
package com.intuit.spc.authorization.ui.challenge.selectaccount

import androidx.lifecycle.MutableLiveData

import com.intuit.identity.account.AccountFilter
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.ui.challenge.BaseChallengeViewModel

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * View model for user account challenge.
 */
class SelectAccountChallengeViewModel(
    private val challengeHandler: SelectAccountChallengeHandler,
    private val accountExclusionFilter: AccountFilter?,
    metricsContext: MetricsContext
) : BaseChallengeViewModel(metricsContext) {

    /**
     * Set by fetchAccounts and reused by selectAccount, so fetchAccounts must have run with a
     * non-null ID before a selection is verified.
     */
    private var optionId: String? = null

    /**
     * Stays null until a list is shown; errorDismissed reads that to decide whether to bail out.
     */
    val accounts = MutableLiveData<List<Account>?>(null)

    internal val accountSelected = LiveEvent<AuthResult>()
    val bailout = LiveEvent<Unit>()

    /**
     * Dismissing an error before any list appeared leaves nothing to choose from, so the challenge
     * ends.
     */
    override fun errorDismissed() {
        super.errorDismissed()
        if (accounts.value == null) {
            bailout.value = Unit
        }
    }

    internal fun fetchAccounts(optionId: String?, digitalIdentities: List<SignInOption.SignInDigitalIdentityCandidate>?) {
        apiCall {
            this.optionId = optionId

            // For example, three retrieved accounts with one matching the filter yield two; a null
            // username shows as "Unknown" and a missing timestamp leaves the date null.
            val accountList = challengeHandler.retrieveAccounts(digitalIdentities)
                .let { list ->
                    accountExclusionFilter?.let { list.filterNot { (user, _, _) -> accountExclusionFilter.matches(user?.legacyAuthId) } } ?: list
                }.map { (user, authOfferingUsage, isCreditKarmaAccount) ->
                    Account(
                        userId = user!!.legacyAuthId!!,
                        displayName = user.username ?: "Unknown",
                        lastAccessedDate = authOfferingUsage?.lastAccessTimestamp?.let { Date(it) },
                        isCreditKarmaAccount = isCreditKarmaAccount,
                    )
                }

            // LiveData value assignment requires the main thread.
            withContext(Dispatchers.Main) {
                if (accountList.isEmpty()) {
                    bailout.value = Unit
                } else if (accountList.size == 1) {
                    // The error handler shows the one-item list and returns true, so a failed
                    // direct selection still lets the user pick manually.
                    verifySelectedAccount(accountList.first(), optionId) {
                        showAccountList(accountList)
                        true
                    }
                } else {
                    showAccountList(accountList)
                }
            }
        }
    }

    fun showAccountList(accountList: List<Account>) {
        accounts.value = accountList
        isInProgress.value = false
    }

    fun selectAccount(account: Account) {
        // Blocks further taps while the selection is being verified.
        isInteractionEnabled.value = false
        verifySelectedAccount(account, optionId)
    }

    fun verifySelectedAccount(account: Account, optionId: String?, handleError: ((Throwable) -> Boolean)? = null) {
        apiCall({
            // postValue is used because it can be called from any thread.
            accountSelected.postValue(challengeHandler.selectAccount(account, optionId!!))
        }, handleError)
    }
}
