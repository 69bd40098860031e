/*
 * Deletes a contact note through the repository and reports progress, success or failure to
 * ContactNotesFragment through one resource LiveData, logging analytics on success.
 */
package com.meltetec.android.mcm.ui.home.contact.notes

import android.annotation.SuppressLint
import com.meltetec.android.mcm.data.ContactRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.mapResponseToBooleanResource
import javax.inject.Inject
import timber.log.Timber

class ContactNotesViewModel @Inject constructor(
    private val contactRepository: ContactRepository
) : BaseViewModel<ContactNotesFragment>() {
    /**
     * Carries the delete result as a Boolean resource and is bound to the fragment's
     * deleteNoteResourceView in attachLiveData.
     */
    val deleteNote = ResourceLiveData<Boolean>()

    override fun attachLiveData(view: ContactNotesFragment) {
        deleteNote.attach(view, view.deleteNoteResourceView())
    }

    /**
     * CheckResult is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun deleteNote(audienceId: String, contactId: String, noteId: String, analyticsSource: String) {
        // A progress resource comes first through startWith, then the repository response mapped
        // to a Boolean resource, so observers see progress before the outcome.
        contactRepository.deleteNote(
            audienceId = audienceId,
            contactId = contactId,
            noteId = noteId
        )
            .mapResponseToBooleanResource()
            .startWith(Resource.progress(deleteNote))
            .compose(retrofitObservableTransformer())
            .subscribe({
                // Analytics is recorded only on success, but every resource, failed or not, is
                // still posted below.
                if (it.isSuccess) {
                    Analytics.noteDeleted(analyticsSource)
                }
                deleteNote.postValue(it)
            }, {
                // An error thrown by the stream is logged and posted as a failure resource, so
                // observers get a final value instead of staying on progress.
                Timber.e(it)
                deleteNote.postValue(Resource.failure(deleteNote, it))
            })
    }
}
