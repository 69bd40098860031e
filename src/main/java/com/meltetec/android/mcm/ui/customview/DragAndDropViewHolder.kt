/*
 * Base row holder, typed by item, that DragAndDropListViewAdapter requires.
 */
package com.meltetec.android.mcm.ui.customview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DragAndDropViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
