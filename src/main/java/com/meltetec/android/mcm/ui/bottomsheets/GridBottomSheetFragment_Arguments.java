/*
 * Builds and reads the arguments Bundle for the grid bottom sheet: newInstance attaches a Bundle
 * holding a title string and a serializable list of cells, and bind copies those entries back onto
 * the fragment's title and cells fields.
 */
package com.meltetec.android.mcm.ui.bottomsheets;

import android.os.Bundle;

import java.util.ArrayList;

public class GridBottomSheetFragment_Arguments {
  public static Bundle args(String title, ArrayList<AppIconCell> cells) {
    Bundle bundle = new Bundle();
    if (title == null) {
      throw new IllegalArgumentException("Argument title is null without a @Nullable annotation");
    }
    bundle.putString("title", title);
    if (cells == null) {
      throw new IllegalArgumentException("Argument cells is null without a @Nullable annotation");
    }
    bundle.putSerializable("cells", cells);
    return bundle;
  }

  public static GridBottomSheetFragment newInstance(String title,
      ArrayList<AppIconCell> cells) {
    GridBottomSheetFragment fragment = new GridBottomSheetFragment();
    fragment.setArguments(args(title, cells));
    return fragment;
  }

  public static void bind(GridBottomSheetFragment target) {
    Bundle args = target.getArguments();
    // Only keys present in the Bundle overwrite the fields, so a fragment whose Bundle has neither
    // key keeps its field defaults.
    if (args.containsKey("cells")) {
      target.cells = (ArrayList<AppIconCell>) args.getSerializable("cells");
    }
    if (args.containsKey("title")) {
      target.title = args.getString("title");
    }
  }
}
