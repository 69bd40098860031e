/*
 * Holds three per-date series for a report's audience activity (impressions, clicks and revenue)
 * as an immutable value with accessors, toString, equals and hashCode. The constructor takes the
 * three lists in that order and keeps the references it receives; nothing here copies or wraps
 * them, so a caller who later mutates one of those lists changes what this object reports and what
 * it hashes to. Equality and hashing use only the three lists, so two instances match exactly when
 * their lists match element by element in the same order.
 */
package com.meltetec.android.mcm.api.value.ad;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

abstract class $AutoValue_AdReport_AudienceActivity extends AdReport.AudienceActivity {

  private final List<AdReport.AudienceActivity.Impressions> audienceActivityImpressions;
  private final List<AdReport.AudienceActivity.Clicks> audienceActivityClicks;
  private final List<AdReport.AudienceActivity.Revenue> audienceActivityRevenue;

  /**
   * No argument is checked; a null list is stored as is and later compares equal only to another
   * null, never to an empty list.
   */
  $AutoValue_AdReport_AudienceActivity(List<AdReport.AudienceActivity.Impressions> audienceActivityImpressions, List<AdReport.AudienceActivity.Clicks> audienceActivityClicks, List<AdReport.AudienceActivity.Revenue> audienceActivityRevenue) {
    this.audienceActivityImpressions = audienceActivityImpressions;
    this.audienceActivityClicks = audienceActivityClicks;
    this.audienceActivityRevenue = audienceActivityRevenue;
  }

  @Override
  public List<AdReport.AudienceActivity.Impressions> audienceActivityImpressions() {
    return audienceActivityImpressions;
  }

  @Override
  public List<AdReport.AudienceActivity.Clicks> audienceActivityClicks() {
    return audienceActivityClicks;
  }

  @Override
  public List<AdReport.AudienceActivity.Revenue> audienceActivityRevenue() {
    return audienceActivityRevenue;
  }

  @Override
  public String toString() {
    return "AudienceActivity{"
        + "audienceActivityImpressions=" + audienceActivityImpressions + ", "
        + "audienceActivityClicks=" + audienceActivityClicks + ", "
        + "audienceActivityRevenue=" + audienceActivityRevenue
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching against the parent type lets any implementation compare equal when its accessors
    // return equal lists.
    if (o instanceof AdReport.AudienceActivity) {
      AdReport.AudienceActivity that = (AdReport.AudienceActivity) o;
      return Objects.equals(this.audienceActivityImpressions, that.audienceActivityImpressions())
          && Objects.equals(this.audienceActivityClicks, that.audienceActivityClicks())
          && Objects.equals(this.audienceActivityRevenue, that.audienceActivityRevenue());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the three lists' own hash codes, so the result walks every element and shifts
    // whenever a stored list is mutated.
    return Objects.hash(audienceActivityImpressions, audienceActivityClicks, audienceActivityRevenue);
  }
}
