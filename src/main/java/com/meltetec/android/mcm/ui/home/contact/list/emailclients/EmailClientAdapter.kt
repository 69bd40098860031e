/*
 * Turns a paged list of email client entries into RecyclerView rows. Each row inflates its own
 * binding into an EmailClientViewHolder, and binding a position hands that item to the holder. The
 * diff callback decides which rows are kept, moved or rebound when a new list arrives.
 */
package com.meltetec.android.mcm.ui.home.contact.list.emailclients

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.meltetec.android.mcm.api.value.NewEmailClient
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapter
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.NewViewEmailClientBinding

class EmailClientAdapter(val context: Context) : MCPagedListAdapter<NewEmailClient, EmailClientViewHolder>(EMAIL_CLIENT_DIFF_CALLBACK) {

    companion object {

        /**
         * Rows are identified by the client string alone. An entry whose member count changed but
         * whose client did not counts as the same item with new contents, so it is rebound in
         * place. areContentsTheSame relies on the item's equals.
         */
        private val EMAIL_CLIENT_DIFF_CALLBACK: DiffUtil.ItemCallback<NewEmailClient> =
            object : DiffUtil.ItemCallback<NewEmailClient>() {

                /**
                 * Called to check whether two objects represent the same item.
                 */
                override fun areItemsTheSame(oldItem: NewEmailClient, newItem: NewEmailClient): Boolean =
                    oldItem.client == newItem.client

                /**
                 * Called to check whether two items have the same data.
                 */
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: NewEmailClient, newItem: NewEmailClient) =
                    oldItem == newItem
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailClientViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // gives the inflated root the parent's layout params.
        return (NewViewEmailClientBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            .let { EmailClientViewHolder(it) }
    }

    /**
     * bind takes a nullable item, so a null here leaves both texts empty instead of throwing.
     */
    override fun onBindViewHolder(holder: EmailClientViewHolder, position: Int) =
        holder.bind(getItem(position))
}
