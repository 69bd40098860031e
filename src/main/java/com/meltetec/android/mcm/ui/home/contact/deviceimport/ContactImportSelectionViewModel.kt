/*
 * Loads the device's contacts for the import-selection screen and publishes them through two
 * resource live data objects that attachLiveData wires to the fragment's views. The repository
 * reports a running count into numContactsData while it reads. The finished list, sorted and
 * wrapped as DeviceContactUiItem rows, goes into contactsData. A load error is logged and stored
 * in contactsData as a failure.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport

import android.content.ContentResolver
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.data.LocalContactRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class ContactImportSelectionViewModel @Inject constructor(
    private val localContactRepository: LocalContactRepository,
    private val contactsData: ResourceLiveData<List<DeviceContactUiItem>>,
    private val numContactsData: ResourceLiveData<Int>
) : BaseViewModel<ContactImportSelectionFragment>() {

    public override fun attachLiveData(view: ContactImportSelectionFragment) {
        contactsData.attach(view, view.contactsResourceView)
        numContactsData.attach(view, view.numContactsResourceView())
    }

    fun initialLoad(resolver: ContentResolver) {
        // Loads only when contactsData.initialLoad() returns true, so repeated calls on the same
        // view model do not reload.
        if (contactsData.initialLoad()) {
            loadDeviceContacts(resolver)
        }
    }

    fun loadDeviceContacts(resolver: ContentResolver) {
        // Returns early while contactsData.progress() is true, so overlapping calls cannot start a
        // second load.
        if (contactsData.progress()) {
            return
        }

        contactsData.setValue(Resource.progress(contactsData))

        viewModelScope.launch {
            try {
                // The lambda receives the repository's progress count, which is published to
                // numContactsData before the full list arrives.
                val contacts = localContactRepository.getContactsPartialInfo(resolver) { // progress
                    numContactsData.setValue(Resource.success(it))
                }
                val uiItems = contacts
                        .sortedBy {
                            it.displayName?.lowercase(Locale.getDefault())
                                ?: it.emailAddress?.lowercase(Locale.getDefault())
                                ?: ""
                        }
                        .map { DeviceContactUiItem(it) }

                contactsData.setValue(Resource.success(uiItems))
            } catch (error: Exception) {
                Timber.e(error)
                contactsData.setValue(Resource.failure(contactsData, error))
            }
        }
    }
}
