/*
 * Fills one internal-comment row. It shows the comment body and an author line that includes the
 * date only when one is available. It also shows a hint naming the contact, and each tappable part
 * of the hint asks the shared listener to explain comments.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadCommentBinding

class CommentViewHolder(
    private val binding: ListItemThreadCommentBinding,
    private val listener: InboxMessagesListener
) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context = binding.root.context

    fun bind(comment: ThreadItem, contactName: String?) {
        binding.commentText.text = comment.body()
        val timestamp = comment.timestampString(context)
        binding.commentFrom.text = comment.fromName(context).let { name ->
            if (timestamp.isEmpty()) {
                context.getString(R.string.inbox_thread_comment_from_without_date, name)
            } else {
                context.getString(R.string.inbox_thread_comment_from_with_date, name, timestamp)
            }
        }

        // A null contact name falls back to a localized unknown-contact label inside the hint.
        val name = contactName ?: context.getString(R.string.inbox_unknown_contact)
        binding.commentHintText.text = context.getString(R.string.inbox_thread_comment_hint, name)
        // The text, the underline and the icon all trigger the same callback, so the whole hint
        // area responds to taps.
        binding.commentHintText.setOnClickListener { listener.showCommentHint() }
        binding.commentHintUnderline.setOnClickListener { listener.showCommentHint() }
        binding.commentHintIcon.setOnClickListener { listener.showCommentHint() }
    }
}
