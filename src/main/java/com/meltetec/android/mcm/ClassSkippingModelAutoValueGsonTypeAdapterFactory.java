/*
 * Gson TypeAdapterFactory that wraps the AutoValue factory. It declines any type assignable to
 * MigrationFromAutoValue, leaving those types to Gson's other factories, and forwards every other
 * type to the wrapped factory.
 */
package com.meltetec.android.mcm;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.meltetec.android.mcm.api.MigrationFromAutoValue;

public final class ClassSkippingModelAutoValueGsonTypeAdapterFactory extends AutoValueGsonTypeAdapterFactory {

    public final AutoValueGson_AutoValueGsonTypeAdapterFactory gsonAutoValueGsonTypeAdapterFactory;

    public ClassSkippingModelAutoValueGsonTypeAdapterFactory(AutoValueGson_AutoValueGsonTypeAdapterFactory gsonAutoValueGsonTypeAdapterFactory) {
        this.gsonAutoValueGsonTypeAdapterFactory = gsonAutoValueGsonTypeAdapterFactory;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // isAssignableFrom on the raw type matches MigrationFromAutoValue itself and any class or
        // interface that extends or implements it.
        if (MigrationFromAutoValue.class.isAssignableFrom(type.getRawType())) {
            // Return null to let GSON pick a default TypeAdapter for this class.
            return null;
        }
        return gsonAutoValueGsonTypeAdapterFactory.create(gson, type);
    }
}
