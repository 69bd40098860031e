/*
 * Loads the content studio folder list and deletes files for NativeContentStudioFragment,
 * publishing each result through its own ResourceLiveData, which attachLiveData wires to the
 * fragment's resource views.
 */
package com.meltetec.android.mcm.ui.contentstudio

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.mcm.data.FileManagerRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class ContentStudioViewModel @Inject constructor(
  private val repository: FileManagerRepository,
  private val dispatcherProvider: DispatcherProvider,
  private val foldersData: ResourceLiveData<List<ContentStudioFolder>>,
  private val deleteData: ResourceLiveData<Int>
) : BaseViewModel<NativeContentStudioFragment>() {

  override fun attachLiveData(view: NativeContentStudioFragment) {
    foldersData.attach(view, view.foldersResourceView())
    deleteData.attach(view, view.deleteResourceView(), true, true)
  }

  fun initialLoad() {
    // Loads only when foldersData.initialLoad() returns true, while loadFolders itself always
    // fetches again.
    if (foldersData.initialLoad()) loadFolders()
  }

  fun loadFolders() {
    launchCoroutine(dispatcherProvider, foldersData) {
      repository.getFolders()
    }
  }

  /**
   * Deletes files one at a time on the IO dispatcher, logging and counting each failure rather
   * than stopping, so success carries the failure count: five ids with two throwing posts
   * success(2), and an empty list posts success(0).
   */
  fun deleteFiles(fileIds: List<String>) {
    viewModelScope.launch(
        dispatcherProvider.io() +
            RequestCoroutineExceptionHandler(deleteData, Throwable())
    ) {
      deleteData.postValue(Resource.progress(deleteData))
      var numFilesFailed = 0
      fileIds.forEach {
        try {
          repository.deleteFile(it)
        } catch (e: Exception) {
          Timber.e(e)
          numFilesFailed++
        }
      }
      deleteData.postValue(Resource.success(numFilesFailed))
    }
  }
}
