/*
 * Holds a plain view for a list row and binds no data.
 */
package com.meltetec.android.mcm.pager

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ImportHistoryHeaderViewHolder(private val containerView: View) :
    RecyclerView.ViewHolder(containerView)
