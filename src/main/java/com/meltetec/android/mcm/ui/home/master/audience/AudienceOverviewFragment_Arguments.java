package com.meltetec.android.mcm.ui.home.master.audience;

import android.os.BaseBundle;

public class AudienceOverviewFragment_Arguments {
  /**
   * Binds the argument fields of the given fragment from its arguments bundle.
   */
  public static void bind(AudienceOverviewFragment target) {
    BaseBundle ui_args = target.getArguments();
    // A missing listId leaves the field unchanged; Arbiter.Path is always assigned, and becomes
    // null when absent.
    if ((ui_args.containsKey("listId"))) {
      target.listId = ui_args.getString("listId");
    }
    target.path = ui_args.getString("Arbiter.Path");
  }
}
