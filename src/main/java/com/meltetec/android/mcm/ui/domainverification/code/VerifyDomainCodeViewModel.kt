/*
 * Sends a domain verification code to the repository and publishes the outcome through a
 * ResourceLiveData that attachLiveData ties to the fragment's ResourceView. Each call logs a tap
 * event, then emits progress, then emits either success with the returned Domain or failure.
 */
package com.meltetec.android.mcm.ui.domainverification.code

import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.data.DomainVerificationRepository
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class VerifyDomainCodeViewModel @Inject constructor(
    private val repository: DomainVerificationRepository,
    private val domainData: ResourceLiveData<Domain>,
    private val mcmAnalytics: McmAnalytics
) : BaseViewModel<VerifyDomainCodeFragment>() {

    override fun attachLiveData(view: VerifyDomainCodeFragment) {
        domainData.attach(view, view.domainResourceView(), true, false)
    }

    fun sendVerificationCode(domainName: String, verificationCode: String) {
        mcmAnalytics.logDynamicEvent(McmEcsEvent.VerifyEmailAddressVerifyDomainTapped)
        repository.verifyDomain(domainName, verificationCode)
            .compose(retrofitObservableTransformer())
            .map { domainResponse -> Resource.success(domainResponse) }
            .startWith(Resource.progress(domainData))
            .subscribe(
                { domainData.value = it },
                {
                    // The error is logged and stored as a failure Resource, which drives the
                    // fragment's error path and restores its button.
                    Timber.e(it)
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.ErrorDialogOkTapped)
                    domainData.value = Resource.failure(domainData, it)
                }
            )
    }
}
