/*
 * A footer section that always renders exactly one row from the max-labels layout and binds no
 * data to it, so the row shows only what that layout contains. No header layout is declared for
 * this section.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.inbox.R
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

class MaxLabelsFooterSection : Section(
  SectionParameters.builder()
      .itemResourceId(R.layout.view_max_label_footer)
      .build()
) {

  override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
    return MaxLabelsFooterViewHolder(view)
  }

  override fun getContentItemsTotal(): Int {
    return 1
  }

  override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // No need to bind any information for the max labels footer
  }

  class MaxLabelsFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
