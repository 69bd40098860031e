/*
 * Paged adapter for the clicked-URL rows: it inflates one row layout per holder, binds items
 * through ReportDetailClickViewHolder and pushes the tapped item to the given subject. The diff
 * callback matches rows by id and compares their urlClicked values, so the list updates only the
 * rows that changed.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.pager.UrlClickedUiItem
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapter
import rx.subjects.PublishSubject

class ReportDetailClicksAdapter(
    private val onClickPublishSubject: PublishSubject<UrlClickedUiItem>
) : MCPagedListAdapter<UrlClickedUiItem, ReportDetailClickViewHolder>(PLACE_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportDetailClickViewHolder {
        return ReportDetailClickViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_report_clicks_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ReportDetailClickViewHolder, position: Int) {
        val urlClickedUiItem = getItem(position)!!
        holder.onBind(urlClickedUiItem)

        // The listener is replaced on every bind so a recycled holder emits the item it currently
        // shows, not an earlier one.
        holder.itemView.setOnClickListener {
            onClickPublishSubject.onNext(urlClickedUiItem)
        }
    }

    companion object {
        val PLACE_DIFF_CALLBACK: DiffUtil.ItemCallback<UrlClickedUiItem> =
            object : DiffUtil.ItemCallback<UrlClickedUiItem>() {
                override fun areItemsTheSame(
                    oldItemOld: UrlClickedUiItem,
                    newItemOld: UrlClickedUiItem
                ): Boolean {
                    // Rows with the same id are treated as the same entry, even if their content
                    // changed.
                    return oldItemOld.id() == newItemOld.id()
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItemOld: UrlClickedUiItem,
                    newItemOld: UrlClickedUiItem
                ): Boolean {
                    // Content is equal when the urlClicked values are equal; when they differ, the
                    // row is rebound in place instead of being removed and added.
                    return oldItemOld.urlClicked == newItemOld.urlClicked
                }
            }
    }
}
