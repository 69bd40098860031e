/*
 * Receives taps and long presses on a thread row, along with the row's adapter position.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

interface InboxThreadListener {
  fun onThreadClicked(thread: InboxThreadUiItem, adapterPosition: Int)

  fun onThreadLongClicked(thread: InboxThreadUiItem, adapterPosition: Int)
}
