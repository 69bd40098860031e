/*
 * Copies the fragment's arguments into its fields; postcardId is set only when its key is present,
 * while path is assigned every time and is null when its key is absent.
 */
package com.meltetec.android.mcm.ui.home.detail;

import android.os.BaseBundle;

public class PostcardDetailFragment_Arguments {
  public static void bind(PostcardDetailFragment target) {
    BaseBundle bundle = target.getArguments();
    if (bundle.containsKey("postcardId")) {
      target.postcardId = bundle.getString("postcardId");
    }
    target.path = bundle.getString("Arbiter.Path");

  }
}
