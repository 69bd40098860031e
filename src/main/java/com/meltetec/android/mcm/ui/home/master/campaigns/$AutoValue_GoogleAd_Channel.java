/*
 * Wraps the single googleAdNetwork flag with value semantics. equals matches any GoogleAd.Channel
 * with the same flag, hashCode hashes it, and toString prints it.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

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

abstract class $AutoValue_GoogleAd_Channel extends GoogleAd.Channel {

  private final boolean googleAdNetwork;

  $AutoValue_GoogleAd_Channel(boolean googleAdNetwork) {
    this.googleAdNetwork = googleAdNetwork;
  }

  @Override
  public boolean googleAdNetwork() {
    return googleAdNetwork;
  }

  @Override
  public String toString() {
    return "Channel{"
        + "googleAdNetwork=" + googleAdNetwork
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GoogleAd.Channel) {
      GoogleAd.Channel that = (GoogleAd.Channel) o;
      // The flag is boxed and compared with Boolean.equals, so the result is simply whether both
      // flags are the same.
      return Objects.equals(this.googleAdNetwork, that.googleAdNetwork());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash on one value gives 31 plus the Boolean hash, so true hashes to 31 + 1231 = 1262
    // and false to 31 + 1237 = 1268.
    return Objects.hash(googleAdNetwork);
  }
}
