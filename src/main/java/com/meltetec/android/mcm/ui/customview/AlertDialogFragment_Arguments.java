/*
 * Puts an AlertDialogFragment's builder into its arguments bundle under the key "builder" and
 * reads it back. newInstance creates the fragment with those arguments, and bind restores
 * target.builder from them. A null builder is rejected before anything is stored.
 */
package com.meltetec.android.mcm.ui.customview;

import android.os.Bundle;

public class AlertDialogFragment_Arguments {
  public static Bundle args(AlertDialogFragment.Builder builder) {
    Bundle bundle = new Bundle();
    if (builder == null) {
      throw new IllegalArgumentException("Argument builder is null without a @Nullable annotation");
    }
    bundle.putSerializable("builder", builder);
    return bundle;
  }

  public static AlertDialogFragment newInstance(AlertDialogFragment.Builder builder) {
    AlertDialogFragment fragment = new AlertDialogFragment();
    fragment.setArguments(args(builder));
    return fragment;
  }

  public static void bind(AlertDialogFragment target) {
    Bundle args = target.getArguments();
    // bind needs getArguments to be non-null, as newInstance ensures; a bundle without the key
    // leaves builder unchanged.
    if (args.containsKey("builder")) {
      target.builder = (AlertDialogFragment.Builder) args.getSerializable("builder");
    }
  }
}
