/*
 * Passes fragment arguments through a Bundle: args() builds the Bundle that holds the postcard id
 * and a fixed path value, and bind() copies both back into the fragment's fields.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import android.os.BaseBundle;
import android.os.Bundle;

public class PostcardReportDetailFragment_Arguments {
  public static Bundle args(String postcardId) {
    Bundle args = new Bundle();
    if (postcardId == null) {
      throw new IllegalArgumentException("Argument postcardId is null without a @Nullable annotation");
    }
    args.putString("postcardId", postcardId);
    // A constant is stored under "Arbiter.Path" for every postcard, whatever its id.
    args.putString("Arbiter.Path", "All$Paths");
    return args;
  }

    public static void bind(PostcardReportDetailFragment fragment) {
        // The fragment must already have arguments, such as a Bundle from args(); with no
        // arguments the containsKey call below fails.
        BaseBundle args = fragment.getArguments();
        String tmpPostcardId;

        // If the key is absent, postcardId keeps its current value instead of being set to null.
        if (args.containsKey("postcardId")) {
            tmpPostcardId = args.getString("postcardId");
            fragment.postcardId = tmpPostcardId;
        }

        String tmpPath;

        // Unlike postcardId, this is read without a key check, so a Bundle without "Arbiter.Path"
        // sets path to null.
        tmpPath = args.getString("Arbiter.Path");
        fragment.path = tmpPath;
    }
}
