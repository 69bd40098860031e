/*
 * Holds three boolean flags in final fields and gives them value semantics. Accessors return the
 * flags, equals compares each with any Channel through its accessors, hashCode combines all three,
 * and toString prints them.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_FacebookAd_Channel extends FacebookAd.Channel {

  private final boolean facebookFeed;
  private final boolean facebookAudience;
  private final boolean instagramFeed;

  $AutoValue_FacebookAd_Channel(boolean facebookFeed, boolean facebookAudience, boolean instagramFeed) {
    this.facebookFeed = facebookFeed;
    this.facebookAudience = facebookAudience;
    this.instagramFeed = instagramFeed;
  }

  @Override
  public boolean facebookFeed() {
    return facebookFeed;
  }

  @Override
  public boolean facebookAudience() {
    return facebookAudience;
  }

  @Override
  public boolean instagramFeed() {
    return instagramFeed;
  }

  @Override
  public String toString() {
    return "Channel{"
        + "facebookFeed=" + facebookFeed + ", "
        + "facebookAudience=" + facebookAudience + ", "
        + "instagramFeed=" + instagramFeed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FacebookAd.Channel) {
      FacebookAd.Channel that = (FacebookAd.Channel) o;
      // Each boolean is boxed and compared with Boolean.equals, so the result is the plain
      // conjunction of three flag comparisons. For example, (true, false, true) equals only a
      // Channel whose accessors return true, false and true.
      return Objects.equals(this.facebookFeed, that.facebookFeed())
          && Objects.equals(this.facebookAudience, that.facebookAudience())
          && Objects.equals(this.instagramFeed, that.instagramFeed());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes the flags into an array in this order, so it must list the same flags as
    // equals for equal channels to hash alike.
    return Objects.hash(facebookFeed, facebookAudience, instagramFeed);
  }
}
