/*
 * Submits the pair's first element, the message paging data, to the adapter; submitData suspends
 * while that data stays current.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import androidx.paging.PagingData
import com.meltetec.android.mcm.mvvm.Loadable
import kotlin.Pair

internal suspend fun InboxThreadFragment.submitPagingData(result: Pair<PagingData<InboxMessagesAdapterModel>, Loadable<ThreadDetailsUiItem>>) {
    paginatedAdapter.submitData(result.first)
}
