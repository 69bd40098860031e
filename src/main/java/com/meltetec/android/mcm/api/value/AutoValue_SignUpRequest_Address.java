/*
 * Concrete SignUpRequest.Address with two address lines, city, state, zip and country, plus a Gson
 * TypeAdapter for it. The two address lines use fixed keys. The other four are named by the Gson
 * naming strategy applied to the fields of $AutoValue_SignUpRequest_Address. write always emits
 * the six keys in declaration order. read takes them in any order and leaves missing ones null.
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

final class AutoValue_SignUpRequest_Address extends $AutoValue_SignUpRequest_Address {

  /**
   * All six are Strings, so a wrong argument order here or in read would compile and silently move
   * values between properties.
   */
  AutoValue_SignUpRequest_Address(String address1, String address2, String city, String state, String zip, String country) {
    super(address1, address2, city, state, zip, country);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignUpRequest.Address> {
    private final Gson gson;

    private final String address1Name;
    private final String address2Name;
    private final String cityName;
    private final String stateName;
    private final String zipName;
    private final String countryName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // address1 and address2 map to the short keys addr1 and addr2 no matter how Gson is
      // configured.
      this.address1Name = "addr1";
      this.address2Name = "addr2";
      // The remaining keys follow the naming strategy: under identity naming city stays "city",
      // while UPPER_CAMEL_CASE makes it "City".
      this.cityName = name(gson, "city");
      this.stateName = name(gson, "state");
      this.zipName = name(gson, "zip");
      this.countryName = name(gson, "country");
    }

    /**
     * Fetches the declared field from the superclass so the strategy sees its real Field, or falls
     * back to the plain name if the field is missing.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_SignUpRequest_Address.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, SignUpRequest.Address value) throws IOException {
      // A null address becomes a JSON null, which read turns back into null.
      if (value == null) {
        out.nullValue();
        return;
      }
      // The order is addr1, addr2, city, state, zip, country; null properties are kept or dropped
      // according to the writer's serializeNulls setting.
      out.beginObject();
      out.name(address1Name);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.address1());
      out.name(address2Name);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.address2());
      out.name(cityName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.city());
      out.name(stateName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.state());
      out.name(zipName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.zip());
      out.name(countryName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.country());
      out.endObject();
    }

    @Override
    public SignUpRequest.Address read(JsonReader in) throws IOException {
      // A top-level JSON null is consumed and mapped to a null address.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String address1 = null;
      String address2 = null;
      String city = null;
      String state = null;
      String zip = null;
      String country = null;
      // A duplicate key keeps its last value.
      while (in.hasNext()) {
        String name = in.nextName();
        // An explicit null is treated the same as an absent key; for example {"zip": null} leaves
        // zip null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Matching uses the exact strings chosen in the constructor, so input keyed "address1"
        // instead of "addr1" falls through to skipValue.
        if (name.equals(address1Name)) {
          address1 = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(address2Name)) {
          address2 = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(cityName)) {
          city = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(stateName)) {
          state = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(zipName)) {
          zip = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(countryName)) {
          country = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Unknown keys are skipped with their full value.
          in.skipValue();
        }
      }
      in.endObject();
      // Returns a new Address even for an empty object, in which case every property is null.
      return new AutoValue_SignUpRequest_Address(address1, address2, city, state, zip, country);
    }
  }
}
