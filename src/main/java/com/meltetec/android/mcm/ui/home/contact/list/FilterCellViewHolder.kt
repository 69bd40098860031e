/*
 * Binds one filter option into a TwoLineCell and forwards taps on it to a shared subject. The
 * click stream is made once per holder, while each bind replaces the subscription, so a recycled
 * holder emits only the option it was last bound to.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.R as UiR
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class FilterCellViewHolder(
    private val twoLineCell: TwoLineCell
) : RecyclerView.ViewHolder(twoLineCell) {
    private val itemClick: Observable<Void> = RxView.clicks(twoLineCell)
    private var listClickSub: Subscription? = null

    init {
        twoLineCell.isClickable = true
    }

    fun bind(
        twoLineCellResourceProvider: TwoLineCellResourceProvider,
        listClicks: PublishSubject<TwoLineCellResourceProvider>,
        selectedTwoLineCell: TwoLineCellResourceProvider
    ) {
        twoLineCell.setResourceProviderWithRightAccessory(twoLineCellResourceProvider)
        // This is an identity check: only the very instance passed as selected gets the tick, not
        // an equal copy.
        if (twoLineCellResourceProvider === selectedTwoLineCell) {
            twoLineCell.setRightAccessory(
                IconAccessory(twoLineCell.context)
                    .setContent(
                        R.id.two_line_cell_holder_icon_accessory,
                        R.drawable.ic_bucket_tick,
                        UiR.color.primary_action_color
                    )
            )
        }

        // The previous item's subscription is dropped before subscribing again; without this, a
        // recycled cell would emit both its old and its new option on one tap.
        if (listClickSub != null && listClickSub?.isUnsubscribed == false) {
            listClickSub?.unsubscribe()
        }
        listClickSub = itemClick.subscribe {
            listClicks.onNext(twoLineCellResourceProvider)
        }
    }
}
