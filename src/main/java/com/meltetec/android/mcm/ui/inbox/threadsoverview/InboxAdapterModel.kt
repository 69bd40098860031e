/*
 * Row types for the inbox list: a thread row wrapping its UI item, and a header row holding a
 * status filter and a count.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

import com.meltetec.android.mcm.api.value.inbox.ThreadStatus

sealed class InboxAdapterModel {
  class ThreadModel(val uiItem: InboxThreadUiItem) : InboxAdapterModel()

  class HeaderModel(
    var statusFilter: ThreadStatus,
    var threadCount: Int = -1,
  ) : InboxAdapterModel()
}
