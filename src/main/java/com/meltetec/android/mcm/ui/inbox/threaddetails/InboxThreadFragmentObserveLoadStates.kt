/*
 * Merges the adapter's paging load states with the thread metadata state, skips repeated equal
 * results, and passes each new combined state to handleUiStateChange, cancelling any unfinished
 * earlier handling.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun InboxThreadFragment.observeLoadStates() {
    paginatedAdapter.loadStateFlow
        .combine(viewModel.threadMetadataFlow) { combinedLoadStates, threadMetadata ->
            combineMessageAndMetadataLoadingStates(combinedLoadStates, threadMetadata)
        }
        .distinctUntilChanged()
        .collectLatest(::handleUiStateChange)
}
