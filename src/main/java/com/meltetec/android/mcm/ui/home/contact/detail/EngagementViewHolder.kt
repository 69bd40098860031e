/*
 * Shows a contact's engagement summary from HTML text, plus an optional ecommerce engagement line
 * that is swapped for an empty-state view when absent. Both texts are parsed with HtmlCompat in
 * legacy mode and passed through applyColorToStyledSpans with the primary text color and bold
 * style. No clicks are emitted.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.graphics.Typeface
import android.view.View
import androidx.core.text.HtmlCompat
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactEngagementBinding
import com.meltetec.android.mcm.util.applyColorToStyledSpans
import com.meltetec.android.uicomponents.R
import io.reactivex.subjects.Subject

class EngagementViewHolder(private val binding: ListItemContactEngagementBinding
): ContactDetailViewHolder(binding.root) {
    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        val context = itemView.context
        // Requires engagementUiItem to be set; a null throws here.
        val engagementUiItem = item.engagementUiItem!!
        binding.engagementDescription.text = applyColorToStyledSpans(
            context,
            HtmlCompat.fromHtml(
                engagementUiItem.engagementDescription,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ),
            R.color.primary_text, Typeface.BOLD
        )

        // Null or empty text takes the else branch. Both branches set the visibility of both
        // views, so a recycled row never keeps the previous item's state.
        if (!engagementUiItem.ecommerceEngagement.isNullOrEmpty()) {
            binding.ecommerceEngagement.visibility = View.VISIBLE
            binding.contactEngagementEmptyView.visibility = View.GONE
            binding.ecommerceEngagement.text = applyColorToStyledSpans(
                context,
                HtmlCompat.fromHtml(
                    engagementUiItem.ecommerceEngagement,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ),
                R.color.primary_text, Typeface.BOLD
            )
        } else {
            binding.ecommerceEngagement.visibility = View.GONE
            binding.contactEngagementEmptyView.visibility = View.VISIBLE
        }
    }
}
