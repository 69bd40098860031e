/*
 * Positional paging source for one folder's files. Each call fetches requestSize files starting at
 * offset, using the chosen sort, wraps them as ContentStudioFileUiItem and posts the total item
 * count as metadata.
 */
package com.meltetec.android.mcm.ui.contentstudio

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.data.FileManagerRepository
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class ContentStudioFilesApiCall(
    private val repository: FileManagerRepository,
    private val folderId: Int?,
    private val sort: ContentStudioSortSelection
) : PositionalPagedApiCall<ContentStudioFileUiItem, Int> {

    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Int>
    ): List<ContentStudioFileUiItem> {
        val result = repository.getFiles(requestSize, offset, folderId, sort)
        // postValue is used, so the total can be set from a background thread.
        metaData.postValue(result.totalItems)

        return result
            .files
            .map { file -> ContentStudioFileUiItem(file) }
    }
}
