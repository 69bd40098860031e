/*
 * Feeds a RecyclerView from a list of UI items and adds one spacer row after them. View types are
 * layout resource ids: the row at index items.size() uses the spacer layout, and every other row
 * uses its item's own layout. New holders come from the factory when one is set, receive the click
 * subject and checked target, and are then initialized. Both paginateData and replaceData swap in
 * a whole new list, but paginateData skips the update when the last item is unchanged.
 */
package com.meltetec.android.mcm.pager.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.pager.PagerItemCheckedTarget;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.pager.external.PagerVHFactory;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

public class PagerAdapter extends RecyclerView.Adapter<PagerViewHolder> {
  public List<PagerListUiItem> items = new ArrayList<>();
  public PagerVHFactory vhFactory;
  public LayoutInflater layoutInflater;
  public PublishSubject<PagerItem> itemClickedSubject;
  public PagerItemCheckedTarget itemCheckedTarget;

  public PagerAdapter(LayoutInflater layoutInflater,
    PagerVHFactory vhFactory,
    PublishSubject<PagerItem> itemClickedSubject,
    PagerItemCheckedTarget itemCheckedTarget) {
    this.vhFactory = vhFactory;
    this.layoutInflater = layoutInflater;
    this.itemClickedSubject = itemClickedSubject;
    this.itemCheckedTarget = itemCheckedTarget;
  }

  @Override public PagerViewHolder onCreateViewHolder(ViewGroup parent, int itemLayout) {
    View view = layoutInflater.inflate(itemLayout, parent, false);
    PagerViewHolder vh;

    // The spacer row gets neither the click subject nor the checked target; it is only
    // initialized.
    if (itemLayout == R.layout.view_pager_bottom_spacer) {
      vh = new PagerViewHolder(view);
      vh.inititialize();

      return vh;
    }

    if (vhFactory == null) {
      vh = new PagerViewHolder(view);
    } else {
      vh = vhFactory.create(layoutInflater, parent, itemLayout);
    }

    vh.itemClickedSubject(itemClickedSubject);
    vh.itemCheckedTarget(itemCheckedTarget);
    vh.inititialize();

    return vh;
  }

  @Override public void onBindViewHolder(PagerViewHolder holder, int position) {
    // The position equal to items.size() is the spacer, which has no item to bind.
    if (position == items.size()) {
      return;
    }

    holder.bind(items.get(position));
  }

  @Override public int getItemCount() {
    // With no items the spacer row is dropped as well, so an empty list shows zero rows rather
    // than one.
    if (itemsNullOrEmpty()) {
      return 0;
    }
    return items.size() + 1;
  }

  @Override public int getItemViewType(int position) {
    if (position == items.size()) {
      return R.layout.view_pager_bottom_spacer;
    }
    return items.get(position).itemLayout();
  }

  /**
   * Example: with 3 items the count is 4; a new 5-item page makes it 6, so 2 rows are reported
   * inserted at position 4. From an empty list, a 2-item page reports 3 rows inserted at 0.
   */
  public void paginateData(List<? extends PagerListUiItem> toPage) {
    int lastItemPosition = getItemCount();

    if(addPageItems(toPage)) {
      notifyItemRangeInserted(lastItemPosition, getItemCount() - lastItemPosition);
    }
  }

  public void replaceData(List<? extends PagerListUiItem> newItems) {
    items.clear();
    items.addAll(newItems);
    this.notifyDataSetChanged();
  }

  public boolean itemsNullOrEmpty() {
    return items == null || items.isEmpty();
  }

  private boolean addPageItems(List<? extends PagerListUiItem> toPage) {
    // Skip the update when the new page ends with the same item as the current list.
    if (items.size() != 0 && toPage.size() != 0) {
      // Compares the last item of the new page with the current last item, using equals on their
      // raw items.
      PagerItem virtualListHeadItem = toPage.get(toPage.size() - 1).rawItem();
      PagerItem realListTailItem = items.get(items.size() - 1).rawItem();
      if (realListTailItem.equals(virtualListHeadItem)) {
       return false;
      }
    }

    // The page replaces the current items rather than being appended to them.
    items.clear();
    items.addAll(toPage);
    return true;
  }
}
