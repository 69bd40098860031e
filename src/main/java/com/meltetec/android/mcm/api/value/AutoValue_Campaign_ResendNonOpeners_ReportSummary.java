/*
 * Immutable value holding one open rate as a double, with value equality, a toString and a Gson
 * adapter for {"open_rate": x}. The adapter writes the boxed rate under a fixed key and reads it
 * back, leaving 0.0 when the key is missing or null and skipping any other member.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;
import org.joda.time.DateTime;

final class AutoValue_Campaign_ResendNonOpeners_ReportSummary extends Campaign_ResendNonOpeners.ReportSummary {

  private final double openRate;

  AutoValue_Campaign_ResendNonOpeners_ReportSummary(double openRate) {
    this.openRate = openRate;
  }

  @Override
  public double openRate() {
    return openRate;
  }

  @Override
  public String toString() {
    return "ReportSummary{"
        + "openRate=" + openRate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_ResendNonOpeners.ReportSummary) {
      Campaign_ResendNonOpeners.ReportSummary that = (Campaign_ResendNonOpeners.ReportSummary) o;
      // Objects.equals boxes both doubles and uses Double.equals, which compares bit patterns: NaN
      // equals NaN, while 0.0 and -0.0 are not equal.
      return Objects.equals(this.openRate, that.openRate());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Double.hashCode, reached through Objects.hash, agrees with that bit-pattern equality, so
    // equal objects hash alike even when the rate is NaN.
    return Objects.hash(openRate);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ResendNonOpeners.ReportSummary> {
    private final Gson gson;

    private final String openRateName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.openRateName = "open_rate";
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_Campaign_ResendNonOpeners_ReportSummary.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, Campaign_ResendNonOpeners.ReportSummary value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(openRateName);
      // Gson's Double adapter rejects NaN and infinities unless the Gson instance allows special
      // floating-point values, so such a rate makes write throw.
      gson.getAdapter(new TypeToken<Double>() {}).write(out, value.openRate());
      out.endObject();
    }

    @Override
    public Campaign_ResendNonOpeners.ReportSummary read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      double openRate = 0d;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(openRateName)) {
          // Integer JSON numbers are accepted too: "open_rate": 1 reads as 1.0.
          openRate = gson.getAdapter(new TypeToken<Double>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_Campaign_ResendNonOpeners_ReportSummary(openRate);
    }
  }
}
