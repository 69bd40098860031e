/*
 * Reads a store detail reply and keeps only its name. The adapter is null-safe, so a JSON null
 * yields a null object.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class StoreDetailResponse implements Serializable {

  public static TypeAdapter<StoreDetailResponse> typeAdapter(Gson gson) {
    return new AutoValue_StoreDetailResponse.GsonTypeAdapter(gson).nullSafe();
  }

  public abstract String name();
}
