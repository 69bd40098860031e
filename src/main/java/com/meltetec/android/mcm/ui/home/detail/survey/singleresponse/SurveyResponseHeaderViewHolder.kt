/*
 * Fills a survey response header row from its ui item: contact name, submission time, an optional
 * status badge, and a chevron with a row click that reports the contact to the listener.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.singleresponse

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyResponseDetailUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemSurveyResponseHeaderBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone

class SurveyResponseHeaderViewHolder(
  val binding: ListItemSurveyResponseHeaderBinding,
  val listener: SurveyResponseDetailListener
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(uiItem: SurveyResponseDetailUiItem) {
    val ctx = itemView.context

    // name and timestamp
    binding.name.text = uiItem.contactDisplayName(ctx)
    binding.timestamp.text = uiItem.formattedSubmissionTimestamp(ctx)

    // status badge
    val statusInfo = uiItem.contactStatusBadgeInfo(ctx)
    binding.statusBadge.visibleElseGone(statusInfo != null)
    // The badge is shown only when contactStatusBadgeInfo returns a pair, and the pair's two parts
    // go to setContent.
    statusInfo?.let {
      binding.statusBadge.setContent(it.first, it.second)
    }

    // chevron visibility and click navigation
    val hasEmail = uiItem.contact().emailId?.isNotEmpty() ?: false
    binding.chevron.visibleElseGone(hasEmail)
    if (hasEmail) {
      binding.root.setOnClickListener {
        listener.onContactInfoClicked(uiItem.contact())
      }
    } else {
      // Clearing the click stops a recycled holder from still sending an earlier item's contact.
      binding.root.setOnClickListener(null)
    }
  }
}
