/*
 * Wraps the list of StoreNotificationSetting entries for StorePreferences and derives toString,
 * equals and hashCode from that list alone. The list reference passed to the constructor is kept
 * and returned as is, with no copy made here. Later changes the caller makes to that list
 * therefore show through storesSettings() and alter equality and hash.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_NotificationPreferencesResponse_Subresources_StorePreferences extends NotificationPreferencesResponse.Subresources.StorePreferences {

  private final List<StoreNotificationSetting> storesSettings;

  $AutoValue_NotificationPreferencesResponse_Subresources_StorePreferences(List<StoreNotificationSetting> storesSettings) {
    this.storesSettings = storesSettings;
  }

  @Override
  public List<StoreNotificationSetting> storesSettings() {
    return storesSettings;
  }

  @Override
  public String toString() {
    return "StorePreferences{"
        + "storesSettings=" + storesSettings
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationPreferencesResponse.Subresources.StorePreferences) {
      NotificationPreferencesResponse.Subresources.StorePreferences that = (NotificationPreferencesResponse.Subresources.StorePreferences) o;
      // List equality is element by element and order sensitive, so [a, b] and [b, a] are unequal.
      // Two null lists are equal, but a null list and an empty list are not.
      return Objects.equals(this.storesSettings, that.storesSettings());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(storesSettings);
  }
}
