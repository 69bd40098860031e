package com.meltetec.android.mcm.homepage

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapter
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.uicomponents.cells.featurecells.HomepageOutreachCell
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Paged RecyclerView adapter that shows each Outreach in a HomepageOutreachCell. Each view holder
 * gets the click subject and role when it is created, and the replicate callback, which may be
 * null, when it is bound. DiffUtil treats items with equal id() as the same row and redraws that
 * row when the two objects differ by equals.
 */
class HomepageOutreachAdapter(
    private val context: Context,
    private val onClickPublishSubject: PublishSubject<Outreach>,
    private val role: Role,
    private val onReplicateClicked: ((Outreach) -> Unit)?
) :
    MCPagedListAdapter<Outreach, RecyclerView.ViewHolder>(OUTREACH_DIFF_CALLBACK) {

    /**
     * viewType is ignored, because every row uses the same cell type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = HomepageOutreachCell(context)
        return HomepageOutreachCellViewHolder(cell, onClickPublishSubject, role)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item, or a failed cast or bind, is logged instead of thrown, which leaves the
        // holder showing whatever it was last bound to.
        try {
            val item = getItem(position) ?: throw IllegalStateException("Outreach item not found at position: $position")
            (holder as HomepageOutreachCellViewHolder).onBind(item, onReplicateClicked)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    companion object {
        private val OUTREACH_DIFF_CALLBACK = object: DiffUtil.ItemCallback<Outreach>() {
            override fun areItemsTheSame(
                oldItem: Outreach,
                newItem: Outreach
            ): Boolean {
                return oldItem.id() == newItem.id()
            }

            override fun areContentsTheSame(
                oldItem: Outreach,
                newItem: Outreach
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
