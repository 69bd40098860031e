/*
 * Binds a profile to a TwoLineCell with a tick accessory that shows only for the adapter's
 * currentSelection, and reports each selection change on listClicks.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import rx.subjects.PublishSubject
import com.meltetec.android.uicomponents.R as UiComponentsR

class SocialPostsCreationPlatformTwoLineCellHolder(private val twoLineCell: TwoLineCell) : RecyclerView.ViewHolder(twoLineCell){

    init {
        twoLineCell.isClickable = true
    }

    fun bind(twoLineCellResourceProvider: SocialPostProfileProvider,
             listClicks: PublishSubject<SocialPostProfileProvider?>,
             adapter: SocialPostsCreationPlatformTwoLineCellAdapter
    ) {
        twoLineCell.setResourceProvider(twoLineCellResourceProvider)
        twoLineCell.setRightAccessory(IconAccessory(twoLineCell.context).setContent(R.id.two_line_cell_holder_icon_accessory,
                R.drawable.ic_bucket_tick,
                UiComponentsR.color.primary_action_color))
        // Hidden first because a recycled cell may still show the tick from a row it held before.
        twoLineCell.setRightAccessoriesVisibility(View.GONE)
        if(twoLineCellResourceProvider == adapter.currentSelection) {
            twoLineCell.setRightAccessoriesVisibility(View.VISIBLE)
            // Emits on every bind of the selected row, not only on taps, so the subject also fires
            // for the initial first-item selection and after each full rebind.
            listClicks.onNext(twoLineCellResourceProvider)
        }
        itemView.setOnClickListener {
            // Tapping the selected profile again clears the selection.
            if(twoLineCellResourceProvider == adapter.currentSelection) {
                twoLineCell.setRightAccessoriesVisibility(View.GONE)
                adapter.currentSelection = null
                listClicks.onNext(adapter.currentSelection)
            } else {
                twoLineCell.setRightAccessoriesVisibility(View.VISIBLE)
                adapter.currentSelection = twoLineCellResourceProvider
                listClicks.onNext(adapter.currentSelection)
            }
            // Rebinds every row so the previously selected cell hides its tick, and the rebind
            // re-emits the new selection from bind.
            adapter.notifyDataSetChanged()
        }
    }
}
