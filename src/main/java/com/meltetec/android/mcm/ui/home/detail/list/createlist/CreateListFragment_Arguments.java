/*
 * Copies the hasList argument onto the fragment. Without the key, the field keeps its default of
 * false.
 */
package com.meltetec.android.mcm.ui.home.detail.list.createlist;

import android.os.BaseBundle;

public class CreateListFragment_Arguments {
  public static void bind(CreateListFragment object) {
    final BaseBundle bundle = object.getArguments();
    if (bundle.containsKey("hasList")) {
      object.hasList = bundle.getBoolean("hasList");
    }
  }
}
