/*
 * Restores the default audience parcelable from a camera scanning fragment's arguments, keeping
 * the existing field value when the key is missing.
 */
package com.meltetec.android.mcm.ui.home.contact.scanning;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.Audience;

public class CameraScanningFragment_Arguments {
  /**
   * Bind the arguments to {@code fragment}.
   */
  public static void bind(CameraScanningFragment fragment) {
    Bundle arguments = fragment.getArguments();
    if (arguments.containsKey("defaultAudience")) {
      fragment.defaultAudience = (Audience) arguments.getParcelable("defaultAudience");
    }
  }
}
