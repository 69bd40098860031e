/*
 * Holds the static header row; it keeps no views and nothing is bound into it.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdDetailsHeaderViewHolder extends RecyclerView.ViewHolder {

  public AdDetailsHeaderViewHolder(final View itemView) {
    super(itemView);
  }
}
