/*
 * Immutable error payload with type, title, detail, status and a list of nested Error entries,
 * with value-based equals, hashCode and toString, plus a Gson TypeAdapter. The adapter works out
 * each JSON key once, in its constructor, from the Gson instance's field naming strategy, and uses
 * those keys both for writing and reading. Reading walks the object's keys in any order, filling
 * locals that start as null, and builds the value at the end; the errors list goes through Gson's
 * adapter for a list of Error, so each entry is handled by whatever adapter Gson holds for that
 * type.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

final class AutoValue_SignupErrorResponse extends SignupErrorResponse {

  private final String type;
  private final String title;
  private final String detail;
  private final String status;
  /**
   * Error here is the nested type inherited from SignupErrorResponse, which shadows
   * java.lang.Error; the list is stored as passed in, not copied.
   */
  private final List<Error> errors;

  AutoValue_SignupErrorResponse(String type, String title, String detail, String status, List<Error> errors) {
    this.type = type;
    this.title = title;
    this.detail = detail;
    this.status = status;
    this.errors = errors;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String detail() {
    return detail;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public List<Error> errors() {
    return errors;
  }

  @Override
  public String toString() {
    return "SignupErrorResponse{"
        + "type=" + type + ", "
        + "title=" + title + ", "
        + "detail=" + detail + ", "
        + "status=" + status + ", "
        + "errors=" + errors
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignupErrorResponse) {
      SignupErrorResponse that = (SignupErrorResponse) o;
      // All five properties are compared through the other object's accessors; the errors lists
      // match only under List.equals, meaning the same size and equal elements in the same order.
      return Objects.equals(this.type, that.type())
          && Objects.equals(this.title, that.title())
          && Objects.equals(this.detail, that.detail())
          && Objects.equals(this.status, that.status())
          && Objects.equals(this.errors, that.errors());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, title, detail, status, errors);
  }

  /**
   * Reads and writes the properties under their serialized names (the annotation, else the
   * Gson instance's naming strategy applied to the field).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignupErrorResponse> {
    private final Gson gson;

    private final String typeName;
    private final String titleName;
    private final String detailName;
    private final String statusName;
    private final String errorsName;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // Under the default identity strategy each key is the field name itself; under
      // UPPER_CAMEL_CASE, "status" would become "Status".
      this.typeName = name(gson, "type");
      this.titleName = name(gson, "title");
      this.detailName = name(gson, "detail");
      this.statusName = name(gson, "status");
      this.errorsName = name(gson, "errors");
    }

    private static String name(Gson gson, String field) {
      try {
        // getDeclaredField looks the field up on this concrete class; if no such field exists, the
        // exception is caught and the raw string is used as the key.
        return gson.fieldNamingStrategy().translateName(AutoValue_SignupErrorResponse.class.getDeclaredField(field));
      } catch (NoSuchFieldException e) {
        return field;
      }
    }

    @Override
    public void write(JsonWriter out, SignupErrorResponse value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(typeName);
      // A null property goes to the String adapter, which writes a JSON null; whether its key
      // stays in the output depends on the writer's serializeNulls setting.
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.type());
      out.name(titleName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.title());
      out.name(detailName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.detail());
      out.name(statusName);
      gson.getAdapter(new TypeToken<String>() {}).write(out, value.status());
      out.name(errorsName);
      // The whole list is written by Gson's collection adapter, and each element by the adapter
      // registered for Error.
      gson.getAdapter(new TypeToken<List<Error>>() {}).write(out, value.errors());
      out.endObject();
    }

    @Override
    public SignupErrorResponse read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String type = null;
      String title = null;
      String detail = null;
      String status = null;
      List<Error> errors = null;
      while (in.hasNext()) {
        String name = in.nextName();
        // A JSON null is consumed and skipped, so the matching local keeps its initial null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        if (name.equals(typeName)) {
          type = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(titleName)) {
          title = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(detailName)) {
          detail = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(statusName)) {
          status = gson.getAdapter(new TypeToken<String>() {}).read(in);
        } else if (name.equals(errorsName)) {
          // The list is built by Gson's collection adapter; a JSON null never reaches here because
          // of the check above, so an absent or null errors key leaves errors null, not empty.
          errors = gson.getAdapter(new TypeToken<List<Error>>() {}).read(in);
        } else {
          // An unrecognised key has its value skipped whole, including nested arrays or objects.
          in.skipValue();
        }
      }
      in.endObject();
      return new AutoValue_SignupErrorResponse(type, title, detail, status, errors);
    }
  }
}
