/*
 * Copies listId and completedImportId into the fragment when their keys are present. Path is read
 * unconditionally, so a missing Arbiter.Path key sets it to null.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory;

import android.os.BaseBundle;

public class ImportHistoryFragment_Arguments {
  public static void bind(ImportHistoryFragment target) {
    BaseBundle args = target.getArguments();
    if (args.containsKey("listId")) {
      target.listId = args.getString("listId");
    }
    if (args.containsKey("completedImportId")) {
      target.completedImportId = args.getString("completedImportId");
    }
    target.path = args.getString("Arbiter.Path");
  }
}
