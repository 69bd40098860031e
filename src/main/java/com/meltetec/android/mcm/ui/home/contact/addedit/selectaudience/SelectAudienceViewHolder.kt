/*
 * Binds one AudienceUiItem to a TwoLineCell. The list name is the title, and the subtitle is a
 * plural count picked by subtitleType. A check accessory shows only when the item is selected.
 * Each tap pushes the bound audience into the PublishSubject supplied by the holder's creator.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit.selectaudience

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell

import io.reactivex.subjects.PublishSubject

class SelectAudienceViewHolder(
    val cellItemView: View,
    val onClickPublishSubject: PublishSubject<Audience>,
    val subtitleType: SelectAudienceAdapter.SubtitleType
) : RecyclerView.ViewHolder(cellItemView) {

    /**
     * Throws ClassCastException if the inflated view is not a TwoLineCell.
     */
    private val audienceItemView: TwoLineCell = cellItemView as TwoLineCell

    fun onBind(audienceUiItem: AudienceUiItem) {
        // The listener is reset on every bind, so a recycled holder emits its current audience.
        cellItemView.setOnClickListener { onClickPublishSubject.onNext(audienceUiItem.list) }

        val quantity: Int = with(subtitleType) {
            when (this) {
                // If stats is null the count is 0.
                SelectAudienceAdapter.SubtitleType.CONTACTS -> audienceUiItem.list.stats?.totalContacts ?: 0
                SelectAudienceAdapter.SubtitleType.RECIPIENTS -> audienceUiItem.list.stats?.memberCount ?: 0
            }
        }
        // Throws if the name is null.
        val title = audienceUiItem.list.name!!
        // Quantity is passed twice: once to choose the plural form and once as its format
        // argument.
        val subtitle = cellItemView.context.resources.getQuantityString(subtitleType.pluralsStringRes, quantity, quantity)
        audienceItemView.setContent(title, subtitle)
        val checkIcon = audienceItemView.rightmostAccessory as View
        checkIcon.visibility = if (audienceUiItem.isSelected) View.VISIBLE else View.GONE
    }
}
