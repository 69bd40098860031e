/*
 * Drives the verified-domains screen by turning three repository calls into Resource states, each
 * on its own live-data holder. attachLiveData binds every holder to a resource view of the
 * fragment. Each action then emits a progress Resource first, followed by either success or a
 * failure that carries the throwable, which is also logged. Listing wraps the response's domains
 * in a VerifiedDomainsUiItem, resending passes the response through unchanged, and removal reduces
 * any successful response to true.
 */
package com.meltetec.android.mcm.ui.domainverification

import com.meltetec.android.mcm.api.value.Domain
import com.meltetec.android.mcm.data.DomainVerificationRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class VerifiedDomainsViewModel @Inject constructor(
    val repository: DomainVerificationRepository,
    val domainsData: ResourceLiveData<VerifiedDomainsUiItem>,
    val resendData: ResourceLiveData<Domain>,
    val removeData: ResourceLiveData<Boolean>) : BaseViewModel<VerifiedDomainsFragment>() {

    override fun attachLiveData(view: VerifiedDomainsFragment) {
        domainsData.attach(view, view.domainsResourceView())
        // Only the two one-shot actions pass bypassCache and loadEvenIfInactive; the domain list
        // is attached with the defaults.
        resendData.attach(view, view.resendResourceView(), bypassCache = true, loadEvenIfInactive = true)
        removeData.attach(view, view.removeResourceView(), bypassCache = true, loadEvenIfInactive = true)
    }

    fun initialLoad() {
        // The fetch runs only when domainsData.initialLoad() returns true. loadDomains has no such
        // guard, so calling it directly always queries the repository again.
        if (domainsData.initialLoad()) { loadDomains() }
    }

    fun loadDomains() {
        repository.getDomains()
            .compose(retrofitObservableTransformer())
            .map { domains ->
                val items = VerifiedDomainsUiItem(domains.domains)
                Resource.success(items)
            }
            .startWith(Resource.progress(domainsData))
            .subscribe({ result ->
                domainsData.value = result
            }, { throwable ->
                Timber.e(throwable)
                domainsData.value = Resource.failure(domainsData, throwable)
            })
    }

    fun resendVerificationEmail(email: String) {
        repository.sendVerificationEmail(email)
            .compose(retrofitObservableTransformer())
            .map { response ->
                Resource.success(response)
            }
            .startWith(Resource.progress(resendData))
            .subscribe({ result ->
                resendData.value = result
            }, { throwable ->
                Timber.e(throwable)
                resendData.value = Resource.failure(resendData, throwable)
            })
    }

    fun removeDomain(domain: String) {
        repository.removeDomain(domain)
            .compose(retrofitObservableTransformer())
            .map { response ->
                Resource.success(true)
            }
            .startWith(Resource.progress(removeData))
            .subscribe({ result ->
                removeData.value = result
            }, { throwable ->
                Timber.e(throwable)
                removeData.value = Resource.failure(removeData, throwable)
            })
    }
}
