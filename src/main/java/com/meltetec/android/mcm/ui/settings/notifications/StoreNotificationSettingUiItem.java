/*
 * Row value for one store, with final fields: a setting holding both flags, its index in the store
 * list, and whether each flag is being saved. saveStoreSettingSuccess uses that index to find the
 * resource it should update.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

import com.meltetec.android.mcm.api.value.StoreNotificationSetting;

/**
 * Contains the most recent store setting value and status in a single object
 * for the recycler view and clicks to consume
 */
public class StoreNotificationSettingUiItem {

  /**
   * True while the instant-order save runs, which disables the per-order switch; summaryProgress
   * does the same for the summary switch.
   */
  public final boolean orderProgress;
  public final boolean summaryProgress;
  public final StoreNotificationSetting setting;
  /**
   * Index into UserNotificationSettings.storeSettingResources, not the adapter position; the
   * adapter row is this index plus the three fixed rows.
   */
  public final int position;

  public StoreNotificationSettingUiItem(StoreNotificationSetting storeNotificationSetting, int position, boolean orderProgress, boolean summaryProgress) {
    this.setting = storeNotificationSetting;
    this.position = position;
    this.orderProgress = orderProgress;
    this.summaryProgress = summaryProgress;
  }

  public boolean isInstantOrderOn() {
    return this.setting.instantOrderOn();
  }

  public boolean isDailySummaryOn() {
    return this.setting.dailyOrderSummaryOn();
  }

  public String name() {
    return this.setting.store().name();
  }

  public StoreNotificationSetting.Store store() {
    return this.setting.store();
  }

  public StoreNotificationSetting setting() {
    return this.setting;
  }

  public int position() {
    return this.position;
  }

  public boolean orderProgress() {
    return this.orderProgress;
  }

  public boolean summaryProgress() {
    return this.summaryProgress;
  }
}
