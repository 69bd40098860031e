package com.meltetec.android.mcm.ui;

/**
 * Class to help manage paging a {@link androidx.recyclerview.widget.RecyclerView}.
 */
public class PagingManager {
  /** We will start to page when we hit 10 items from showing the end */
  private static final int PAGING_THRESHOLD = 10;

  /** Manage where we are in terms of the next page we fetch */
  public int nextOffset = 0;
  /** Manage where in terms of the total items */
  public int totalItems = -1;

  /**
   * Return the next page we should fetch
   */
  public int getNextOffset() {
      return nextOffset;
  }

  /**
   * Example: 50 items with last visible 41 leave 9, which is within 10, so it pages unless
   * complete. An empty list never pages.
   */
  public boolean shouldPage(int lastVisibleItem, int totalItemCount) {
    return (totalItemCount > 0)
            && ((totalItemCount - lastVisibleItem) <= PAGING_THRESHOLD)
            && !isComplete();
  }

  public void reset() {
    // totalItems is kept, so isComplete compares the restarted offset against the last known
    // total.
    nextOffset = 0;
  }

  /** Update our manager based on how many fetched and the number of row total */
  public void updateSizeAndTurnPage(int count, int total) {
    // count is the number fetched so far, and it becomes the next offset.
    totalItems = total;
    nextOffset = count;
  }

  public final boolean isComplete() {
    // Before the first update, totalItems is -1, so this is true and shouldPage returns false.
    return nextOffset >= totalItems;
  }
}
