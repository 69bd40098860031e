/*
 * Converts SignUpOptions.Country values to and from JSON objects through Gson's streaming API. The
 * constructor works out the JSON keys that Gson's naming strategy gives the "name" and "code"
 * properties. write and read use those keys for these two properties and fixed snake_case keys for
 * the other four. Both methods fetch the Integer, String and Boolean adapters from the shared Gson
 * on first use and cache them in volatile fields. read collects the six values into locals and
 * passes them to the AutoValue_SignUpOptions_Country constructor, which hands them unchanged to
 * its superclass.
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

/**
 * Concrete value type returned by GsonTypeAdapter.read; it declares no fields of its own, so all
 * state is held by the superclass.
 */
final class AutoValue_SignUpOptions_Country extends $AutoValue_SignUpOptions_Country {

  public AutoValue_SignUpOptions_Country(
      final int countryId,
      final String name,
      final String code,
      final int callingCode,
      final boolean stateProvinceRequired,
      final boolean postalCodeRequired) {
    super(
        countryId,
        name,
        code,
        callingCode,
        stateProvinceRequired,
        postalCodeRequired);
  }

  /**
   * Serializes a Country into a six-key JSON object and parses one back, ignoring keys it does not
   * know.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignUpOptions.Country> {
    /**
     * Maps each Java property name to its JSON key under the Gson instance's naming strategy;
     * write and read look up only "name" and "code" here.
     */
    private final Map<String, String> realFieldNames;

    private final Gson gson;
    /**
     * Lazily filled caches, null until the first write or read that needs that type, shared by
     * every property of the same type.
     */
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    public GsonTypeAdapter(Gson gson) {
      final ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("countryId");
      fieldNames.add("name");
      fieldNames.add("code");
      fieldNames.add("callingCode");
      fieldNames.add("stateProvinceRequired");
      fieldNames.add("postalCodeRequired");
      this.gson = gson;
      // The strategy is read once here, so the keys for "name" and "code" stay fixed for this
      // adapter's lifetime.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    public void write(JsonWriter jsonWriter, SignUpOptions.Country object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Fixed key, unaffected by the naming strategy; read matches the same literal, so the two
      // must change together.
      jsonWriter.name("country_id");
      // Reads the volatile field into a local once, fetches from Gson only if it is still null,
      // then stores it for later calls.
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = this.gson.getAdapter(Integer.class);
      }

      integerAdapter.write(jsonWriter, object.countryId());
      // Key chosen by the naming strategy, e.g. "Name" under UPPER_CAMEL_CASE or "name" under the
      // identity policy.
      jsonWriter.name(realFieldNames.get("name"));
      // A null name is still written as an explicit JSON null, so the key is always present in the
      // output.
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }

        stringAdapter.write(jsonWriter, object.name());
      }
      jsonWriter.name(realFieldNames.get("code"));
      if (object.code() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }

        stringAdapter.write(jsonWriter, object.code());
      }
      jsonWriter.name("calling_code");
      TypeAdapter<Integer> integerAdapter1 = this.integerAdapter;
      if (integerAdapter1 == null) {
        this.integerAdapter = integerAdapter1 = this.gson.getAdapter(Integer.class);
      }

      integerAdapter1.write(jsonWriter, object.callingCode());
      jsonWriter.name("state_province_required");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
      }

      // Primitive booleans are boxed for the Boolean adapter and are never null, so no null check
      // is needed here.
      booleanAdapter.write(jsonWriter, object.stateProvinceRequired());
      jsonWriter.name("postal_code_required");
      TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        this.booleanAdapter = booleanAdapter1 = this.gson.getAdapter(Boolean.class);
      }

      booleanAdapter1.write(jsonWriter, object.postalCodeRequired());
      jsonWriter.endObject();
    }

    public SignUpOptions.Country read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields a null Country rather than an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults kept when a key is absent or null: 0 for the ints, null for the strings, false
      // for the booleans.
      int countryId = 0;

      String name = null;

      String code = null;

      int callingCode = 0;

      boolean stateProvinceRequired = false;

      boolean postalCodeRequired = false;

      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so {"country_id": null} leaves countryId at 0
        // instead of failing on unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The fixed keys are matched first; only keys that none of these four case labels match
        // reach the naming-strategy comparison below.
        switch (_name) {
          case "country_id": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = this.gson.getAdapter(Integer.class);
            }
            countryId = integerAdapter.read(jsonReader);
            continue;
          }
          case "calling_code": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = this.gson.getAdapter(Integer.class);
            }
            callingCode = integerAdapter.read(jsonReader);
            continue;
          }
          case "state_province_required": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
            }
            // Auto-unboxing is safe because null values were already skipped above.
            stateProvinceRequired = booleanAdapter.read(jsonReader);
            continue;
          }
          case "postal_code_required": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
            }
            postalCodeRequired = booleanAdapter.read(jsonReader);
            continue;
          }
          default: {
            // The lookup never misses, because the constructor put an entry for every property
            // name.
            if (realFieldNames.get("name").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }

              name = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("code").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }

              code = stringAdapter.read(jsonReader);
            } else {
              // Keys that match no property are skipped with their whole value, nested objects
              // included.
              jsonReader.skipValue();
            }
          }
        }
      }
      // If a key appears twice, the loop keeps the last value read for it.
      jsonReader.endObject();
      return new AutoValue_SignUpOptions_Country(
          countryId,
          name,
          code,
          callingCode,
          stateProvinceRequired,
          postalCodeRequired);
    }

    /**
     * Builds the property-to-key map. Example: under LOWER_CASE_WITH_UNDERSCORES,
     * "postalCodeRequired" becomes "postal_Code_Required" and then "postal_code_required"; under
     * UPPER_CAMEL_CASE_WITH_SPACES it becomes "Postal Code Required".
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy) {
      final Map<String, String> renamed = new HashMap<>();

      for (String fieldName : fieldNames) {
        if(fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch((FieldNamingPolicy)fieldNamingStrategy) {
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamed.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case UPPER_CAMEL_CASE:
              renamed.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case LOWER_CASE_WITH_DASHES:
              renamed.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renamed.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamed.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renamed.put(fieldName, fieldName);
              break;
          }
        } else {
            // Custom strategies translate the actual declared field of the value class.
            try {
                // Hands the real reflected field to a custom strategy, so that strategy sees the
                // declared name and its annotations.
                renamed.put(fieldName, fieldNamingStrategy.translateName(
                        $AutoValue_SignUpOptions_Country.class.getDeclaredField(fieldName)
                ));
            } catch (NoSuchFieldException ex) {
                // If the superclass has no field with this name, the raw property name is used as
                // the key.
                renamed.put(fieldName, fieldName);
            }
        }
      }

      return renamed;
    }

    /**
     * Inserts the separator before each uppercase character except one at the start, e.g.
     * ("callingCode", "-") gives "calling-Code".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins the new first letter to the rest of the string from the given index, or returns the
     * letter alone when the index is past the end ("a" gives "A").
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? (firstLetter + srcString.substring(indexOfSubstring))
          : String.valueOf(firstLetter);
    }

    /**
     * Uppercases the first letter after any leading non-letters and keeps those prefix characters.
     * Trace for "_name": '_' is appended and the index moves to 1, where 'n' is a letter, so the
     * result is "_" + 'N' + "ame" = "_Name". The name must not be empty, since charAt(0) is read
     * unconditionally.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        name = fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString();
      }
      return name;
    }
  }
}
