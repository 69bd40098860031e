/*
 * Immutable pair of on/off flags, with value-based equality and a Gson TypeAdapter that writes
 * them as JSON booleans under the fixed keys type_daily_order_summary and type_instant_order.
 * Reading starts both flags at false and sets a flag only when its key carries a non-null value,
 * so a missing or null key means off.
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
import java.util.Objects;

final class AutoValue_UpdateStorePreferenceRequest extends UpdateStorePreferenceRequest {

  /**
   * Primitives, so unlike the string-based values in this package neither property can be null.
   */
  private final boolean dailySummaryOn;
  private final boolean instantOrderOn;

  AutoValue_UpdateStorePreferenceRequest(boolean dailySummaryOn, boolean instantOrderOn) {
    this.dailySummaryOn = dailySummaryOn;
    this.instantOrderOn = instantOrderOn;
  }

  @Override
  public boolean dailySummaryOn() {
    return dailySummaryOn;
  }

  @Override
  public boolean instantOrderOn() {
    return instantOrderOn;
  }

  @Override
  public String toString() {
    return "UpdateStorePreferenceRequest{"
        + "dailySummaryOn=" + dailySummaryOn + ", "
        + "instantOrderOn=" + instantOrderOn
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateStorePreferenceRequest) {
      UpdateStorePreferenceRequest that = (UpdateStorePreferenceRequest) o;
      // Objects.equals boxes both booleans, and Boolean.equals then compares the two values.
      return Objects.equals(this.dailySummaryOn, that.dailySummaryOn())
          && Objects.equals(this.instantOrderOn, that.instantOrderOn());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes the flags and uses Boolean hashes 1231 for true and 1237 for false; for
    // true and false this gives 31*(31+1231)+1237 = 40359.
    return Objects.hash(dailySummaryOn, instantOrderOn);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<UpdateStorePreferenceRequest> {
    private final Gson gson;

    private final String dailySummaryOnName;
    private final String instantOrderOnName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // Both keys are literals, so they ignore the Gson instance's naming strategy.
      this.dailySummaryOnName = "type_daily_order_summary";
      this.instantOrderOnName = "type_instant_order";
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_UpdateStorePreferenceRequest.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, UpdateStorePreferenceRequest value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(dailySummaryOnName);
      // The flag is boxed before it reaches the adapter, so it is always written as true or false,
      // never as null.
      gson.getAdapter(new TypeToken<Boolean>() {}).write(out, value.dailySummaryOn());
      out.name(instantOrderOnName);
      gson.getAdapter(new TypeToken<Boolean>() {}).write(out, value.instantOrderOn());
      out.endObject();
    }

    @Override
    public UpdateStorePreferenceRequest read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // false is the value kept when a key is missing, null or unrecognised.
      boolean dailySummaryOn = false;
      boolean instantOrderOn = false;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(dailySummaryOnName)) {
          // The adapter's Boolean is unboxed here; a JSON null never reaches this line because of
          // the check above.
          dailySummaryOn = gson.getAdapter(new TypeToken<Boolean>() {}).read(in);
        } else if (name.equals(instantOrderOnName)) {
          instantOrderOn = gson.getAdapter(new TypeToken<Boolean>() {}).read(in);
        } else {
          // Any other key is skipped with its full value.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_UpdateStorePreferenceRequest(dailySummaryOn, instantOrderOn);
    }
  }
}
