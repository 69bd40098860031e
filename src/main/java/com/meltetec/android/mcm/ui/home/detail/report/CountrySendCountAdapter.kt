/*
 * Shows a fixed list of per-country send counts in a RecyclerView. Each row inflates the
 * country-send-count layout and passes the matching list entry to a CountrySendCountViewHolder to
 * fill in. The adapter keeps the list it was given, so any change to that list must be announced
 * to RecyclerView before it appears.
 */
package com.meltetec.android.mcm.ui.home.detail.report

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.meltetec.android.mcm.api.value.PostcardReport

class CountrySendCountAdapter(private val countrySendCounts: List<PostcardReport.CountrySendCount>): RecyclerView.Adapter<CountrySendCountViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountrySendCountViewHolder {
        // Passing the parent gives the row its layout params, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_country_send_count, parent, false)
        return CountrySendCountViewHolder(itemView)
    }

    override fun getItemCount() = countrySendCounts.size

    override fun onBindViewHolder(holder: CountrySendCountViewHolder, position: Int) {
        val countrySendCount = countrySendCounts[position]
        holder.bind(countrySendCount)
    }
}
