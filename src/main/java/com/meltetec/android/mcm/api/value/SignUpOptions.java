/*
 * Wraps the list of countries offered during sign-up. Each country has its code, name, calling
 * code, numeric country id and flags saying whether a postal code and a state or province are
 * required. Gson builds both classes through the generated adapters, and create builds the wrapper
 * directly from a list.
 */
package com.meltetec.android.mcm.api.value;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class SignUpOptions {

  public static TypeAdapter<SignUpOptions> typeAdapter(Gson gson) {
    return new AutoValue_SignUpOptions.GsonTypeAdapter(gson);
  }

  public static SignUpOptions create(List<Country> countries) {
    return new AutoValue_SignUpOptions(countries);
  }

  public abstract List<Country> countries();

  @AutoValue
  public abstract static class Country implements Serializable {

    public static TypeAdapter<Country> typeAdapter(Gson gson) {
      return new AutoValue_SignUpOptions_Country.GsonTypeAdapter(gson);
    }

    public abstract String code();

    public abstract String name();

    /**
     * Numeric calling code, read from "calling_code".
     */
    @SerializedName("calling_code")
    public abstract int callingCode();

    @SerializedName("postal_code_required")
    public abstract boolean postalCodeRequired();

    @SerializedName("state_province_required")
    public abstract boolean stateProvinceRequired();

    @SerializedName("country_id")
    public abstract int countryId();
  }
}
