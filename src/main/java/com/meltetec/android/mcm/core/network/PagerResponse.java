/*
 * Holds one page of results together with the server's total count and an optional next offset.
 */
package com.meltetec.android.mcm.core.network;

import com.google.common.base.Preconditions;

import java.util.List;

public class PagerResponse<T> {
  public int totalItems;
  public List<T> page;
  /**
   * -1000 marks the offset as unset; nextOffset() throws IllegalStateException until setNextOffset
   * stores another value.
   */
  public int nextOffset = -1000;

  public PagerResponse(int totalItems, List<T> page) {
    this.totalItems = totalItems;
    this.page = page;
  }

  public int totalItems() {
    return totalItems;
  }

  public List<T> page() {
    return page;
  }

  public void setNextOffset(int offset) {
    this.nextOffset = offset;
  }

  public int nextOffset() {
    Preconditions.checkState(nextOffset != -1000, "nextOffset not set");
    return nextOffset;
  }
}
