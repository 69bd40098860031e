/*
 * Passes link and type to EditorAddTextDialog through its argument Bundle. args rejects a null for
 * either value, newInstance attaches the Bundle to a new dialog, and bind copies both strings back
 * onto the dialog's fields under the same keys "link" and "type".
 */
package com.meltetec.android.mcm.ui.neweditor;

import android.os.Bundle;

public class EditorAddTextDialog_Arguments {
  public static Bundle args(String link, String type) {
    Bundle bundle = new Bundle();

    // link is checked first, so when both values are null, the exception names link and no Bundle
    // is returned.
    if (link == null) {
      throw new IllegalArgumentException("Argument link is null without a @Nullable annotation");
    }
    bundle.putString("link", link);

    if (type == null) {
      throw new IllegalArgumentException("Argument type is null without a @Nullable annotation");
    }
    bundle.putString("type", type);
    return bundle;
  }

  public static EditorAddTextDialog newInstance(String link, String type) {
    EditorAddTextDialog fragment = new EditorAddTextDialog();
    fragment.setArguments(args(link, type));
    return fragment;
  }

  public static void bind(EditorAddTextDialog target) {
    Bundle arguments = target.getArguments();
    // Each key is copied only if present, so a missing key leaves the field at its current value.
    if (arguments.containsKey("link")) {
      target.link = arguments.getString("link");
    }
    if (arguments.containsKey("type")) {
      target.type = arguments.getString("type");
    }
  }
}
