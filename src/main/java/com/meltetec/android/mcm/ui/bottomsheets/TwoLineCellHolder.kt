/*
 * Holds one TwoLineCell row. bind shows the item, adds a tick accessory when the item equals the
 * selected one, and routes the cell's taps into the list-wide subject. Holders are reused, so each
 * bind cancels the previous click subscription before subscribing again, and a tap emits only the
 * item currently bound.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class TwoLineCellHolder(
    private val twoLineCell: TwoLineCell,
    clickable: Boolean
) : RecyclerView.ViewHolder(twoLineCell) {

    private var listClickSub: Subscription? = null
    /**
     * Created once per holder; each bind subscribes to it anew.
     */
    val itemClick: Observable<Void> = RxView.clicks(twoLineCell)

    init {
        twoLineCell.isClickable = clickable
    }

    fun bind(
        twoLineCellResourceProvider: TwoLineCellResourceProvider,
        listClicks: PublishSubject<TwoLineCellResourceProvider>,
        selectedTwoLineCell: TwoLineCellResourceProvider?
    ) {
        twoLineCell.setResourceProvider(twoLineCellResourceProvider)
        // The match uses equals, so a null selectedTwoLineCell never matches an item.
        if (twoLineCellResourceProvider == selectedTwoLineCell) {
            twoLineCell.setRightAccessory(IconAccessory(twoLineCell.context)
                .setContent(R.id.two_line_cell_holder_icon_accessory, R.drawable.ic_bucket_tick, UiComponentsR.color.primary_action_color))
        }
        // Without this step, a holder rebound from item A to item B would emit both A and B on
        // each tap.
        listClickSub?.let {
            if (!it.isUnsubscribed) {
                listClickSub?.unsubscribe()
            }
        }
        listClickSub = itemClick.subscribe {
            listClicks.onNext(twoLineCellResourceProvider)
        }
    }
}
