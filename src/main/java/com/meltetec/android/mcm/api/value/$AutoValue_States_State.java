/*
 * Immutable state entry pairing a numeric countryId with a state code and name; all three values
 * feed toString, equals and hashCode.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_States_State extends States.State {

  private final int countryId;
  private final String stateCode;
  private final String stateName;

  $AutoValue_States_State(int countryId, String stateCode, String stateName) {
    this.countryId = countryId;
    this.stateCode = stateCode;
    this.stateName = stateName;
  }

  @Override
  public int countryId() {
    return countryId;
  }

  @Override
  public String stateCode() {
    return stateCode;
  }

  @Override
  public String stateName() {
    return stateName;
  }

  @Override
  public String toString() {
    return "State{"
        + "countryId=" + countryId + ", "
        + "stateCode=" + stateCode + ", "
        + "stateName=" + stateName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof States.State) {
      States.State that = (States.State) o;
      // countryId is boxed and compared by value first. Because && short-circuits, the strings are
      // checked only when the country ids match, so the same code under two different countryIds
      // gives two unequal entries.
      return Objects.equals(this.countryId, that.countryId())
          && Objects.equals(this.stateCode, that.stateCode())
          && Objects.equals(this.stateName, that.stateName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash folds the three values left to right, so countryId, stateCode and stateName
    // each shift the result. The int hashes to its own value, so a countryId of 5 contributes 5.
    return Objects.hash(countryId, stateCode, stateName);
  }
}
