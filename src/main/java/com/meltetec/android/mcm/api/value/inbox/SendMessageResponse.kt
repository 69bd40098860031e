/*
 * Pairs the sent message with the thread it now belongs to.
 */
package com.meltetec.android.mcm.api.value.inbox

data class SendMessageResponse(val message: ThreadMessage, val thread: InboxThread)
