/*
 * Binds the tags row. With no tags it shows the text view in place of the tag layout. Otherwise it
 * fills the layout with the tag names and turns taps on the layout into a ContactDetailClick for
 * the item.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemTagsBinding
import io.reactivex.subjects.Subject
import rx.Subscription

internal class TagsViewHolder(val binding: ListItemTagsBinding) :
    ContactDetailViewHolder(binding.root) {

    private var buttonClickSub: Subscription? = null

    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        val uiItem = item.tagsUiItem!!
        val tags = uiItem.tags
        if (tags.isEmpty()) {
            binding.tagsText.visibility = View.VISIBLE
            binding.tagsLayout.visibility = View.GONE
        } else {
            binding.tagsLayout.visibility = View.VISIBLE
            binding.tagsText.visibility = View.GONE
            binding.tagsLayout.setTags(tags.map { tag -> tag.name }, tags.size)

            // Unsubscribing before subscribing again makes a recycled holder emit only for its
            // current item. With an empty tag list, no new subscription is made.
            buttonClickSub?.unsubscribe()
            buttonClickSub = RxView.clicks(binding.tagsLayout).subscribe {
                clicks.onNext(ContactDetailClick(item))
            }
        }
    }
}
