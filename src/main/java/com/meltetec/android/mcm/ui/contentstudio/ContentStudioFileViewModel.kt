/*
 * Sends rename or move requests and delete requests for one file to FileManagerRepository. Each
 * kind of request reports its outcome through its own ResourceLiveData, and attachLiveData
 * connects each of these to the matching resource view on the fragment.
 */
package com.meltetec.android.mcm.ui.contentstudio

import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.data.FileManagerRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import javax.inject.Inject

class ContentStudioFileViewModel @Inject constructor(
    private val repository: FileManagerRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val deleteData: ResourceLiveData<Boolean>,
    private val updateData: ResourceLiveData<FileManagerFile>
) : BaseViewModel<ContentStudioFileFragment>() {

    override fun attachLiveData(view: ContentStudioFileFragment) {
        updateData.attach(view, view.updateResourceView())
        deleteData.attach(view, view.deleteResourceView())
    }

    /**
     * folderId may be null and is passed to the repository unchanged along with the new name. The
     * FileManagerFile returned by the block is the value handed to updateData.
     */
    fun updateFile(fileId: String, folderId: String?, fileName: String) {
        launchCoroutine(dispatcherProvider, updateData) {
            repository.updateFile(fileId, folderId, fileName)
        }
    }

    fun deleteFile(fileId: String) {
        launchCoroutine(dispatcherProvider, deleteData) {
            // The result of deleteFile is not used; the block yields true so that deleteData
            // receives a Boolean once the call returns.
            repository.deleteFile(fileId)
            true
        }
    }
}
