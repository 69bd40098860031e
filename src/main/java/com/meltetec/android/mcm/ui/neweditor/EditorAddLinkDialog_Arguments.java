/*
 * Packs the link and type strings for EditorAddLinkDialog into a Bundle and restores them onto the
 * dialog. newInstance rejects null values and stores them under the keys "link" and "type", and
 * the dialog later calls bind to copy them into its fields.
 */
package com.meltetec.android.mcm.ui.neweditor;

import android.os.Bundle;

public class EditorAddLinkDialog_Arguments {
  public static Bundle args(String link, String type) {
    Bundle args = new Bundle();
    if (link == null) {
      throw new IllegalArgumentException("Argument link is null without a @Nullable annotation");
    }
    args.putString("link", link);
    if (type == null) {
      throw new IllegalArgumentException("Argument type is null without a @Nullable annotation");
    }
    args.putString("type", type);
    return args;
  }

  public static EditorAddLinkDialog newInstance(String link, String type) {
    EditorAddLinkDialog f = new EditorAddLinkDialog();
    f.setArguments(args(link, type));
    return f;
  }

  /**
   * <pre>
   * EditorAddLinkDialog_Arguments.bind(this);
   * </pre>
   *
   * @param f The fragment with &#64;Arguments to bind
   */
  public static void bind(final EditorAddLinkDialog f) {
    Bundle args = f.getArguments();
    // Each field is assigned only when its key is present, so a missing key leaves that field's
    // current value.
    if (args.containsKey("type")) {
      f.type = args.getString("type");
    }
    if (args.containsKey("link")) {
      f.link = args.getString("link");
    }
  }
}
