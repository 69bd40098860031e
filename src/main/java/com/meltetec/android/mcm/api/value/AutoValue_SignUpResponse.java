/*
 * Immutable value holding a datacenter string and an account id, with value-based equality, plus a
 * Gson TypeAdapter that maps it to and from a JSON object. The adapter's keys are fixed in its
 * constructor, so writing emits "dc" and "account_id" and reading matches only those exact keys.
 * Each string is handed to whatever adapter the Gson instance supplies for String.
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

final class AutoValue_SignUpResponse extends SignUpResponse {

  private final String datacenter;
  private final String accountId;

  /**
   * Stores both references as given; either may be null and then reads back as null from its
   * accessor.
   */
  AutoValue_SignUpResponse(String datacenter, String accountId) {
    this.datacenter = datacenter;
    this.accountId = accountId;
  }

  @Override
  public String datacenter() {
    return datacenter;
  }

  @Override
  public String accountId() {
    return accountId;
  }

  @Override
  public String toString() {
    return "SignUpResponse{"
        + "datacenter=" + datacenter + ", "
        + "accountId=" + accountId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SignUpResponse counts, not just this class: the other side is read through its
    // accessors, and Objects.equals lets two nulls match.
    if (o instanceof SignUpResponse) {
      SignUpResponse that = (SignUpResponse) o;
      return Objects.equals(this.datacenter, that.datacenter())
          && Objects.equals(this.accountId, that.accountId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Objects.hash folds the fields in order as 31*(31+h(datacenter))+h(accountId), so two null
    // fields give 961; equal objects always share a hash.
    return Objects.hash(datacenter, accountId);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignUpResponse> {
    private final Gson gson;

    private final String datacenterName;
    private final String accountIdName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // The keys are literals rather than results of the naming strategy, so a Gson built with
      // another FieldNamingPolicy still reads and writes exactly these names.
      this.datacenterName = "dc";
      this.accountIdName = "account_id";
    }

    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName(AutoValue_SignUpResponse.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, SignUpResponse value) throws IOException {
      // A null value becomes a JSON null instead of an empty object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(datacenterName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.datacenter());
      out.name(accountIdName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.accountId());
      out.endObject();
    }

    @Override
    public SignUpResponse read(JsonReader in) throws IOException {
      // A top-level JSON null is consumed and yields null rather than an object with null fields.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String datacenter = null;
      String accountId = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // A key whose value is JSON null is consumed and ignored, leaving that field null, the
        // same result as an absent key.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        if (name.equals(datacenterName)) {
          datacenter = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(accountIdName)) {
          accountId = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // An unknown key has its whole value skipped, nested objects included, so extra fields
          // don't break parsing.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_SignUpResponse(datacenter, accountId);
    }
  }
}
