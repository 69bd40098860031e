/*
 * Carries the allowUploads flag for ContentStudioFragment through its argument Bundle. newInstance
 * stores the flag under the key "allowUploads", and bind copies it back onto the fragment's field,
 * so both sides depend on that one key string.
 */
package com.meltetec.android.mcm.ui.neweditor;

import android.os.Bundle;

public class ContentStudioFragment_Arguments {
  public static Bundle args(boolean allowUploads) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("allowUploads", allowUploads);
    return bundle;
  }

  public static ContentStudioFragment newInstance(boolean allowUploads) {
    ContentStudioFragment fragment = new ContentStudioFragment();
    fragment.setArguments(args(allowUploads));
    return fragment;
  }

  public static void bind(ContentStudioFragment target) {
    Bundle arguments = target.getArguments();
    // If the key is missing, allowUploads keeps its current value; a fragment with no arguments
    // set makes getArguments return null and this line throw.
    if (arguments.containsKey("allowUploads")) {
      target.allowUploads = arguments.getBoolean("allowUploads");
    }
  }
}
