/*
 * Converts HomeFragment's two arguments to and from a Bundle: args writes them under fixed keys,
 * and bind copies them back into the fragment's fields.
 */
package com.meltetec.android.mcm.ui.home.master;

import android.os.Bundle;

public class HomeFragment_Arguments {

  public static Bundle args(boolean toCreateList, HomeSection currentTab) {
    Bundle result = new Bundle();
    result.putBoolean("toCreateList", toCreateList);
    // A null tab throws here after toCreateList was already written, so no Bundle is returned.
    if (currentTab == null) {
      throw new IllegalArgumentException("Argument currentTab is null without a @Nullable annotation");
    }
    result.putSerializable("currentTab", currentTab);
    return result;
  }

  public static void bind(HomeFragment target) {
    Bundle arguments = target.getArguments();
    // A key absent from the Bundle leaves its field at its current value.
    if (arguments.containsKey("currentTab")) {
      target.currentTab = (HomeSection) arguments.getSerializable("currentTab");
    }
    if (arguments.containsKey("toCreateList")) {
      target.toCreateList = arguments.getBoolean("toCreateList");
    }
  }
}
