/*
 * Callback that receives a RecyclerView view holder whose drag should start.
 */
package com.meltetec.android.mcm.ui.neweditor;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragListener {
  void startDrag(RecyclerView.ViewHolder viewHolder);
}
