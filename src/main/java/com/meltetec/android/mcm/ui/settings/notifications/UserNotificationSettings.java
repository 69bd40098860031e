/*
 * Holds the state for the whole screen: three account-wide flags and a list of per-store flag
 * pairs, each wrapped in a Resource so it can carry loading state. create builds this state from
 * the preferences response. The save methods copy the previous state and replace one value,
 * returning a new instance. The on/progress getters and storeSettings flatten the state for the
 * adapter. copy rewraps every Resource as a success holding its data, so any in-progress state is
 * dropped.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

import com.meltetec.android.mcm.api.value.NotificationPreferencesResponse;
import com.meltetec.android.mcm.api.value.StoreNotificationSetting;
import com.meltetec.android.mcm.mvvm.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Consolidates information about the user notification settings for campaigns, store settings,
 * recommendations and any temporal state for them (loading, saving changes, etc)
 */
public class UserNotificationSettings {
  public Resource<Boolean> campaignSettingsResource;
  public Resource<Boolean> recommendationsSettingsResource;
  public Resource<Boolean> landingPagePerformanceSettingsResource;
  public List<StoreNotificationSettingResource> storeSettingResources;

  public UserNotificationSettings(Resource<Boolean> campaignSettingsResource,
                                  Resource<Boolean> recommendationsSettingsResource,
                                  Resource<Boolean> landingPagePerformanceSettingsResource,
                                  List<StoreNotificationSettingResource> storeSettingResources) {
    this.campaignSettingsResource = campaignSettingsResource;
    this.recommendationsSettingsResource = recommendationsSettingsResource;
    this.landingPagePerformanceSettingsResource = landingPagePerformanceSettingsResource;
    this.storeSettingResources = storeSettingResources;
  }

  public static UserNotificationSettings empty() {
    // All three flags start in the starting state with no stores; the adapter holds this until
    // real data is set.
    return new UserNotificationSettings(Resource.starting(), Resource.starting(), Resource.starting(), new ArrayList<>());
  }

  public static UserNotificationSettings create(NotificationPreferencesResponse preferencesResponse) {
    // Stays empty when the response has no subresources or no store preferences, which gives no
    // store rows.
    List<StoreNotificationSetting> storeSettings = new ArrayList<>();
    NotificationPreferencesResponse.Subresources subresources = preferencesResponse.subresources();
    if (subresources != null) {
      NotificationPreferencesResponse.Subresources.StorePreferences storePreferences = subresources.stores();
      if (storePreferences != null) {
        storeSettings = storePreferences.storesSettings();
      }
    }
    List<StoreNotificationSettingResource> storeNotificationSettingResources = new ArrayList<>();
    for (StoreNotificationSetting storeNotificationSetting : storeSettings) {
      // Each store starts with both flags as successes taken from the response.
      StoreNotificationSettingResource toAdd = new StoreNotificationSettingResource(storeNotificationSetting);
      storeNotificationSettingResources.add(toAdd);
    }
    return new UserNotificationSettings(Resource.success(preferencesResponse.campaignSentOn()),
        Resource.success(preferencesResponse.recommendationsOn()),
        Resource.success(preferencesResponse.landingPagePerformance()),
        storeNotificationSettingResources);
  }

  //To change the store notification settings (ie, daily or instant) they both need a success, error or loading representation
  public static UserNotificationSettings saveStoreSettingSuccess(UserNotificationSettings prevSettings,
                                                                 StoreNotificationSetting toSave,
                                                                 StoreNotificationSettingUiItem uiItem,
                                                                 SettingTypeChange changeInfo) {
    // Working on a copy leaves prevSettings and its resource objects unchanged, and it also clears
    // any progress state.
    UserNotificationSettings newUserSettings = prevSettings.copy();
    // Only the flag named by changeInfo is replaced; the other keeps its copied value.
    if (changeInfo.equals(SettingTypeChange.PER_ORDER)) {
      // uiItem.position() is the store index and must be within storeSettingResources.
      newUserSettings.storeSettingResources.get(uiItem.position())
          .setInstantOrder(Resource.success(toSave.instantOrderOn()));
    } else if (changeInfo.equals(SettingTypeChange.SUMMARY)) {
      newUserSettings.storeSettingResources.get(uiItem.position())
          .setDailySummary(Resource.success(toSave.dailyOrderSummaryOn()));
    }

    return new UserNotificationSettings(newUserSettings.campaignSettingsResource,
        newUserSettings.recommendationsSettingsResource,
        newUserSettings.landingPagePerformanceSettingsResource,
        newUserSettings.storeSettingResources);
  }

  //When a boolean setting is saved, these will return a pure representation of the state
  // now that it is finished
  public static UserNotificationSettings saveCampaignSettingComplete(UserNotificationSettings prevSettings, boolean on) {
    // Copies first, then replaces just the campaign flag with a success holding the saved value;
    // the two methods below follow the same pattern for their own flag.
    UserNotificationSettings newSettings = prevSettings.copy();
    newSettings.campaignSettingsResource = Resource.success(on);
    return new UserNotificationSettings(newSettings.campaignSettingsResource,
        newSettings.recommendationsSettingsResource,
        newSettings.landingPagePerformanceSettingsResource,
        newSettings.storeSettingResources);
  }

  public static UserNotificationSettings saveRecommendationsSettingComplete(UserNotificationSettings prevSettings, boolean on) {
    UserNotificationSettings newSettings = prevSettings.copy();
    newSettings.recommendationsSettingsResource = Resource.success(on);
    return new UserNotificationSettings(newSettings.campaignSettingsResource,
        newSettings.recommendationsSettingsResource,
        newSettings.landingPagePerformanceSettingsResource,
        newSettings.storeSettingResources);
  }

  public static UserNotificationSettings saveLandingPagePerformanceSettingComplete(UserNotificationSettings prevSettings, boolean on) {
    UserNotificationSettings newSettings = prevSettings.copy();
    newSettings.landingPagePerformanceSettingsResource = Resource.success(on);
    return new UserNotificationSettings(newSettings.campaignSettingsResource,
        newSettings.recommendationsSettingsResource,
        newSettings.landingPagePerformanceSettingsResource,
        newSettings.storeSettingResources);
  }

  public List<StoreNotificationSettingUiItem> storeSettings() {
    List<StoreNotificationSettingUiItem> items = new ArrayList<>();

    // The loop index i is recorded as the item's position, which saveStoreSettingSuccess later
    // uses to find this entry.
    for (int i = 0; i < storeSettingResources.size(); i++) {
      StoreNotificationSettingResource r = storeSettingResources.get(i);
      Resource<Boolean> dailySummary = r.dailySummary();
      Resource<Boolean> instantlySummary = r.instantOrder();
      StoreNotificationSetting.Builder builder = StoreNotificationSetting.builder();
      // The setting carries each flag's current data, while the item created next carries each
      // flag's progress separately.
      StoreNotificationSetting setting = builder.dailyOrderSummaryOn(dailySummary.data()).instantOrderOn(instantlySummary.data()).store(r.store()).build();
      StoreNotificationSettingUiItem item = new StoreNotificationSettingUiItem(setting, i, instantlySummary.progress(), dailySummary.progress());
      items.add(item);
    }
    return items;
  }

  //Default to false when loading state, but store setting side logic should prevent toggling during this state
  public boolean campaignSentOn() {
    return campaignSettingsResource.isSuccess() ? campaignSettingsResource.data() : false;
  }

  /**
   * The adapter disables the campaign switch while this is true; the other two progress getters
   * work the same way.
   */
  public boolean campaignSentProgress() {
    return campaignSettingsResource.progress();
  }

  public boolean recommendationsOn() {
    return recommendationsSettingsResource.isSuccess() ? recommendationsSettingsResource.data() : false;
  }

  public boolean recommendationsProgress() {
    return recommendationsSettingsResource.progress();
  }

  public boolean landingPagePerformanceOn() {
    return landingPagePerformanceSettingsResource.isSuccess() ? landingPagePerformanceSettingsResource.data() : false;
  }

  public boolean landingPagePerformanceProgress() {
    return landingPagePerformanceSettingsResource.progress();
  }

  /**
   * Copies information into a new object (ie, our previous state where resource.success() should be true)
   */
  public final UserNotificationSettings copy() {
    List<StoreNotificationSettingResource> newStoreSettingResources = new ArrayList<>();

    // Builds new resource objects, so setters called on the copy do not touch the original list
    // entries.
    for (StoreNotificationSettingResource resource : storeSettingResources) {
      boolean instantlySummaryOn = resource.instantOrder().data();
      boolean dailySummaryOn = resource.dailySummary().data();
      newStoreSettingResources.add(new StoreNotificationSettingResource(instantlySummaryOn, dailySummaryOn, resource.store()));
    }

    // Each flag is rewrapped as a success, so the copy keeps only the data and loses any progress
    // state.
    boolean campaignSettingOn = campaignSettingsResource.data();
    boolean recommendationsOn = recommendationsSettingsResource.data();
    boolean landingPagePerformanceOn = landingPagePerformanceSettingsResource.data();
    return new UserNotificationSettings(Resource.success(campaignSettingOn),
        Resource.success(recommendationsOn),
        Resource.success(landingPagePerformanceOn),
        newStoreSettingResources);
  }

}
