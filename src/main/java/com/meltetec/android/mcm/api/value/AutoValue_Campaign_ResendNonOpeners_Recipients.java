/*
 * Immutable value holding one recipient count, with value equality and a Gson adapter that maps it
 * to and from {"recipient_count": n}. equals accepts any instance of the parent type and compares
 * through its accessor, and hashCode hashes the same field. read starts the count at 0 and
 * overwrites it only when the key arrives with a non-null value.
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

final class AutoValue_Campaign_ResendNonOpeners_Recipients extends Campaign_ResendNonOpeners.Recipients {

  private final int recipientCount;

  AutoValue_Campaign_ResendNonOpeners_Recipients(int recipientCount) {
    this.recipientCount = recipientCount;
  }

  @Override
  public int recipientCount() {
    return recipientCount;
  }

  @Override
  public String toString() {
    return "Recipients{"
        + "recipientCount=" + recipientCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Campaign_ResendNonOpeners.Recipients) {
      Campaign_ResendNonOpeners.Recipients that = (Campaign_ResendNonOpeners.Recipients) o;
      // The int is boxed for Objects.equals, so this is plain numeric equality: counts 5 and 5
      // match, while 5 and 6 do not.
      return Objects.equals(this.recipientCount, that.recipientCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps the single value in an array, so the result is 31 + recipientCount rather
    // than the count itself; a count of 5 hashes to 36.
    return Objects.hash(recipientCount);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ResendNonOpeners.Recipients> {
    private final Gson gson;

    private final String recipientCountName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // The key is a fixed string, so the naming strategy is not consulted.
      this.recipientCountName = "recipient_count";
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_Campaign_ResendNonOpeners_Recipients.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, Campaign_ResendNonOpeners.Recipients value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(recipientCountName);
      gson.getAdapter(new TypeToken<Integer>() {}).write(out, value.recipientCount());
      out.endObject();
    }

    @Override
    public Campaign_ResendNonOpeners.Recipients read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      int recipientCount = 0;
      while (in.hasNext()) {
        String name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(recipientCountName)) {
          // Trace: {"recipient_count": 12} gives 12, while {} or {"recipient_count": null} gives
          // 0, so a zero here can also mean the count was missing.
          recipientCount = gson.getAdapter(new TypeToken<Integer>() {}).read(in);
        } else {
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_Campaign_ResendNonOpeners_Recipients(recipientCount);
    }
  }
}
