/*
 * Fetches one page of outreaches from the web service and turns each into a cell item for display.
 * The paging framework calls call with an offset and a page size. The filter, sort and list fields
 * fixed at construction are passed through unchanged, and the metaData live data is never touched.
 */
package com.meltetec.android.mcm.data.pagedapicalls

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.pager.OutreachCellUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

internal data class OutreachToUiItemApiCall(
    val context: Context,
    val webService: ApiV3KotlinWebService,
    val bucket: String?,
    val type: String?,
    val sortField: String?,
    val sortDirection: String?,
    val role: Role?,
    val listId: String? = null
) : PositionalPagedApiCall<OutreachCellUiItem, Irrelevant> {

    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Irrelevant>
    ): List<OutreachCellUiItem> {
        // A response without an outreaches list gives an empty page instead of an error. Every
        // item is built with the same context and role.
        return webService
            .getOutreaches(
                offset = offset,
                count = requestSize,
                buckets = bucket,
                type = type,
                sortField = sortField,
                sortDir = sortDirection,
                listId = listId
            )
            .outreaches.orEmpty()
            .map { OutreachCellUiItem(context, it, role) }
    }
}
