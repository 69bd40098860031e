/*
 * Records one date's revenue amount as an immutable value for the audience activity's revenue
 * series.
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

abstract class $AutoValue_AdReport_AudienceActivity_Revenue extends AdReport.AudienceActivity.Revenue {

  private final DateTime date;
  private final double revenue;

  $AutoValue_AdReport_AudienceActivity_Revenue(DateTime date, double revenue) {
    this.date = date;
    this.revenue = revenue;
  }

  @Override
  public DateTime date() {
    return date;
  }

  @Override
  public double revenue() {
    return revenue;
  }

  @Override
  public String toString() {
    return "Revenue{"
        + "date=" + date + ", "
        + "revenue=" + revenue
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdReport.AudienceActivity.Revenue) {
      AdReport.AudienceActivity.Revenue that = (AdReport.AudienceActivity.Revenue) o;
      // The double is boxed and compared with Double.equals, which compares bit patterns: NaN
      // equals NaN, while 0.0 and -0.0 are unequal.
      return Objects.equals(this.date, that.date())
          && Objects.equals(this.revenue, that.revenue());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null date and revenue 0.0 both parts contribute 0, so the hash is 31 * 31 + 0 = 961.
    return Objects.hash(date, revenue);
  }
}
