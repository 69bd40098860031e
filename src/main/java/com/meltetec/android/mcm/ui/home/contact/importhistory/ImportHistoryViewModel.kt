/*
 * Sends an undo-import request for one contact list import and publishes its state to the import
 * history fragment. attachLiveData binds the result stream to the fragment's undo-import view, and
 * undoImport then pushes a progress state, followed by either a success carrying the raw response
 * or a logged failure.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory

import android.annotation.SuppressLint

import com.meltetec.android.mcm.data.ContactRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData

import javax.inject.Inject

import retrofit2.Response

import timber.log.Timber

class ImportHistoryViewModel @Inject constructor(private val contactRepository: ContactRepository) :
    BaseViewModel<ImportHistoryFragment>() {

    /**
     * Holds the latest undo-import state; the response body is empty, so success only signals
     * completion.
     */
    val importedHistoryData: ResourceLiveData<Response<Void>> = ResourceLiveData()

    override fun attachLiveData(view: ImportHistoryFragment) {
        importedHistoryData.attach(view, view.undoImportResourceView(), true, true)
    }

    @SuppressLint("CheckResult")
    fun undoImport(listId: String, importId: String) {
        contactRepository.undoImports(listId, importId)
            .compose(retrofitObservableTransformer())
            .map { Resource.success(it) }
            .startWith(Resource.progress(importedHistoryData)).subscribe({
                importedHistoryData.value = it
            }, {
                Timber.e(it)
                // The error is logged and also wrapped as a failure, so the view can leave its
                // progress state.
                importedHistoryData.value = Resource.failure(importedHistoryData, it)
            })
    }
}
