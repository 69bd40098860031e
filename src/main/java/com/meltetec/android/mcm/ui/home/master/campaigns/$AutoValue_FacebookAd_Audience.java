/*
 * An immutable holder for a FacebookAd.Audience made of type, emailSource and sourceType. Each
 * accessor returns its field, and toString, equals and hashCode use those three. The class is
 * abstract, so instances come from a subclass.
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

abstract class $AutoValue_FacebookAd_Audience extends FacebookAd.Audience {

  private final FacebookAd.Audience.Type type;
  private final FacebookAd.Audience.EmailSource emailSource;
  private final FacebookAd.Audience.SourceType sourceType;

  /**
   * The values are stored without null checks, so any of the three may be null.
   */
  $AutoValue_FacebookAd_Audience(FacebookAd.Audience.Type type, FacebookAd.Audience.EmailSource emailSource, FacebookAd.Audience.SourceType sourceType) {
    this.type = type;
    this.emailSource = emailSource;
    this.sourceType = sourceType;
  }

  @Override
  public FacebookAd.Audience.Type type() {
    return type;
  }

  @Override
  public FacebookAd.Audience.EmailSource emailSource() {
    return emailSource;
  }

  @Override
  public FacebookAd.Audience.SourceType sourceType() {
    return sourceType;
  }

  @Override
  public String toString() {
    // A null value prints as text, for instance emailSource=null.
    return "Audience{"
        + "type=" + type + ", "
        + "emailSource=" + emailSource + ", "
        + "sourceType=" + sourceType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any FacebookAd.Audience is compared through its accessors. A null or another type gives
    // false.
    if (o instanceof FacebookAd.Audience) {
      FacebookAd.Audience that = (FacebookAd.Audience) o;
      return Objects.equals(this.type, that.type())
          && Objects.equals(this.emailSource, that.emailSource())
          && Objects.equals(this.sourceType, that.sourceType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal audiences share a hash.
    return Objects.hash(type, emailSource, sourceType);
  }
}
