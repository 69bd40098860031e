// Stand-in for SectionedRecyclerViewAdapter's Section (the library is not served by the registry):
// an optional header row followed by the section's item rows, hidden rows counting for nothing.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
  final Integer itemResourceId;
  final Integer headerResourceId;
  private boolean visible = true;

  public Section(SectionParameters parameters) {
    this.itemResourceId = parameters.itemResourceId;
    this.headerResourceId = parameters.headerResourceId;
  }

  public final boolean isVisible() {
    return visible;
  }

  public final void setVisible(boolean visible) {
    this.visible = visible;
  }

  public final boolean hasHeader() {
    return headerResourceId != null;
  }

  /** The rows this section shows in the list: none while hidden, else the header and the items. */
  public final int getSectionItemsTotal() {
    return visible ? (hasHeader() ? 1 : 0) + getContentItemsTotal() : 0;
  }

  public abstract int getContentItemsTotal();

  public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

  public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

  public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
    throw new UnsupportedOperationException("A section with a header layout must supply its header holder");
  }

  public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
  }
}
