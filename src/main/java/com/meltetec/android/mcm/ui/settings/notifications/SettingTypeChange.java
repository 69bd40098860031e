/*
 * Tells which store switch changed: the per-order switch or the daily summary switch.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

public enum SettingTypeChange {
  PER_ORDER,
  SUMMARY
}
