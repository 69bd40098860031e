/*
 * Holds one store's two notification flags, each in its own Resource so that loading and success
 * can be tracked per switch, along with the store they belong to. Both constructors start both
 * flags as successes.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

import com.meltetec.android.mcm.api.value.StoreNotificationSetting;
import com.meltetec.android.mcm.mvvm.Resource;

/**
 * Contains the current data and state for a store notification settings request.
 * Instant order and daily summary states are tracked separately.
 */
public class StoreNotificationSettingResource {

  public Resource<Boolean> instantOrder = Resource.starting();
  public Resource<Boolean> dailySummary = Resource.starting();
  public StoreNotificationSetting.Store store;

  public StoreNotificationSettingResource(StoreNotificationSetting notificationSetting) {
    this.instantOrder = Resource.success(notificationSetting.instantOrderOn());
    this.dailySummary = Resource.success(notificationSetting.dailyOrderSummaryOn());
    this.store = notificationSetting.store();
  }

  /**
   * Builds the resource from plain values; copy uses this to rebuild each store entry.
   */
  public StoreNotificationSettingResource(boolean instantOrderOn, boolean dailySummaryOn, StoreNotificationSetting.Store store) {
    this.instantOrder = Resource.success(instantOrderOn);
    this.dailySummary = Resource.success(dailySummaryOn);
    this.store = store;
  }

  public Resource<Boolean> instantOrder() {
    return instantOrder;
  }

  /**
   * Setters change this object in place; saveStoreSettingSuccess calls them only on entries that
   * copy has newly created.
   */
  public void setInstantOrder(Resource<Boolean> instantOrder) {
    this.instantOrder = instantOrder;
  }

  public Resource<Boolean> dailySummary() {
    return dailySummary;
  }

  public void setDailySummary(Resource<Boolean> dailySummary) {
    this.dailySummary = dailySummary;
  }

  public StoreNotificationSetting.Store store() {
    return store;
  }
}
