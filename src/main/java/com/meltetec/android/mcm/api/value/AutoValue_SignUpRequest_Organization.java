/*
 * Concrete SignUpRequest.Organization with url, name, size, age and industry strings, plus a Gson
 * TypeAdapter for it. All five keys come from the Gson naming strategy applied to the fields of
 * $AutoValue_SignUpRequest_Organization, so the JSON spelling follows the Gson instance's
 * configuration. write emits the keys in a fixed order. read accepts them in any order and leaves
 * missing ones null.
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

final class AutoValue_SignUpRequest_Organization extends $AutoValue_SignUpRequest_Organization {

  /**
   * The parameter order must match the superclass and the call at the end of read; all five are
   * Strings, so a mismatch would not be caught at compile time.
   */
  AutoValue_SignUpRequest_Organization(String url, String name, String size, String age, String industry) {
    super(url, name, size, age, industry);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignUpRequest.Organization> {
    private final Gson gson;

    private final String urlName;
    private final String nameName;
    private final String sizeName;
    private final String ageName;
    private final String industryName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // With identity naming the keys equal the field names; with UPPER_CAMEL_CASE they become
      // "Url", "Name", "Size", "Age" and "Industry".
      this.urlName = name(gson, "url");
      this.nameName = name(gson, "name");
      this.sizeName = name(gson, "size");
      this.ageName = name(gson, "age");
      this.industryName = name(gson, "industry");
    }

    /**
     * Reflects on the superclass field and translates it; if the field is not declared, the Java
     * name is used unchanged.
     */
    private static String name(Gson gson, String field) {
      try {
        return gson.fieldNamingStrategy().translateName($AutoValue_SignUpRequest_Organization.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, SignUpRequest.Organization value) throws IOException {
      // A null organization becomes a JSON null instead of an object.
      if (value == null) {
        out.nullValue();
        return;
      }
      // The keys are written in the order url, name, size, age, industry, each with exactly one
      // value.
      out.beginObject();
      out.name(urlName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.url());
      out.name(nameName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.name());
      out.name(sizeName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.size());
      out.name(ageName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.age());
      out.name(industryName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.industry());
      out.endObject();
    }

    @Override
    public SignUpRequest.Organization read(JsonReader in) throws IOException {
      // Consumes a top-level JSON null and returns null, matching what write produces for a null
      // organization.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String url = null;
      // This local holds the name property, so the JSON key read in the loop below uses a
      // different variable.
      String name = null;
      String size = null;
      String age = null;
      String industry = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null is consumed and ignored, leaving the property null just as if it were
        // absent.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Each key is compared against the names fixed in the constructor, and a repeated key
        // overwrites the earlier value.
        if (_name.equals(urlName)) {
          url = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (_name.equals(nameName)) {
          name = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (_name.equals(sizeName)) {
          size = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (_name.equals(ageName)) {
          age = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (_name.equals(industryName)) {
          industry = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else {
          // Keys not in the list are skipped along with any nested content.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_SignUpRequest_Organization(url, name, size, age, industry);
    }
  }
}
