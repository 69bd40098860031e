/*
 * Paged RecyclerView adapter that shows each OutreachCellUiItem in an OutreachCell wrapped by a
 * swipe-reveal row. Clicks leave through the shared onClickPublishSubject as pairs of the outreach
 * and an optional OutreachItemClick. A plain tap on the cell sends null as the action. The same
 * subject, the action network state stream and the flag manager are handed to each
 * OutreachViewHolder. PLACE_DIFF_CALLBACK lets the paged list match rows by outreach id and redraw
 * a row when its outreach value changes.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.pager.OutreachCellUiItem
import com.meltetec.android.mcm.pager.OutreachViewHolder
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapter
import com.meltetec.android.uicomponents.SwipeRevealLayout
import com.meltetec.android.uicomponents.cells.featurecells.OutreachCell
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class OutreachAdapter(
  private val onClickPublishSubject: PublishSubject<Pair<Outreach, OutreachItemClick?>>,
  private val actionNetworkStateObservable: Observable<ActionNetworkState>?,
  private val flagManager: FlagManager
) : MCPagedListAdapter<OutreachCellUiItem, RecyclerView.ViewHolder>(
  PLACE_DIFF_CALLBACK
) {

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return LayoutInflater.from(parent.context).inflate(
      R.layout.view_swipe_outreach,
      parent,
      false
    ).run {
      // The inflated root must be a SwipeRevealLayout, or the cast throws, and
      // actionNetworkStateObservable must be non-null once a holder is created, since it is
      // asserted here.
      OutreachViewHolder(
        this.findViewById<OutreachCell>(R.id.outreachCellVSO),
        this as SwipeRevealLayout,
        onClickPublishSubject,
        actionNetworkStateObservable!!,
        flagManager
      )
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // Assumes the item at this position is loaded, because a null item throws here.
    val item = getItem(position)!!
    (holder as OutreachViewHolder).run {
      onBind(item)
      // Holders are recycled, so both branches set the listener and the enabled state; otherwise a
      // disabled row could keep a click listener left by an earlier item.
      if (item.canViewOutreach) {
        outreachCell.setOnClickListener {
          onClickPublishSubject.onNext(item.outreach to null)
        }
        outreachCell.isEnabled = true
      } else {
        outreachCell.setOnClickListener(null)
        outreachCell.isEnabled = false
      }
    }
  }

  companion object {
    private val PLACE_DIFF_CALLBACK = object : DiffUtil.ItemCallback<OutreachCellUiItem>() {
      // Suppresses the lint check on comparing items with ==, so contents count as equal exactly
      // when the outreach values are equal.
      @SuppressLint( "DiffUtilEquals" )
      override fun areContentsTheSame(
        oldItem: OutreachCellUiItem,
        newItem: OutreachCellUiItem
      ): Boolean =
        oldItem.outreach == newItem.outreach

      override fun areItemsTheSame(
        oldItem: OutreachCellUiItem,
        newItem: OutreachCellUiItem
      ): Boolean = oldItem.outreach.id() == newItem.outreach.id()
    }
  }
}
