package com.meltetec.android.mcm.homepage.activity.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.homepage.R;
import com.meltetec.android.mcm.homepage.activity.ChimpChatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The adapter for the recycler view on the homepage.
 */
public class HomepageActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public DateFormatter dateFormatter = new DateFormatter();
  public NumberFormatter numberFormatter = new NumberFormatter(Locale.getDefault());

  public PublishSubject<ChimpChatter> chimpChatterClicks = PublishSubject.create();
  public PublishSubject<SalesItem> salesItemClicks = PublishSubject.create();

  public List<HomepageActivityItem> data = new ArrayList<>();

  /**
   * Replace the current data set with an extended list of results.
   *
   * @param pageItems All results loaded so far.
   */
  public void paginateData(List<HomepageActivityItem> pageItems) {
    // The count is taken before the list is replaced, so only the new tail is announced as
    // inserted. For example, 20 items before and 30 after gives an insert of 10 at position 20.
    // This only holds if pageItems starts with the items already shown.
    int itemCountBeforeInsert = getItemCount();
    if (addPageItems(pageItems)) {
      notifyItemRangeInserted(itemCountBeforeInsert, getItemCount() - itemCountBeforeInsert);
    }
  }

  // Add and detect duplicate results
  public final boolean addPageItems(List<HomepageActivityItem> pageItems) {
    // An empty adapter always takes the page, even an empty one.
    if (!data.isEmpty()) {
      if (pageItems.isEmpty()) {
        return false;
      }
      HomepageActivityItem newPageItem = pageItems.get(pageItems.size() - 1);
      HomepageActivityItem lastDatum = data.get(data.size() - 1);
      // Duplicates are detected by the last item alone: if it equals the current last item, the
      // page counts as already shown and nothing changes.
      if (lastDatum.equals(newPageItem)) {
        return false;
      }
    }
    // The list is replaced as a whole rather than appended to.
    data.clear();
    data.addAll(pageItems);
    return true;
  }

  /**
   * Reset the data set to a new set of elements.
   *
   * @param data The new elements to display.
   */
  public void setData(List<HomepageActivityItem> data) {
    // The caller's list is kept by reference, not copied, so later changes to it show up here.
    this.data = data;
    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // Both view types use the same layout and holder; only the bind call differs.
    View itemView = inflater.inflate(R.layout.view_homepage_activity_item, parent, false);
    return new HomepageActivityViewHolder(itemView);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    HomepageActivityItem item = data.get(position);
    // 1 is a SalesItem and 0 is a ChimpChatter; any other view type leaves the holder unbound.
    switch (item.viewType()) {
      case 1:
        ((HomepageActivityViewHolder) holder).bind((SalesItem) item, shouldUseHeader(position),
            dateFormatter, salesItemClicks);
        break;
      case 0:
        ((HomepageActivityViewHolder) holder).bind((ChimpChatter) item, shouldUseHeader(position),
            dateFormatter, numberFormatter, chimpChatterClicks);
        break;
    }
  }

  @Override public int getItemViewType(int position) {
    return data.get(position).viewType();
  }

  @Override public int getItemCount() {
    return data.size();
  }

  /**
   * Stream representing clicks on chimp chatter items.
   *
   * @return Stream representing clicks on chimp chatter items.
   */
  public Observable<ChimpChatter> chimpChatterClicks() {
    return chimpChatterClicks;
  }

  /**
   * Stream representing clicks on sales items.
   *
   * @return Stream representing clicks on sales items.
   */
  public Observable<SalesItem> salesItemClicks() {
    return salesItemClicks;
  }

  /**
   * A date header is shown when the item has a time and either is first or falls on a different
   * day from the previous item, or the previous item has no time. For example, items at 23:50 and
   * at 00:10 the next day both get a header.
   */
  public final boolean shouldUseHeader(int position) {
    DateTime itemTime = data.get(position).time();
    if (itemTime == null) {
      return false;
    }
    if (position == 0) {
      return true;
    }
    DateTime previousTime = data.get(position - 1).time();
    return previousTime == null || !previousTime.withTimeAtStartOfDay()
        .isEqual(itemTime.withTimeAtStartOfDay());
  }
}
