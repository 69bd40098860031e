/*
 * Starts three sibling coroutines in the receiver scope for load states, thread metadata and
 * messages, so none waits on another.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchThreadDetails(fragment: InboxThreadFragment) {
    launch { fragment.observeLoadStates() }
    launch { fragment.observeThreadMetadata() }
    launch {
        collectThreadMessages(fragment)
    }
}
