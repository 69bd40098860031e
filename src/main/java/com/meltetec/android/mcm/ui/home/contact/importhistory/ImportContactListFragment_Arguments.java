/*
 * Copies the importId and listId strings from the fragment's argument bundle into its fields, and
 * leaves a field unchanged when its key is absent.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory;

import android.os.BaseBundle;

public class ImportContactListFragment_Arguments {
  public static void bind(ImportContactListFragment target) {
    BaseBundle args = target.getArguments();
    if (args.containsKey("importId")) {
      target.importId = args.getString("importId");
    }
    if (args.containsKey("listId")) {
      target.listId = args.getString("listId");
    }
  }
}
