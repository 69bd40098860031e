/*
 * Gson type adapter factory that hands most types to a wrapped AutoValue factory but declines any
 * type that is a MigrationFromAutoValue or a subtype of it.
 */
package com.meltetec.android.mcm;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.meltetec.android.mcm.api.MigrationFromAutoValue;

public final class ClassSkippingAutoValueGsonTypeAdapterFactory extends AutoValueGsonTypeAdapterFactory {

  public AutoValueGson_AutoValueGsonTypeAdapterFactory gsonAutoValueGsonTypeAdapterFactory;

  public ClassSkippingAutoValueGsonTypeAdapterFactory(
      AutoValueGson_AutoValueGsonTypeAdapterFactory gsonAutoValueGsonTypeAdapterFactory) {
    this.gsonAutoValueGsonTypeAdapterFactory = gsonAutoValueGsonTypeAdapterFactory;
  }

  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (MigrationFromAutoValue.class.isAssignableFrom(type.getRawType())) {
      // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
      // other registered factories.
      return null;
    }

    return gsonAutoValueGsonTypeAdapterFactory.create(gson, type);
  }
}
