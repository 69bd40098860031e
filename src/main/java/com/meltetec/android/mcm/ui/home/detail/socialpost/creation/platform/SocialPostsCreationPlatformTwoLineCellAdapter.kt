/*
 * Feeds a fixed list of profile providers into TwoLineCell rows and holds the one shared
 * currentSelection that every holder reads and changes.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import rx.subjects.PublishSubject
import java.util.ArrayList

class SocialPostsCreationPlatformTwoLineCellAdapter(private val twoLineCellItems: ArrayList<SocialPostProfileProvider>,
                                                    private val listClicks: PublishSubject<SocialPostProfileProvider?>
) : RecyclerView.Adapter<SocialPostsCreationPlatformTwoLineCellHolder>() {
    /**
     * The first profile starts selected, so an empty list throws IndexOutOfBoundsException when
     * the adapter is built.
     */
    var currentSelection: SocialPostProfileProvider? = twoLineCellItems[0]
    override fun getItemCount() = twoLineCellItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialPostsCreationPlatformTwoLineCellHolder {
        val twoLineCell = TwoLineCell(parent.context)
        return SocialPostsCreationPlatformTwoLineCellHolder(twoLineCell)
    }

    override fun onBindViewHolder(holder: SocialPostsCreationPlatformTwoLineCellHolder, position: Int) {
        val twoLineCellResourceProvider = twoLineCellItems[position]
        // Passes the adapter itself so the holder can update currentSelection and trigger a full
        // rebind.
        holder.bind(twoLineCellResourceProvider, listClicks, this)
    }
}
