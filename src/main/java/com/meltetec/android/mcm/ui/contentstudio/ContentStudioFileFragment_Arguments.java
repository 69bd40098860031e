/*
 * Restores the parcelable originalFile entry from a content studio file fragment's arguments
 * Bundle onto its field, leaving the field as is when the key is absent.
 */
package com.meltetec.android.mcm.ui.contentstudio;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.FileManagerFile;

public class ContentStudioFileFragment_Arguments {
  public static void bind(ContentStudioFileFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("originalFile")) {
      target.originalFile = (FileManagerFile) args.getParcelable("originalFile");
    }
  }
}
