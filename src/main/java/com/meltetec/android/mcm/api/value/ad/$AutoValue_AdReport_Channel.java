/*
 * Holds three placement flags, fbPlacementFeed, fbPlacementAudience and igPlacementFeed, as an
 * immutable value. Each accessor returns its field, and equals and hashCode use all three, so the
 * eight possible combinations are all distinct under equals.
 */
package com.meltetec.android.mcm.api.value.ad;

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

abstract class $AutoValue_AdReport_Channel extends AdReport.Channel {

  private final boolean fbPlacementFeed;
  private final boolean fbPlacementAudience;
  private final boolean igPlacementFeed;

  /**
   * Parameter order matches the field order; since all three are booleans, swapped arguments still
   * compile, so callers must keep this order.
   */
  $AutoValue_AdReport_Channel(boolean fbPlacementFeed, boolean fbPlacementAudience, boolean igPlacementFeed) {
    this.fbPlacementFeed = fbPlacementFeed;
    this.fbPlacementAudience = fbPlacementAudience;
    this.igPlacementFeed = igPlacementFeed;
  }

  @Override
  public boolean fbPlacementFeed() {
    return fbPlacementFeed;
  }

  @Override
  public boolean fbPlacementAudience() {
    return fbPlacementAudience;
  }

  @Override
  public boolean igPlacementFeed() {
    return igPlacementFeed;
  }

  @Override
  public String toString() {
    return "Channel{"
        + "fbPlacementFeed=" + fbPlacementFeed + ", "
        + "fbPlacementAudience=" + fbPlacementAudience + ", "
        + "igPlacementFeed=" + igPlacementFeed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdReport.Channel) {
      AdReport.Channel that = (AdReport.Channel) o;
      // Any AdReport.Channel implementation compares equal when its three accessors return the
      // same flags.
      return Objects.equals(this.fbPlacementFeed, that.fbPlacementFeed())
          && Objects.equals(this.fbPlacementAudience, that.fbPlacementAudience())
          && Objects.equals(this.igPlacementFeed, that.igPlacementFeed());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Boolean hashes are 1231 for true and 1237 for false, so all-false gives ((31 + 1237) * 31 +
    // 1237) * 31 + 1237 = 1258132.
    return Objects.hash(fbPlacementFeed, fbPlacementAudience, igPlacementFeed);
  }
}
