/*
 * Sends the verification email through DomainVerificationRepository and reports each stage into a
 * ResourceLiveData of Domain. The fragment receives that live data through attachLiveData.
 */
package com.meltetec.android.mcm.ui.domainverification.email

import com.meltetec.android.mcm.api.value.domainverification.Domain
import com.meltetec.android.mcm.data.DomainVerificationRepository
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData

import javax.inject.Inject

import timber.log.Timber

class VerifyDomainEmailViewModel @Inject constructor(
    private val repository: DomainVerificationRepository,
    private val domainData: ResourceLiveData<Domain>,
    private val mcmAnalytics: McmAnalytics
) : BaseViewModel<VerifyDomainEmailFragment>() {

    public override fun attachLiveData(view: VerifyDomainEmailFragment) {
        domainData.attach(view, view.domainResourceView(), true, false)
    }

    fun sendVerificationEmail(emailAddress: String) {
        mcmAnalytics.logDynamicEvent(McmEcsEvent.VerifyEmailAddressSendEmailTapped)

        // The stream emits a progress resource first, then the returned Domain wrapped as success.
        // An error instead logs, sets a failure resource and records an analytics event.
        repository.sendVerificationEmail(emailAddress)
            .compose(retrofitObservableTransformer())
            .map<Resource<Domain>> {
                Resource.success(
                    it
                )
            }
            .startWith(Resource.progress(domainData))
            .subscribe({ domainData.value = it }) {
                Timber.e(it)
                domainData.value = Resource.failure(domainData, it)
                mcmAnalytics.logDynamicEvent(McmEcsEvent.ErrorDialogOkTapped)
            }
    }
}
