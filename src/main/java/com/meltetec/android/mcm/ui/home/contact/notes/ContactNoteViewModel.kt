/*
 * Sends create and edit requests for a contact note to ContactRepository and publishes each
 * outcome into noteData. noteData is bound to the fragment's noteResourceView() when the fragment
 * attaches. Both operations emit a progress resource first, then success or failure. Analytics are
 * recorded only on success.
 */
package com.meltetec.android.mcm.ui.home.contact.notes

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.data.ContactRepository
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import timber.log.Timber
import javax.inject.Inject

class ContactNoteViewModel @Inject constructor(
    private val contactRepository: ContactRepository
) : BaseViewModel<ContactNoteFragment>() {
    /**
     * Holds the single in-flight or last result shared by create and edit, so at most one of them
     * is pending at a time.
     */
    val noteData = ResourceLiveData<Note>()

    override fun attachLiveData(view: ContactNoteFragment) {
        noteData.attach(view, view.noteResourceView())
    }

    @SuppressLint("CheckResult")
    fun createNote(audienceId: String, contactId: String, note: String, analyticsSource: String) {
        // Returns early while a request is still reporting progress, so repeated save taps do not
        // start duplicate requests.
        if (noteData.progress()) {
            return
        }

        // startWith puts the progress resource ahead of the repository result, so the view sees
        // progress before success or failure.
        contactRepository.addNoteToContact(audienceId, contactId, note)
            .map { Resource.success(it) }
            .startWith(Resource.progress(noteData))
            .compose(retrofitObservableTransformer<Resource<Note>>())
            .subscribe(
                { resource ->
                    if (resource.isSuccess) {
                        Analytics.noteCreated(analyticsSource)
                    }
                    noteData.postValue(resource)
                },
                { e ->
                    Timber.e(e)
                    // On failure, a failure resource is posted so the view can show an error.
                    noteData.postValue(Resource.failure(noteData, e))
                }
            )
    }

    @SuppressLint("CheckResult")
    fun editNote(
        audienceId: String,
        contactId: String,
        editedNote: Note,
        analyticsSource: String
    ) {
        // Uses the same guard as createNote, because both share noteData.
        if (noteData.progress()) {
            return
        }
        // The edited note is sent whole, carrying the original note's other fields along with the
        // new text.
        contactRepository.editContactNote(audienceId, contactId, editedNote)
            .map { Resource.success(it) }
            .startWith(Resource.progress(noteData))
            .compose(retrofitObservableTransformer<Resource<Note>>())
            .subscribe(
                { resource ->
                    if (resource.isSuccess) {
                        Analytics.noteEdited(analyticsSource)
                    }
                    noteData.postValue(resource)
                },
                { e ->
                    Timber.e(e)
                    noteData.postValue(Resource.failure(noteData, e))
                }
            )
    }
}
