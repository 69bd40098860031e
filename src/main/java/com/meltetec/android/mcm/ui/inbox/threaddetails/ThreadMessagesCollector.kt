/*
 * Pushes each message-flow emission to the fragment, cancelling an unfinished submission when
 * newer data arrives.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import kotlinx.coroutines.flow.collectLatest

suspend fun collectThreadMessages(fragment: InboxThreadFragment) {
    fragment.viewModel.messagesFlow.collectLatest { messages ->
        fragment.submitPagingData(messages)
    }
}
