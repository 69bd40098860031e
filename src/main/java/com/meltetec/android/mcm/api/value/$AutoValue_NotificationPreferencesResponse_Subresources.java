/*
 * Holds one stores value for NotificationPreferencesResponse.Subresources and gives it value
 * semantics. The constructor stores the reference and the accessor returns it unchanged. toString,
 * equals and hashCode all read that same single field, so two instances holding equal stores
 * objects compare and hash alike.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_NotificationPreferencesResponse_Subresources extends NotificationPreferencesResponse.Subresources {

  private final NotificationPreferencesResponse.Subresources.StorePreferences stores;

  $AutoValue_NotificationPreferencesResponse_Subresources(NotificationPreferencesResponse.Subresources.StorePreferences stores) {
    this.stores = stores;
  }

  @Override
  public NotificationPreferencesResponse.Subresources.StorePreferences stores() {
    return stores;
  }

  @Override
  public String toString() {
    return "Subresources{"
        + "stores=" + stores
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NotificationPreferencesResponse.Subresources) {
      NotificationPreferencesResponse.Subresources that = (NotificationPreferencesResponse.Subresources) o;
      // Comparing through that.stores() rather than the field lets any Subresources implementation
      // match, not only this class.
      return Objects.equals(this.stores, that.stores());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash over one value yields 31 plus that value's hash code, so a null stores hashes
    // to 31.
    return Objects.hash(stores);
  }
}
