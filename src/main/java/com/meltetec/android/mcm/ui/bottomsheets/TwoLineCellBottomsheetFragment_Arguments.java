/*
 * Carries the settings of a two-line cell bottom sheet through a fragment arguments Bundle: a
 * title, the list of cell items, an optional selected cell, two flags and a title style.
 * newInstance wraps args in setArguments, and bind copies every present key back onto the
 * fragment's fields.
 */
package com.meltetec.android.mcm.ui.bottomsheets;

import android.os.Bundle;

import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider;

import java.util.ArrayList;

public class TwoLineCellBottomsheetFragment_Arguments {
  public static Bundle args(String title,
      ArrayList<TwoLineCellResourceProvider> twoLineCellItems,
      TwoLineCellResourceProvider selectedTwoLineCell, boolean autoExpandOnOpen,
      boolean clickableCells, int titleStyle) {
    Bundle bundle = new Bundle();
    // Only twoLineCellItems is required; title and selectedTwoLineCell may be null and are stored
    // as null entries.
    bundle.putString("title", title);
    if (twoLineCellItems == null) {
      throw new IllegalArgumentException("Argument twoLineCellItems is null without a @Nullable annotation");
    }
    bundle.putSerializable("twoLineCellItems", twoLineCellItems);
    bundle.putSerializable("selectedTwoLineCell", selectedTwoLineCell);
    // The boolean and int entries are always written, so bind always finds them in a Bundle made
    // here.
    bundle.putBoolean("autoExpandOnOpen", autoExpandOnOpen);
    bundle.putBoolean("clickableCells", clickableCells);
    bundle.putInt("titleStyle", titleStyle);
    return bundle;
  }

  public static TwoLineCellBottomsheetFragment newInstance(String title,
      ArrayList<TwoLineCellResourceProvider> twoLineCellItems,
      TwoLineCellResourceProvider selectedTwoLineCell, boolean autoExpandOnOpen,
      boolean clickableCells, int titleStyle) {
    TwoLineCellBottomsheetFragment fragment = new TwoLineCellBottomsheetFragment();
    fragment.setArguments(args(title, twoLineCellItems, selectedTwoLineCell, autoExpandOnOpen, clickableCells, titleStyle));
    return fragment;
  }

  public static void bind(TwoLineCellBottomsheetFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("titleStyle")) {
      target.titleStyle = args.getInt("titleStyle");
    }
    if (args.containsKey("selectedTwoLineCell")) {
      // A null selected cell stored by args is still a present key, so this assigns null rather
      // than leaving the field untouched.
      target.selectedTwoLineCell = (TwoLineCellResourceProvider) args.getSerializable("selectedTwoLineCell");
    }
    if (args.containsKey("title")) {
      target.title = args.getString("title");
    }
    if (args.containsKey("clickableCells")) {
      target.clickableCells = args.getBoolean("clickableCells");
    }
    if (args.containsKey("twoLineCellItems")) {
      target.twoLineCellItems = (ArrayList<TwoLineCellResourceProvider>) args.getSerializable("twoLineCellItems");
    }
    if (args.containsKey("autoExpandOnOpen")) {
      target.autoExpandOnOpen = args.getBoolean("autoExpandOnOpen");
    }
  }
}
