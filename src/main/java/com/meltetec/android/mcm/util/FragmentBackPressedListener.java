package com.meltetec.android.mcm.util;

/**
 * For fragments that take the system back press themselves.
 */
public interface FragmentBackPressedListener {

  /**
   * Callback for when the system back is pressed in a fragment.
   */
  boolean onBackPressed();
}
