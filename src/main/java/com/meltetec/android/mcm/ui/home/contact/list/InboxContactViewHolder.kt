/*
 * Shows a contact row and dims it when the contact has not consented to one-on-one messaging. In
 * that case it also shows an info indicator, whose click goes to the listener passed in.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.view.View
import com.meltetec.android.mcm.databinding.ViewSubscriberItemBinding
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.pager.MemberViewHolder
import com.meltetec.android.mcm.pager.external.PagerListUiItem
import com.meltetec.android.uicomponents.R as UiR
import com.meltetec.android.uicomponents.utils.CompatUtils
import com.meltetec.android.uicomponents.utils.visibleElseGone

class InboxContactViewHolder(
    private val binding: ViewSubscriberItemBinding,
    private val onConsentInfoClick: View.OnClickListener
) : MemberViewHolder(binding.root) {

    override fun onBind(pagerListUiItem: PagerListUiItem<*>) {
        super.onBind(pagerListUiItem)
        // The cast throws if the item is not a ContactUiItem. This runs after super.onBind, so
        // these styles are applied last.
        when ((pagerListUiItem as ContactUiItem).consentsToOneOnOneMessaging()) {
            // Both branches set the title style, the detail style and the indicator visibility,
            // because a recycled holder would otherwise keep the disabled look of an earlier
            // contact.
            true -> {
                binding.apply {
                    CompatUtils.setTextAppearance(subscriberFullName, UiR.style.cell_title)
                    CompatUtils.setTextAppearance(subscriberEmail, UiR.style.cell_detail)
                    infoIndicator.visibleElseGone(false)
                }
            }

            false -> {
                binding.apply {
                    CompatUtils.setTextAppearance(subscriberFullName, UiR.style.disabled_cell_title)
                    CompatUtils.setTextAppearance(subscriberEmail, UiR.style.disabled_cell_detail)
                    infoIndicator.visibleElseGone(true)
                    infoIndicator.setOnClickListener(onConsentInfoClick)
                }
            }
        }
    }
}
