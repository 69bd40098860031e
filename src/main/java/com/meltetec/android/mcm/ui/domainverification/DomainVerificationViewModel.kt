/*
 * Loads verified domains into a StateFlow of Loadable state and handles removing a domain and
 * resending a verification email. The first load starts in init. refresh reloads with keepOldState
 * set. removeDomain reloads only after a successful removal. Failures in remove or resend are
 * logged, reported as an analytics event and leave uiState unchanged.
 */
package com.meltetec.android.mcm.ui.domainverification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.DomainVerificationRepository
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.mvvm.launchCoroutine
import javax.inject.Inject
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import timber.log.Timber

class DomainVerificationViewModel @Inject constructor(
    private val repository: DomainVerificationRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val mcmAnalytics: McmAnalytics,
) : ViewModel() {
    /**
     * The flow starts as Loading, so collectors see a loading state before the first fetch
     * returns.
     */
    private val _uiState = MutableStateFlow<Loadable<DomainVerificationState>>(Loadable.Loading())
    internal val uiState: StateFlow<Loadable<DomainVerificationState>> = _uiState.asStateFlow()

    init {
        loadDomains()
    }

    /**
     * The refresh flag is forwarded as keepOldState. The block's returned state is what
     * launchCoroutine receives together with _uiState.
     */
    fun loadDomains(refresh: Boolean = false) {
        launchCoroutine(
            dispatcherProvider,
            _uiState,
            keepOldState = refresh
        ) {
            // Supervised child of this scope's job, so a failed fetch does not cancel the scope itself
            val domainsDeferred = async(SupervisorJob(coroutineContext.job)) { repository.getDomains() }

            // await rethrows a failed fetch inside this block, so the failure reaches
            // launchCoroutine rather than being lost.
            val domains = domainsDeferred.await()
            // Only the domains list of the response is kept.
            DomainVerificationState(domains = domains.domains)
        }
    }

    fun refresh() {
        loadDomains(true)
    }

    fun removeDomain(domainName: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                repository.removeDomain(domainName)
                // Reached only if removal did not throw, so a failed removal never triggers a
                // reload.
                refresh()
            } catch (e: Exception) {
                Timber.e(e)
                mcmAnalytics.logDynamicEvent(McmEcsEvent.ErrorDialogOkTapped)
            }
        }
    }

    fun resendVerificationEmail(email: String) {
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                // No reload follows here.
                repository.sendDomainVerificationEmail(email)
            } catch (e: Exception) {
                Timber.e(e)
                mcmAnalytics.logDynamicEvent(McmEcsEvent.ErrorDialogOkTapped)
            }
        }
    }
}
