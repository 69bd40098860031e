/*
 * Loads requestSize items starting at an item offset and reports metadata through LiveData.
 */
package com.meltetec.android.mcm.paging.pagedapicalls

import androidx.lifecycle.MutableLiveData

interface PositionalPagedApiCall<T, R> {
    suspend fun call(offset: Int, requestSize: Int, metaData: MutableLiveData<R>): List<T>
}
