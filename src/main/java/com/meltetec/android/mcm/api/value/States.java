/*
 * Holds a list of states or provinces, read from JSON under "rows", each with a code, a name and a
 * numeric country id. The country_id key is the same one SignUpOptions.Country uses, so a row can
 * be matched to a country by comparing the two ids.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class States implements Serializable {

  public static TypeAdapter<States> typeAdapter(Gson gson) {
    return new AutoValue_States.GsonTypeAdapter(gson);
  }

  public abstract List<State> rows();

  @AutoValue
  public abstract static class State implements Serializable {

    public static TypeAdapter<State> typeAdapter(Gson gson) {
      return new AutoValue_States_State.GsonTypeAdapter(gson);
    }

    @SerializedName("state_code")
    public abstract String stateCode();

    @SerializedName("state_name")
    public abstract String stateName();

    @SerializedName("country_id")
    public abstract int countryId();
  }
}
