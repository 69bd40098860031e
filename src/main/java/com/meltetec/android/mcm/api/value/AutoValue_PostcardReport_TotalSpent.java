/*
 * Holds a spent amount and its currency code for a postcard report, and converts them to and from
 * a two-key JSON object through Gson. The value class forwards both arguments to its superclass.
 * The adapter writes and reads them under keys fixed in its constructor.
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
import java.util.List;
import java.util.Objects;
import org.joda.time.DateTime;

final class AutoValue_PostcardReport_TotalSpent extends $AutoValue_PostcardReport_TotalSpent {

  AutoValue_PostcardReport_TotalSpent(double amount, String currencyCode) {
    super(amount, currencyCode);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PostcardReport.TotalSpent> {
    private final Gson gson;

    private final String amountName;
    private final String currencyCodeName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // Both keys are fixed strings, amount and currency_code, so the Gson naming policy does not
      // change them.
      this.amountName = "amount";
      this.currencyCodeName = "currency_code";
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_PostcardReport_TotalSpent.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, PostcardReport.TotalSpent value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(amountName);
      // The primitive amount is boxed to Double so that Gson's number adapter can write it;
      // because it cannot be null, the key is always present.
      gson.getAdapter(new TypeToken<Double>() {}).write(out, value.amount());
      out.name(currencyCodeName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.currencyCode());
      out.endObject();
    }

    @Override
    public PostcardReport.TotalSpent read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Defaults to 0.0, so an absent or null amount reads as zero, and skipping nulls below keeps
      // a null Double from being unboxed. For example, {"currency_code":"EUR"} gives amount 0.0
      // and currency EUR.
      double amount = 0d;
      String currencyCode = null;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(amountName)) {
          amount = gson.getAdapter(new TypeToken<Double>() {}).read(in);
        } else if (name.equals(currencyCodeName)) {
          currencyCode = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_PostcardReport_TotalSpent(amount, currencyCode);
    }
  }
}
