/*
 * Pairs a date with a click count as an immutable value; equality and hashing cover both fields
 * and nothing else.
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

abstract class $AutoValue_AdReport_AudienceActivity_Clicks extends AdReport.AudienceActivity.Clicks {

  private final DateTime date;
  private final int clicks;

  /**
   * The date is not checked, so a null is kept and later equals only another null date; a negative
   * count is stored unchanged.
   */
  $AutoValue_AdReport_AudienceActivity_Clicks(DateTime date, int clicks) {
    this.date = date;
    this.clicks = clicks;
  }

  @Override
  public DateTime date() {
    return date;
  }

  @Override
  public int clicks() {
    return clicks;
  }

  @Override
  public String toString() {
    return "Clicks{"
        + "date=" + date + ", "
        + "clicks=" + clicks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdReport.AudienceActivity.Clicks) {
      AdReport.AudienceActivity.Clicks that = (AdReport.AudienceActivity.Clicks) o;
      // DateTime equality compares both the instant and the chronology, so the same moment held in
      // two time zones makes two records unequal; the int is boxed and compared by value.
      return Objects.equals(this.date, that.date())
          && Objects.equals(this.clicks, that.clicks());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(date, clicks);
  }
}
