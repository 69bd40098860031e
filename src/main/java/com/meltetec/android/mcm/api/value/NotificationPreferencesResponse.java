/*
 * Describes a device's notification preferences as read from JSON: three boolean switches and
 * nested per-store settings. The SerializedName annotations link each accessor to its snake_case
 * JSON key. Each level provides a static typeAdapter factory that wraps the adapter for its class
 * in nullSafe. The factory methods build the subresource levels directly from their one value.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class NotificationPreferencesResponse {

  /**
   * nullSafe makes the adapter write null for a null value and return null for a JSON null before
   * any field is read.
   */
  public static TypeAdapter<NotificationPreferencesResponse> typeAdapter(Gson gson) {
    return new AutoValue_NotificationPreferencesResponse.GsonTypeAdapter(gson).nullSafe();
  }

  @SerializedName("device_id") public abstract String deviceId();
  /**
   * Read from the JSON key type_recommendations. The same pattern applies to the other two
   * switches.
   */
  @SerializedName("type_recommendations") public abstract boolean recommendationsOn();
  @SerializedName("type_campaign_sent") public abstract boolean campaignSentOn();
  @SerializedName("type_landing_page_performance") public abstract boolean landingPagePerformance();
  public abstract Subresources subresources();

  @AutoValue
  public abstract static class Subresources {

    public static Subresources create(StorePreferences storePreferences) {
      return new AutoValue_NotificationPreferencesResponse_Subresources(storePreferences);
    }

    public static TypeAdapter<Subresources> typeAdapter(Gson gson) {
      return new AutoValue_NotificationPreferencesResponse_Subresources.GsonTypeAdapter(gson).nullSafe();
    }


    @AutoValue
    public abstract static class StorePreferences {

      /**
       * The list is passed directly to the value class, with no copy or null check made here.
       */
      public static StorePreferences create(List<StoreNotificationSetting> storePreferences) {
        return new AutoValue_NotificationPreferencesResponse_Subresources_StorePreferences(storePreferences);
      }

      public static TypeAdapter<StorePreferences> typeAdapter(Gson gson) {
        return new AutoValue_NotificationPreferencesResponse_Subresources_StorePreferences.GsonTypeAdapter(gson).nullSafe();
      }

      /**
       * Read from the key store_preferences inside the object returned by stores().
       */
      @SerializedName("store_preferences") public abstract List<StoreNotificationSetting> storesSettings();
    }

    public abstract StorePreferences stores();
  }
}
