/*
 * Loads the folder list for the move sheet into a ResourceLiveData, which the sheet observes
 * through its resource view.
 */
package com.meltetec.android.mcm.ui.contentstudio

import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.data.FileManagerRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine

import javax.inject.Inject

internal class ContentStudioMoveFileViewModel @Inject constructor(
    private val repository: FileManagerRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val foldersData: ResourceLiveData<List<ContentStudioFolder>>
) : BaseViewModel<ContentStudioMoveFileBottomSheet>() {

    override fun attachLiveData(view: ContentStudioMoveFileBottomSheet) {
        foldersData.attach(view, view.foldersResourceView())
    }

    fun initialLoad() {
        // The fetch runs only when foldersData.initialLoad() returns true; calling getFolders
        // directly reloads regardless.
        if (foldersData.initialLoad())
            getFolders()
    }

    fun getFolders() {
        // The repository call runs through launchCoroutine with the given dispatchers, and its
        // result is delivered to foldersData.
        launchCoroutine(dispatcherProvider, foldersData) {
            repository.getFolders()
        }
    }
}
