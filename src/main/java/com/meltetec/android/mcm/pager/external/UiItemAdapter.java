package com.meltetec.android.mcm.pager.external;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * An interface for an adapter that the pager uses to turn data items into UI items.
 * Client apps implement this interface.
 */
public interface UiItemAdapter extends Serializable {

  /**
   * Translates DTO objects into UI objects that the adapter knows how to deal with.
   *
   * @param input The data list of PagerItems
   * @return The list of UI Items this adapter can then bind to a viewholder.
   */
  List<? extends PagerListUiItem> adapt(List<? extends PagerItem> input);

  /**
   * Static helpers for the "adapt" method.
   */
  class Adapters {

    /**
     * Holds only static helpers; the private constructor prevents instances.
     */
    private Adapters() {
    }

    /**
     * Convenience static method for a 1-to-1 mapping between {@link PagerItem} and
     * {@link PagerListUiItem}.
     */
    public static <U extends PagerListUiItem, P extends PagerItem> List<U> adaptOneToOne(
        List<P> rawItems, Func1<P, U> mapper) {
      // Keeps input order and size with one mapper call per item; an empty list gives an empty
      // list, and mapper results, including null, are added unchanged.
      List<U> result = new ArrayList<>(rawItems.size());
      for (P rawItem : rawItems) {
        result.add(mapper.call(rawItem));
      }
      return result;
    }
  }
}
