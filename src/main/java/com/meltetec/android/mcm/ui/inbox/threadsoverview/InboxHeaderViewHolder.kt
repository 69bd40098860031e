/*
 * Binds the inbox overview header. The title combines the status filter with a thread count, a
 * subtitle appears only for some filters, and an empty-state view appears when the count is zero.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.databinding.ViewInboxOverviewHeaderBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

class InboxHeaderViewHolder(
  private val binding: ViewInboxOverviewHeaderBinding,
  private val listener: InboxThreadListener,
) : RecyclerView.ViewHolder(binding.root) {
  val context: Context = itemView.context

  /**
   * The title count comes from the totalThreadCount argument, not from the model's own threadCount
   * field. For example, 0 under COMPLETE gives the completed title with "0" and shows the empty
   * view, while -1 shows "..." and keeps the empty view hidden.
   */
  fun bind(model: InboxAdapterModel.HeaderModel, totalThreadCount: Int) {
    binding.title.text = getTitleText(model.statusFilter, totalThreadCount)
    val subtitle = getSubtitleText(model.statusFilter)
    if (!subtitle.isNullOrBlank()) {
      binding.subtitle.visibleElseGone(true)
      binding.subtitle.text = subtitle
    } else {
      binding.subtitle.visibleElseGone(false)
    }
    binding.headerEmptyView.visibleElseGone(totalThreadCount == 0)
  }

  private fun getTitleText(threadStatus: ThreadStatus, threadCount: Int): String {
    val numThreads = if (threadCount == -1) "..." else "$threadCount"
    return when (threadStatus) {
      ThreadStatus.INBOX -> context.getString(R.string.inbox_title_default, numThreads)
      ThreadStatus.COMPLETE -> context.getString(R.string.inbox_title_completed, numThreads)
      ThreadStatus.TRASH -> context.getString(R.string.inbox_title_trashed, numThreads)
      ThreadStatus.ALL -> context.getString(R.string.inbox_title_all_messages, numThreads)
      else -> context.getString(R.string.inbox_title_default, numThreads)
    }
  }

  /**
   * Returns null for COMPLETE, TRASH and every other status, and bind then hides the subtitle.
   */
  private fun getSubtitleText(threadStatus: ThreadStatus): String? {
    return when (threadStatus) {
      ThreadStatus.INBOX -> context.getString(R.string.inbox_subtitle_default)
      ThreadStatus.ALL -> context.getString(R.string.inbox_subtitle_all_messages)
      else -> null
    }
  }
}
