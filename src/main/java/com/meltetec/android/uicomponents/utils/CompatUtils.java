/*
 * Static wrapper for setting a TextView's text appearance from a style resource.
 */
package com.meltetec.android.uicomponents.utils;

import android.widget.TextView;

public class CompatUtils {

  @SuppressWarnings("deprecation")
  public static void setTextAppearance(TextView view, int resId) {
    view.setTextAppearance(resId);
  }
}
