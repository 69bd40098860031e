/*
 * Loads a contact's activity through ContactRepository and publishes it as Resource states on
 * activityData, which attachLiveData binds to the fragment's resource view. initialLoad fetches
 * only when activityData.initialLoad() returns true, while reload always fetches. Both go through
 * getActivity, which emits a progress state first and then a success or failure.
 */
package com.meltetec.android.mcm.ui.home.contact.activity

import android.annotation.SuppressLint
import com.meltetec.android.mcm.data.ContactRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import timber.log.Timber
import javax.inject.Inject

class ContactActivityViewModel @Inject constructor(
    private val contactRepository: ContactRepository
) : BaseViewModel<ContactActivityFragment>() {

    val activityData = ResourceLiveData<ContactActivityUiItem>()

    override fun attachLiveData(view: ContactActivityFragment) {
        activityData.attach(view, view.activityResourceView())
    }

    fun initialLoad(audienceId: String, contactId: String) {
        if (activityData.initialLoad()) {
            getActivity(audienceId, contactId)
        }
    }

    fun reload(audienceId: String, contactId: String) {
        getActivity(audienceId, contactId)
    }

    /**
     * The value returned by subscribe is not stored, so the CheckResult lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    fun getActivity(audienceId: String, contactId: String) {
        // startWith makes the progress Resource the first emission, before the repository result
        // is mapped into a success item.
        val observable = contactRepository.getContactActivity(
            audienceId,
            contactId,
            50
        ).map {
            Resource.success(ContactActivityUiItem(it.activities))
        }.startWith(Resource.progress(activityData))
            .compose(retrofitObservableTransformer())
        observable.subscribe({
            activityData.postValue(it)
        }, {
            // Errors are logged and then posted as a failure Resource tied to activityData.
            Timber.e(it)
            activityData.postValue(Resource.failure(activityData, it))
        })
    }
}
