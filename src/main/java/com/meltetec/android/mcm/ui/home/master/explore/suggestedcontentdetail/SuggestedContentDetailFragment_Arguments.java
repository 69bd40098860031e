/*
 * Copies the parcelable stored under the "content" key of the fragment's arguments into its
 * content field.
 */
package com.meltetec.android.mcm.ui.home.master.explore.suggestedcontentdetail;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.SuggestedContent;

public class SuggestedContentDetailFragment_Arguments {
  public static void bind(SuggestedContentDetailFragment f) {
    // Requires the fragment's arguments to be set; if the key is missing, content keeps its
    // previous value.
    Bundle args = f.getArguments();
    if (args.containsKey("content")) {
      f.content = (SuggestedContent) args.getParcelable("content");
    }
  }
}
