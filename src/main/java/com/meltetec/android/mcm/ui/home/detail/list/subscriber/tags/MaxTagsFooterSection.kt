/*
 * Adds a fixed footer section to a sectioned RecyclerView, showing the view_max_tag_footer layout
 * as one static row that is never bound to data.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class MaxTagsFooterSection : Section(
    SectionParameters.builder().itemResourceId(R.layout.view_max_tag_footer).build()) {

    /**
     * Always exactly one row, whatever the tag count.
     */
    override fun getContentItemsTotal(): Int = 1

    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        return MaxTagsFooterViewHolder(view!!)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Do nothing
    }

    class MaxTagsFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
