/*
 * Shows each email as a row and feeds row clicks from every view holder into one shared subject,
 * which the fragment observes through emailClick().
 */
package com.meltetec.android.mcm.homepage.activity.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.homepage.R
import rx.Observable
import rx.subjects.PublishSubject

class HomepageActivityDetailAdapter(private val emails: List<String>) :
    RecyclerView.Adapter<HomepageActivityDetailViewHolder>() {

  /**
   * Shared by all holders, so one subscription sees clicks from any row.
   */
  private val emailClick = PublishSubject.create<String>()

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): HomepageActivityDetailViewHolder {
    return HomepageActivityDetailViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_homepage_activity_detail_item, parent, false))
  }

  override fun onBindViewHolder(holder: HomepageActivityDetailViewHolder, position: Int) {
    // Each bind passes the same subject, and the holder replaces its own click subscription.
    holder.bind(emails[position], emailClick)
  }

  override fun getItemCount() = emails.size

  fun emailClick(): Observable<String> {
    return emailClick
  }
}
