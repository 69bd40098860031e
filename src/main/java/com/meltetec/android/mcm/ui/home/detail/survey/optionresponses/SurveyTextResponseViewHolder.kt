/*
 * Fills one text-response row from a SurveyTextResponseUiItem: response text, responder name, an
 * optional timestamp and an optional new-contact badge. It also routes row taps to the listener.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.optionresponses

import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.detail.survey.SurveyTextResponseUiItem
import com.meltetec.android.mcm.ui.home.detail.survey.databinding.ListItemTextResponseBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge
import com.meltetec.android.uicomponents.utils.visibleElseGone

class SurveyTextResponseViewHolder(
    private val binding: ListItemTextResponseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(uiItem: SurveyTextResponseUiItem, listener: SurveyTextResponseListener?) {
        val context = binding.root.context

        with(binding) {
            responseText.text = uiItem.responseText(context)
            responder.text = uiItem.contactDisplayName(context)

            // Set again on every bind so a recycled row reports its current item. With a null
            // listener a tap does nothing.
            root.setOnClickListener {
                listener?.onSurveyTextResponseClicked(uiItem)
            }

            // Timestamp
            uiItem.formattedSubmissionTimestamp(context)?.let {
                // The timestamp shows only when it is non-null and non-empty. Both the empty and
                // the null case hide it, so a recycled row never keeps an earlier item's time.
                if (it.isNotEmpty()) {
                    timestamp.visibleElseGone(true)
                    timestamp.text = it
                } else {
                    timestamp.visibleElseGone(false)
                }
            } ?: timestamp.visibleElseGone(false)

            // New Contact Badge
            uiItem.badgeType?.let { badge ->
                textResponseBadge.setContent(badge, context.getString(R.string.badge_new_contact))
                // Visibility is set in both branches for the same reason: the badge is shown when
                // badgeType is non-null and hidden otherwise.
                textResponseBadge.visibleElseGone(true)
            } ?: textResponseBadge.visibleElseGone(false)
        }
    }
}
