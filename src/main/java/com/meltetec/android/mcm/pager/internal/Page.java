/*
 * Holds one loaded page: its list items, the total item count and the offset at which the next
 * page starts. The fields are public and are also returned by getters.
 */
package com.meltetec.android.mcm.pager.internal;

import com.meltetec.android.mcm.pager.external.PagerListUiItem;

import java.util.List;

public class Page {
  public List<? extends PagerListUiItem> uiItems;
  public int totalSize;
  public int nextOffset;

  public Page(List<? extends PagerListUiItem> uiItems, int totalSize, int nextOffset) {
    this.uiItems = uiItems;
    this.totalSize = totalSize;
    this.nextOffset = nextOffset;
  }

  public List<? extends PagerListUiItem> uiItems() {
    return uiItems;
  }

  public int totalSize() {
    return totalSize;
  }

  public int nextOffset() {
    return nextOffset;
  }
}
