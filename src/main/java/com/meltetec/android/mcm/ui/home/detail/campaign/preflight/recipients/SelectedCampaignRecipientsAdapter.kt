/*
 * Shows the chosen recipients as two-line cells in a RecyclerView and reports taps through one
 * stream. Every bound holder receives the same subject, so a subscriber to memberClick() gets
 * whichever contact was tapped.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList

/**
 * The list is kept by reference, so changes the caller makes to it show up after a notify call.
 */
class SelectedCampaignRecipientsAdapter(
  private val recipients: ArrayList<ContactUiItem>
) : RecyclerView.Adapter<SelectedCampaignRecipientsViewHolder>() {

  /**
   * A PublishSubject delivers taps only to subscribers present at that moment; earlier taps are
   * not replayed.
   */
  private val memberClick = PublishSubject.create<ContactUiItem>()

  fun memberClick(): Observable<ContactUiItem> {
    return memberClick
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): SelectedCampaignRecipientsViewHolder {
    return SelectedCampaignRecipientsViewHolder(TwoLineCell(parent.context))
  }

  override fun getItemCount(): Int {
    return recipients.size
  }

  override fun onBindViewHolder(
    holder: SelectedCampaignRecipientsViewHolder,
    position: Int
  ) {
    val contact = recipients[position]
    holder.bind(contact, memberClick)
  }
}
