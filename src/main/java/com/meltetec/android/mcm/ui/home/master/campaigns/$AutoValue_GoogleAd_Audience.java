/*
 * Wraps a single business name with value semantics. equals matches any GoogleAd.Audience with the
 * same name, hashCode hashes it, and toString prints it as Audience{businessName=...}.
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

abstract class $AutoValue_GoogleAd_Audience extends GoogleAd.Audience {

  private final String businessName;

  $AutoValue_GoogleAd_Audience(String businessName) {
    this.businessName = businessName;
  }

  @Override
  public String businessName() {
    return businessName;
  }

  @Override
  public String toString() {
    return "Audience{"
        + "businessName=" + businessName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GoogleAd.Audience) {
      GoogleAd.Audience that = (GoogleAd.Audience) o;
      // Case matters and null equals only null, so the names "Shop" and "shop" make two unequal
      // audiences.
      return Objects.equals(this.businessName, that.businessName());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps the one name in an array, so its result differs from
    // businessName.hashCode() yet still matches for equal audiences.
    return Objects.hash(businessName);
  }
}
