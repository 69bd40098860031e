/*
 * An immutable value holding one flag, with equals, hashCode and toString all built from that
 * flag.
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

abstract class $AutoValue_AccountAvailabilityResponse extends AccountAvailabilityResponse {

  private final boolean accountAvailable;

  $AutoValue_AccountAvailabilityResponse(boolean accountAvailable) {
    this.accountAvailable = accountAvailable;
  }

  @Override
  public boolean isAccountAvailable() {
    return accountAvailable;
  }

  @Override
  public String toString() {
    return "AccountAvailabilityResponse{"
        + "accountAvailable=" + accountAvailable
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract parent, so any AccountAvailabilityResponse with the same
    // flag compares equal, whatever its concrete class.
    if (o instanceof AccountAvailabilityResponse) {
      AccountAvailabilityResponse that = (AccountAvailabilityResponse) o;
      // The other side's flag is read through its accessor, so a subclass that overrides it is
      // compared by the overridden value.
      return Objects.equals(this.accountAvailable, that.isAccountAvailable());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes the flag into a one-element array: true gives 31 + 1231 = 1262, false
    // gives 31 + 1237 = 1268.
    return Objects.hash(accountAvailable);
  }
}
