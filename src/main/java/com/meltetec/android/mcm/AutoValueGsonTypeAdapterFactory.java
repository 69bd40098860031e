package com.meltetec.android.mcm;

import com.google.gson.TypeAdapterFactory;
import com.ryanharter.auto.value.gson.GsonTypeAdapterFactory;

/**
 * Gson type adapter factory for automatically serializing and deserializing {@link
 * com.google.auto.value.AutoValue} objects.
 */
@GsonTypeAdapterFactory
public abstract class AutoValueGsonTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Wraps the generated factory so that types implementing MigrationFromAutoValue fall back to
     * Gson's own adapters.
     */
    public static TypeAdapterFactory create() {
        AutoValueGson_AutoValueGsonTypeAdapterFactory factory = new AutoValueGson_AutoValueGsonTypeAdapterFactory();

        return new ClassSkippingModelAutoValueGsonTypeAdapterFactory(factory);
    }
}
