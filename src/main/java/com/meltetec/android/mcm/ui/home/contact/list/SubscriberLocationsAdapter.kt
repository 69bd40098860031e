/*
 * Paged adapter that turns per-country subscriber statistics into rows, inflating
 * view_country_stat_item for each holder and binding whatever item sits at the bound position.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.pager.CountryMemberStatsUiItem
import com.meltetec.android.mcm.pager.CountryMemberStatsViewHolder
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapter

internal class SubscriberLocationsAdapter(private val context: Context)
  : MCPagedListAdapter<CountryMemberStatsUiItem, CountryMemberStatsViewHolder>(DIFF_CALLBACK) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryMemberStatsViewHolder {
    val itemView = LayoutInflater.from(context)
        .inflate(R.layout.view_country_stat_item, parent, false)
    return CountryMemberStatsViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: CountryMemberStatsViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  companion object {
    val DIFF_CALLBACK: DiffUtil.ItemCallback<CountryMemberStatsUiItem> =
        object : DiffUtil.ItemCallback<CountryMemberStatsUiItem>() {
          override fun areItemsTheSame(
              oldItem: CountryMemberStatsUiItem,
              newItem: CountryMemberStatsUiItem): Boolean {
            // Rows are matched by country code, so new figures for the same country count as the
            // same row and are rebound in place instead of being removed and re-inserted.
            return oldItem.rawItem().countryCode() == newItem.rawItem().countryCode()
          }

          @SuppressLint("DiffUtilEquals")
          override fun areContentsTheSame(
              oldItem: CountryMemberStatsUiItem,
              newItem: CountryMemberStatsUiItem): Boolean {
            // Contents are compared with == on the wrapped raw items; the lint warning is
            // suppressed because the result rests on that raw type's equals.
            return oldItem.rawItem() == newItem.rawItem()
          }
        }
  }
}
