/*
 * Fills one activity row in the thread list. The row text is a localized string with the
 * activity's campaign name inserted, and the date is the item's own formatted timestamp.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadActivityBinding

class ActivityViewHolder(
    private val binding: ListItemThreadActivityBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The context is taken once from the inflated root and reused for every bind of this recycled
     * holder.
     */
    private val context: Context = binding.root.context

    fun bind(activity: ThreadActivityUiItem) {
        binding.activityText.text = context.getString(R.string.inbox_thread_activity_text, activity.campaignName())
        binding.activityDate.text = activity.timestampString(context)
    }
}
