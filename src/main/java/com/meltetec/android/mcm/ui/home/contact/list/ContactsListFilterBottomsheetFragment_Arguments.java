/*
 * Packs a title, a list of two-line cells and the selected cell into a Bundle, and unpacks them
 * again into the fragment's fields. newInstance builds the bundle through args and attaches it to
 * a new fragment, so a fragment made there finds all three keys when bind runs later.
 */
package com.meltetec.android.mcm.ui.home.contact.list;

import android.os.Bundle;

import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider;

import java.util.ArrayList;

public class ContactsListFilterBottomsheetFragment_Arguments {
  public ContactsListFilterBottomsheetFragment_Arguments() {
  }

  public static Bundle args(String title, ArrayList<TwoLineCellResourceProvider> twoLineCellItems,
      TwoLineCellResourceProvider selectedTwoLineCell) {
    Bundle args = new Bundle();
    // The checks run in the order title, items, selected, and the first null throws. For example,
    // a non-null title with null items fails on items and never checks selectedTwoLineCell; the
    // partly filled bundle is then discarded.
    if (title == null) {
      throw new IllegalArgumentException("Argument title is null without a @Nullable annotation");
    } else {
      args.putString("title", title);
      if (twoLineCellItems == null) {
        throw new IllegalArgumentException("Argument twoLineCellItems is null without a @Nullable annotation");
      } else {
        // Stored as a Serializable, so bind has to cast it back to
        // ArrayList<TwoLineCellResourceProvider> without a type check.
        args.putSerializable("twoLineCellItems", twoLineCellItems);
        if (selectedTwoLineCell == null) {
          throw new IllegalArgumentException("Argument selectedTwoLineCell is null without a @Nullable annotation");
        } else {
          args.putSerializable("selectedTwoLineCell", selectedTwoLineCell);
          return args;
        }
      }
    }
  }

  public static ContactsListFilterBottomsheetFragment newInstance(String title,
      ArrayList<TwoLineCellResourceProvider> twoLineCellItems,
      TwoLineCellResourceProvider selectedTwoLineCell) {
    ContactsListFilterBottomsheetFragment fragment = new ContactsListFilterBottomsheetFragment();
    Bundle args = args(title, twoLineCellItems, selectedTwoLineCell);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Keys are read in a different order than args writes them, which is harmless because each key
   * is independent. A missing key leaves its field as it was.
   */
  public static void bind(ContactsListFilterBottomsheetFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("selectedTwoLineCell")) {
      target.selectedTwoLineCell = (TwoLineCellResourceProvider) args.getSerializable("selectedTwoLineCell");
    }
    if (args.containsKey("title")) {
      target.title = args.getString("title");
    }
    if (args.containsKey("twoLineCellItems")) {
      target.twoLineCellItems = (ArrayList<TwoLineCellResourceProvider>) args.getSerializable("twoLineCellItems");
    }
  }
}
