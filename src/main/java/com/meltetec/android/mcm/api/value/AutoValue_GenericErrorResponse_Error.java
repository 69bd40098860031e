/*
 * Serializes and deserializes GenericErrorResponse.Error with Gson as a JSON object with a single
 * message member. The adapter's constructor works out the JSON key for message once, from the Gson
 * instance's field naming strategy, and stores it in realFieldNames. Both write and read then use
 * that key. The String adapter is fetched from Gson on first use and cached in a volatile field
 * that both directions share. The static helpers at the end turn a camel-case property name into
 * the form each built-in naming policy describes.
 */
package com.meltetec.android.mcm.api.value;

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

final class AutoValue_GenericErrorResponse_Error extends $AutoValue_GenericErrorResponse_Error {

  /**
   * read calls this with null when the JSON has no message member or its value is null.
   */
  public AutoValue_GenericErrorResponse_Error(final String message) {
    super(message);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GenericErrorResponse.Error> {

    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Stays null until the first non-null message is written or read. Volatile, so a value cached
     * by one thread is visible to the others.
     */
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(final Gson gson) {
      // The key map is built once per adapter, so later changes to the naming strategy are not
      // picked up. Example: "message" stays "message" under LOWER_CASE_WITH_UNDERSCORES and
      // becomes "Message" under UPPER_CAMEL_CASE.
      this.realFieldNames =
          renameFields(
              new ArrayList<String>() {
                {
                  add("message");
                }
              },
              gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(final JsonWriter jsonWriter, final GenericErrorResponse.Error object)
        throws IOException {
      // A null Error is written as a JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("message"));
      if (object.message() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the field into a local once means the null check and the call use the same
        // reference even if another thread sets the field in between.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.message());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public GenericErrorResponse.Error read(final JsonReader jsonReader) throws IOException {
      // The null token is consumed so the reader is positioned after it before returning null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String message = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A member whose value is null is skipped, so message stays null, exactly as if the key
        // were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The key comparison is exact and case-sensitive. If the key appears more than once, the
        // last value wins.
        if (realFieldNames.get("message").equals(_name)) {
          TypeAdapter<String> string_adapter = this.string_adapter;
          if (string_adapter == null) {
            this.string_adapter = string_adapter = gson.getAdapter(String.class);
          }

          message = string_adapter.read(jsonReader);
          continue;
        }
        // Unknown members are skipped whole, including any nested objects or arrays.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_GenericErrorResponse_Error(message);
    }

    // Maps each property name to its JSON name under Gson's field naming strategy.
    private static Map<String, String> renameFields(
        final ArrayList<String> names, final FieldNamingStrategy strategy) {
      final Map<String, String> map = new HashMap<>();
      for (final String name : names) {
        // Known policies are handled by string rewriting. Each continue moves on to the next name
        // in the for loop, so no case falls through.
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              {
                map.put(name, upperCaseFirstLetter(name));
                continue;
              }
            case UPPER_CAMEL_CASE_WITH_SPACES:
              {
                map.put(name, upperCaseFirstLetter(separateCamelCase(name, " ")));
                continue;
              }
            case LOWER_CASE_WITH_UNDERSCORES:
              {
                map.put(name, separateCamelCase(name, "_").toLowerCase(Locale.ENGLISH));
                continue;
              }
            case LOWER_CASE_WITH_DASHES:
              {
                map.put(name, separateCamelCase(name, "-").toLowerCase(Locale.ENGLISH));
                continue;
              }
            case LOWER_CASE_WITH_DOTS:
              {
                map.put(name, separateCamelCase(name, ".").toLowerCase(Locale.ENGLISH));
                continue;
              }
            // Any policy not listed keeps the property name unchanged.
            default:
              {
                map.put(name, name);
                continue;
              }
          }
        } else {
          // A custom strategy receives the Field declared on the $AutoValue class. If no field has
          // that name, the raw property name is used.
          try {
            map.put(
                name,
                strategy.translateName($AutoValue_GenericErrorResponse_Error.class.getDeclaredField(name)));
          } catch (final NoSuchFieldException e) {
            map.put(name, name);
          }
        }
      }
      return map;
    }

    /**
     * Inserts the separator before each uppercase character except the first one written, and
     * leaves case unchanged. Example: ("otherAdds", "_") gives "other_Adds".
     */
    private static String separateCamelCase(final String s, final String separator) {
      final StringBuilder sb = new StringBuilder();
      final int length = s.length();
      for (int i = 0; i < length; i++) {
        char ch = s.charAt(i);
        if (Character.isUpperCase(ch) && sb.length() != 0) {
          sb.append(separator);
        }
        sb.append(ch);
      }
      return sb.toString();
    }

    /**
     * Returns firstChar followed by srcString from indexOfSubstring onward, or firstChar alone
     * once the index reaches the end. Example: ('M', "message", 1) gives "Message".
     */
    private static String modifyString(final char firstChar, final String srcString, final int indexOfSubstring) {
      return ((indexOfSubstring < srcString.length()) ? firstChar + srcString.substring(indexOfSubstring) : String.valueOf(firstChar));
    }

    /**
     * Copies any leading non-letters, then uppercases the first letter. s must be non-empty, or
     * charAt(0) throws. Example "_x": '_' is copied, i becomes 1 and ch 'x', then
     * modifyString('X', "_x", 2) gives "X", for a result of "_X".
     */
    private static String upperCaseFirstLetter(final String s) {
      final StringBuilder sb = new StringBuilder();
      char ch = s.charAt(0);
      int i = 0;
      for (int length = s.length(); i < length - 1 && !Character.isLetter(ch); ch = s.charAt(++i)) {
        sb.append(ch);
      }
      if (!Character.isUpperCase(ch)) {
        sb.append(modifyString(Character.toUpperCase(ch), s, ++i));
      } else {
        return s;
      }
      return sb.toString();
    }
  }
}
