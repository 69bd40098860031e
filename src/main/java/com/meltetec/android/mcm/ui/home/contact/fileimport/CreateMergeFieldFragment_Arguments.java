/*
 * Copies the listId argument from the fragment's bundle into its listId field. When the key is
 * absent the field keeps its value. The fragment must have arguments set before bind is called.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport;

import android.os.Bundle;

public class CreateMergeFieldFragment_Arguments {
  public static void bind(CreateMergeFieldFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("listId")) {
      target.listId = bundle.getString("listId");
    }
  }
}
