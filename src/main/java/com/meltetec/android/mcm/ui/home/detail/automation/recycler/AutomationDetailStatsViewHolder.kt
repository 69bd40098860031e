/*
 * Shows one label/value row in a TableCell and can make the whole row clickable to emit an
 * audience id. bind sets the label from a string resource and puts the value in a right accessory,
 * colored with the primary action color only when a click subject is given. Recycled holders keep
 * their old subscription, so each bind drops it before subscribing again.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.recycler

import android.view.View

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.ui.home.detail.automation.R
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory
import com.meltetec.android.uicomponents.cells.basiccells.TableCell

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class AutomationDetailStatsViewHolder(val view: View): RecyclerView.ViewHolder(view) {

    /**
     * Emits on every click on the row's root view for the life of this holder; subscriptions in
     * bind decide where those clicks go.
     */
    val itemClick: Observable<Void> = RxView.clicks(view)
    var listClickSub: Subscription? = null
    val tableCell: TableCell = view.findViewById(R.id.tableCell_ADS)

    fun bind(@StringRes titleRes: Int,
             content: String,
             listClicks: PublishSubject<String>? = null,
             audienceId: String? = null) {
        tableCell.text = view.context.getString(titleRes)
        tableCell.setRightAccessory(OneLineTextAccessory(view.context)
                .maxWidthOfParentPercentage(0.6f)
                .setContent(R.id.automation_detail_stats_one_line_text,
                            content,
                            if (listClicks == null) 0 else R.color.primary_action_color))
        // Without this, a holder reused for a non-clickable row would keep forwarding clicks from
        // its previous binding.
        listClickSub?.apply { unsubscribe() }
        if (listClicks != null) {
            listClickSub = itemClick.subscribe { listClicks.onNext(audienceId) }
        }
    }
}
