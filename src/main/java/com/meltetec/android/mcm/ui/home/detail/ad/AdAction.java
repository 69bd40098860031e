/*
 * Names the three ad actions: pause, resume and replicate.
 */
package com.meltetec.android.mcm.ui.home.detail.ad;

public enum AdAction {
  PAUSE, RESUME, REPLICATE
}
