/*
 * Binds a section header row. The title comes from the header type's string resource. The button
 * is shown only when the type defines a button title and the item's showButton is true. Taps on
 * that button emit a ContactDetailClick for the header item into the shared clicks subject.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.view.View
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemSectionHeaderBinding
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.SectionHeader
import io.reactivex.subjects.Subject
import rx.Subscription

internal class SectionHeaderViewHolder(
    val binding: ListItemSectionHeaderBinding,
    val containerView: View = binding.root
) : ContactDetailViewHolder(containerView) {

    private var buttonClickSub: Subscription? = null

    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        val uiItem = item.sectionHeaderUiItem!!
        val context = containerView.context

        // The cast assumes the root view is a SectionHeader; any other root throws
        // ClassCastException.
        val contactDetailSectionHeader = containerView as SectionHeader
        val headerTitle = context.getString(uiItem.sectionHeaderType.titleResId)
        contactDetailSectionHeader.setContent(headerTitle)

        val buttonTitleResId = uiItem.sectionHeaderType.buttonTitleResId
        if (buttonTitleResId != null && uiItem.showButton) {
            binding.sectionHeaderButton.visibility = View.VISIBLE
            binding.sectionHeaderButton.text = context.getString(buttonTitleResId)

            // Dropping the earlier subscription keeps a rebound header from firing a handler that
            // was tied to a previous item.
            buttonClickSub?.unsubscribe()
            buttonClickSub = binding.sectionHeaderButton.onClick().subscribe {
                clicks.onNext(ContactDetailClick(item))
            }
        } else {
            // GONE rather than INVISIBLE, so the header takes up no space for a button it does not
            // show.
            binding.sectionHeaderButton.visibility = View.GONE
        }
    }
}
