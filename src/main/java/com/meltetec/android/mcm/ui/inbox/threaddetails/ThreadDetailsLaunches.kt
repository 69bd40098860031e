package com.meltetec.android.mcm.ui.inbox.threaddetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Three sibling coroutines run concurrently; cancelling this scope stops all three.
 */
fun CoroutineScope.launchThreadDetails(fragment: InboxThreadFragment) {
    launch {firstThreadLaunch(fragment)}
    launch {secondThreadLaunch(fragment)}
    launch {
        collectThreadMessages(fragment)
    }
}
