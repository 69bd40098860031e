/*
 * Copies up to seven fragment arguments from the bundle into FileImportColumnMatchingFragment
 * fields. Each copy happens only if its key is present, so absent keys leave the field's default
 * in place. The fragment needs an arguments bundle before bind runs.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport;

import android.os.Bundle;

import java.util.ArrayList;

public class FileImportColumnMatchingFragment_Arguments {
  public static void bind(FileImportColumnMatchingFragment target) {
    Bundle bundle = target.getArguments();
    // The containsKey guard matters for booleans: without it, getBoolean would return false and
    // overwrite a field that defaults to true.
    if (bundle.containsKey("updateExisting")) {
      target.updateExisting = bundle.getBoolean("updateExisting");
    }
    if (bundle.containsKey("isGrouped")) {
      target.isGrouped = bundle.getBoolean("isGrouped");
    }
    if (bundle.containsKey("listName")) {
      target.listName = bundle.getString("listName");
    }
    if (bundle.containsKey("listId")) {
      target.listId = bundle.getString("listId");
    }
    if (bundle.containsKey("audienceGroups")) {
      // The list is read back as a raw ArrayList, so its element type is not checked here. A wrong
      // element type surfaces only when the fragment reads an item.
      target.audienceGroups = (ArrayList) bundle.getSerializable("audienceGroups");
    }
    if (bundle.containsKey("isTagged")) {
      target.isTagged = bundle.getBoolean("isTagged");
    }
    if (bundle.containsKey("importId")) {
      target.importId = bundle.getString("importId");
    }
  }
}
