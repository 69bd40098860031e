/*
 * Carries a list of usernames into a SelectUsernameFragment through its arguments Bundle: args
 * builds the Bundle, newInstance attaches it to a new fragment, and bind reads it back.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername;

import android.os.Bundle;

import java.util.ArrayList;

public class SelectUsernameFragment_Arguments {
  public static Bundle args(ArrayList<String> usernameList) {
    Bundle args = new Bundle();
    if (usernameList == null) {
      throw new IllegalArgumentException("Argument usernameList is null without a @Nullable annotation");
    }
    // Stored as a Serializable under the key usernameList, which bind casts back to
    // ArrayList<String>.
    args.putSerializable("usernameList", usernameList);
    return args;
  }

  public static SelectUsernameFragment newInstance(ArrayList<String> usernameList) {
    SelectUsernameFragment fragment = new SelectUsernameFragment();
    fragment.setArguments(args(usernameList));
    return fragment;
  }

  public static void bind(SelectUsernameFragment fragment) {
    // Needs arguments already set; without the key the field keeps its previous value.
    Bundle args = fragment.getArguments();
    if (args.containsKey("usernameList")) {
      fragment.usernameList = (java.util.ArrayList<java.lang.String>) args.getSerializable("usernameList");
    }
  }
}
