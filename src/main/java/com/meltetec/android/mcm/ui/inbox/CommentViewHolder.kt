/*
 * Holds the binding of one thread comment row for a RecyclerView, so callers can fill its views.
 */
package com.meltetec.android.mcm.ui.inbox

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadCommentBinding

class CommentViewHolder(
    val binding: ListItemThreadCommentBinding
) : RecyclerView.ViewHolder(binding.root)
