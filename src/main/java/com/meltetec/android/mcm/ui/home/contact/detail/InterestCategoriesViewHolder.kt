/*
 * Shows an interest-category row: the title goes to the leader text and the joined interest names
 * to the title text. No clicks are emitted.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactInterestsBinding
import io.reactivex.subjects.Subject

class InterestCategoriesViewHolder(private val binding: ListItemContactInterestsBinding
): ContactDetailViewHolder(binding.root) {
    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        // Requires interestsCategoriesUiItem to be set; a null throws here.
        val interestsCategoriesUiItem = item.interestsCategoriesUiItem!!
        binding.leaderText.text = interestsCategoriesUiItem.title
        binding.titleText.text = interestsCategoriesUiItem.getFormattedInterests()
    }
}
