/*
 * Fills one survey response row with the contact name and submission time and sends taps on the
 * whole row to the listener. A new-contact badge is shown only when the item has a badge type.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.responselist

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyResponseBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.visibleElseGone

internal class SurveyResponseViewHolder(
    private val binding: ListItemSurveyResponseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Taken once from the row view and reused for text lookups on every bind.
     */
    private val context = itemView.context

    fun bind(uiItem: SurveyResponseUiItem, listener: SurveyResponseListener) {
        binding.contactName.text = uiItem.contactDisplayName(context)
        binding.responseTimestamp.text = uiItem.formattedSubmissionTimestamp(context)
        // Set again on each bind, so a recycled row reports the item it now shows.
        binding.root.setOnClickListener { listener.onSurveyResponseClicked(uiItem) }

        val badgeType = uiItem.getBadgeType()
        if (badgeType != null) {
            binding.responseBadge.setContent(
                badgeType, binding.responseBadge.context.getString(R.string.badge_new_contact)
            )
            binding.responseBadge.visibleElseGone(true)
        } else {
            // Hidden here because a recycled row may still show a badge from an earlier item.
            binding.responseBadge.visibleElseGone(false)
        }
    }
}
