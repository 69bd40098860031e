/*
 * Records one date's impression count as an immutable value, an element of the audience activity's
 * impression series; every method reads only the two fields.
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
import org.joda.time.DateTime;

abstract class $AutoValue_AdReport_AudienceActivity_Impressions extends AdReport.AudienceActivity.Impressions {

  private final DateTime date;
  private final int impressions;

  /**
   * No validation happens here: a negative count or a null date is stored unchanged.
   */
  $AutoValue_AdReport_AudienceActivity_Impressions(DateTime date, int impressions) {
    this.date = date;
    this.impressions = impressions;
  }

  @Override
  public DateTime date() {
    return date;
  }

  @Override
  public int impressions() {
    return impressions;
  }

  @Override
  public String toString() {
    return "Impressions{"
        + "date=" + date + ", "
        + "impressions=" + impressions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdReport.AudienceActivity.Impressions) {
      AdReport.AudienceActivity.Impressions that = (AdReport.AudienceActivity.Impressions) o;
      // Because the zone is part of DateTime equality, two entries for the same instant in
      // different zones compare unequal and usually hash apart.
      return Objects.equals(this.date, that.date())
          && Objects.equals(this.impressions, that.impressions());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash yields 31 * (31 + date hash) + impressions, with 0 for a null date; a null date
    // and 5 impressions give 31 * 31 + 5 = 966.
    return Objects.hash(date, impressions);
  }
}
