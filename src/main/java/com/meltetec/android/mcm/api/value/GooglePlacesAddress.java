/*
 * Abstract address component whose annotations map the JSON keys long_name and short_name;
 * typeAdapter passes the given Gson to the nested GsonTypeAdapter class for registration.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class GooglePlacesAddress {

  @SerializedName("long_name") public abstract String longName();

  @SerializedName("short_name") public abstract String shortName();

  public abstract List<String> types();

  public static TypeAdapter<GooglePlacesAddress> typeAdapter(Gson gson) {
    return new AutoValue_GooglePlacesAddress.GsonTypeAdapter(gson);
  }
}
