/*
 * Watches the thread metadata and, each time it is loaded, asks the view model for the contact's
 * active tags in this audience using the RECENT sort option.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagsSortOption
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

internal suspend fun InboxThreadFragment.observeThreadMetadata() {
    viewModel.threadMetadataFlow.filter { it is Loadable.Loaded }
        .collectLatest {
            // The cast holds because the filter passes only Loaded values; a thread with no
            // contact or no email id fetches no tags.
            val emailId = (it as Loadable.Loaded<ThreadDetailsUiItem>).data.thread.contact?.emailId
            if (emailId != null) {
                viewModel.fetchActiveContactTags(
                    audienceId, emailId, TagsSortOption.RECENT
                )
            }
        }
}
