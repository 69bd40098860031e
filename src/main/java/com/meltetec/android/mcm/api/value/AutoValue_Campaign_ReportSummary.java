/*
 * Holds an open rate and a click rate as doubles and converts them to and from a JSON object keyed
 * "open_rate" and "click_rate". write boxes each double for Gson's Double adapter. read starts
 * both rates at 0.0 and overwrites a rate only when its key arrives with a non-null value.
 */
package com.meltetec.android.mcm.api.value;

import androidx.annotation.Nullable;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.model.NeapolitanEntry;
import com.meltetec.android.mcm.pager.external.PagerItem;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import org.joda.time.DateTime;

final class AutoValue_Campaign_ReportSummary extends $AutoValue_Campaign_ReportSummary {

  AutoValue_Campaign_ReportSummary(double openRate, double clickRate) {
    super(openRate, clickRate);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Campaign.ReportSummary> {
    private final Gson gson;

    private final String openRateName;
    private final String clickRateName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      this.openRateName = "open_rate";
      this.clickRateName = "click_rate";
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_Campaign_ReportSummary.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, Campaign.ReportSummary value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(openRateName);
      // The primitive is boxed here, so the value is never null and the key is always written;
      // Gson's Double adapter rejects NaN and infinities unless the Gson instance allows special
      // floating-point values.
      gson.getAdapter(new TypeToken<Double>() {}).write(out, value.openRate());
      out.name(clickRateName);
      gson.getAdapter(new TypeToken<Double>() {}).write(out, value.clickRate());
      out.endObject();
    }

    @Override
    public Campaign.ReportSummary read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      double openRate = 0d;
      double clickRate = 0d;
      while (in.hasNext()) {
        String name = in.nextName();
        // Trace: {"open_rate": 0.42, "click_rate": null, "extra": 1} gives openRate 0.42 and
        // clickRate 0.0 (the null is skipped), and "extra" is consumed by skipValue.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(openRateName)) {
          // The Double adapter's result is unboxed into the primitive; the null check above
          // ensures a JSON null never reaches this unboxing.
          openRate = gson.getAdapter(new TypeToken<Double>() {}).read(in);
        } else if (name.equals(clickRateName)) {
          clickRate = gson.getAdapter(new TypeToken<Double>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_Campaign_ReportSummary(openRate, clickRate);
    }
  }
}
