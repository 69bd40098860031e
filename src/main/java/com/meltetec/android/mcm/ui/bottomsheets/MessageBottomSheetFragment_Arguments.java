/*
 * Stores a required body string in a fragment arguments Bundle and copies it back onto a message
 * bottom sheet; newInstance feeds args into setArguments, and bind later reads the same "body"
 * key.
 */
package com.meltetec.android.mcm.ui.bottomsheets;

import android.os.Bundle;

public class MessageBottomSheetFragment_Arguments {
  public static Bundle args(String body) {
    Bundle bundle = new Bundle();
    // A null body fails here, so no fragment is created.
    if (body == null) {
      throw new IllegalArgumentException("Argument body is null without a @Nullable annotation");
    }
    bundle.putString("body", body);
    return bundle;
  }

  public static MessageBottomSheetFragment newInstance(String body) {
    MessageBottomSheetFragment fragment = new MessageBottomSheetFragment();
    fragment.setArguments(args(body));
    return fragment;
  }

  public static void bind(MessageBottomSheetFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("body")) {
      target.body = args.getString("body");
    }
  }
}
