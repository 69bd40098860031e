/*
 * Wraps the list of display ads with value semantics. equals compares it with any
 * GoogleAd.Content, hashCode hashes it, and toString prints it.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_GoogleAd_Content extends GoogleAd.Content {

  private final List<GoogleAd.Content.DisplayAd> displayAds;

  $AutoValue_GoogleAd_Content(List<GoogleAd.Content.DisplayAd> displayAds) {
    // The list is stored by reference, so later changes made through the caller's reference show
    // up in the accessor and in the equals and hashCode results.
    this.displayAds = displayAds;
  }

  @Override
  public List<GoogleAd.Content.DisplayAd> displayAds() {
    return displayAds;
  }

  @Override
  public String toString() {
    return "Content{"
        + "displayAds=" + displayAds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GoogleAd.Content) {
      GoogleAd.Content that = (GoogleAd.Content) o;
      // List equality runs element by element in order through each DisplayAd's equals, and an
      // empty list differs from null.
      return Objects.equals(this.displayAds, that.displayAds());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(displayAds);
  }
}
