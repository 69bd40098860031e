/*
 * Converts CountryMemberStats values to and from JSON objects through Gson's streaming API. Only
 * the "country" key follows the Gson instance's field naming policy; the other three keys are
 * always written and matched as "cc", "percent" and "total". The constructor builds the
 * renamed-key map once, and write and read share it. Write and read also share lazily fetched
 * String, Double and Integer adapters cached in volatile fields. A missing or null value decodes
 * to null for strings and 0 for the two numbers.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value type that read instantiates; the constructor passes all four values straight to
 * the superclass.
 */
final class AutoValue_CountryMemberStats extends $AutoValue_CountryMemberStats {
  public AutoValue_CountryMemberStats(
      final String country,
      final String countryCode,
      final double percentageOfMembers,
      final int totalNumberOfMembers) {
    super(country, countryCode, percentageOfMembers, totalNumberOfMembers);
  }

  /**
   * One instance serves one Gson; its field caches may be filled by any thread that first needs
   * them.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CountryMemberStats> {
    private final Gson gson;
    /**
     * Each volatile cache starts null and is filled on first use, so building the adapter never
     * asks Gson for other adapters.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Double> double__adapter;
    private volatile TypeAdapter<Integer> int__adapter;
    /**
     * Maps each Java property name to its JSON key under the Gson's naming strategy; only the
     * "country" entry is looked up later.
     */
    private final Map<String, String> realFieldNames;
    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("country");
      fieldNames.add("countryCode");
      fieldNames.add("percentageOfMembers");
      fieldNames.add("totalNumberOfMembers");
      // The key map is computed once here, so a Gson naming strategy is applied per adapter
      // instance, not per call.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }
    @Override
    public void write(final JsonWriter jsonWriter, final CountryMemberStats object) throws IOException {
      // A null object becomes a JSON null rather than an empty object, and read turns that back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key comes from the naming policy, e.g. "Country" under UPPER_CAMEL_CASE, and read
      // checks the same mapped name, so the two stay in step.
      jsonWriter.name(realFieldNames.get("country"));
      if (object.country() == null) {
        jsonWriter.nullValue();
      }
      else {
        // The volatile field is read once into a local; if two threads race, both may call
        // getAdapter and the last store wins, which only costs an extra lookup.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.country());
      }
      // This key and the next two are fixed and ignore the naming policy, matching the literal
      // cases in read.
      jsonWriter.name("cc");
      if (object.countryCode() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.countryCode());
      }
      jsonWriter.name("percent");
      TypeAdapter<Double> double__adapter = this.double__adapter;
      if (double__adapter == null) {
        double__adapter = gson.getAdapter(Double.class);
        this.double__adapter = double__adapter;
      }
      double__adapter.write(jsonWriter, object.percentageOfMembers());
      jsonWriter.name("total");
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        int__adapter = gson.getAdapter(Integer.class);
        this.int__adapter = int__adapter;
      }
      int__adapter.write(jsonWriter, object.totalNumberOfMembers());
      jsonWriter.endObject();
    }
    @SuppressWarnings("unchecked")
    @Override
    public CountryMemberStats read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String country = null;
      String countryCode = null;
      // Absent keys leave these defaults, so an object with no "percent" or "total" yields 0.0 and
      // 0.
      double percentageOfMembers = 0;
      int totalNumberOfMembers = 0;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and skipped, so it also leaves the default above,
        // never a null number.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Literal keys are tried first; only names matching none of them fall to the
        // policy-dependent "country" check.
        switch (_name) {
          case "cc": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            countryCode = string_adapter.read(jsonReader);
            break;
          }
          case "percent": {
            TypeAdapter<Double> double__adapter = this.double__adapter;
            if (double__adapter == null) {
              double__adapter = gson.getAdapter(Double.class);
              this.double__adapter = double__adapter;
            }
            // The boxed Double is unboxed here; nulls were already filtered out above.
            percentageOfMembers = (double) double__adapter.read(jsonReader);
            break;
          }
          case "total": {
            TypeAdapter<Integer> int__adapter = this.int__adapter;
            if (int__adapter == null) {
              int__adapter = gson.getAdapter(Integer.class);
              this.int__adapter = int__adapter;
            }
            totalNumberOfMembers = int__adapter.read(jsonReader);
            break;
          }
          default: {
            if (realFieldNames.get("country").equals(_name)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
              }
              country = string_adapter.read(jsonReader);
              break;
            }
            // Any other key is skipped with its whole value, nested objects included, so unknown
            // fields are tolerated.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CountryMemberStats(country, countryCode, percentageOfMembers, totalNumberOfMembers);
    }
    /**
     * Puts firstCharacter in front of srcString from indexOfSubString on, e.g. ('C', "country", 1)
     * gives "Country"; an index at or past the end gives just the character.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubString) : String.valueOf(firstCharacter);
    }
    /**
     * Needs a non-empty string. Leading non-letters are kept and the first letter is upper-cased,
     * e.g. "_id" gives "_Id"; a string whose first letter is already upper case is returned as is.
     */
    private static String upperCaseFirstLetter(final String field) {
      final StringBuilder builder = new StringBuilder();
      char firstCharacter = field.charAt(0);
      // Stopping one short of the end keeps field.charAt(++index) inside the string when no letter
      // is found.
      final int limit = field.length() - 1;
      int index = 0;
      // Copy leading non-letter characters unchanged
      for (; index < limit && !Character.isLetter(firstCharacter); firstCharacter = field.charAt(++index)) {
        builder.append(firstCharacter);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        final String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), field, ++index);
        return builder.append(modifiedTarget).toString();
      }
      return field;
    }
    /**
     * Inserts separator before each upper-case character except at the start, e.g. ("countryCode",
     * "_") gives "country_Code"; callers lower-case afterward where needed.
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        final char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }
    /**
     * Each listed name gets exactly one entry. Built-in FieldNamingPolicy values are handled by
     * the string helpers above, e.g. "totalNumberOfMembers" under LOWER_CASE_WITH_DASHES becomes
     * "total-number-of-members".
     */
    private static Map<String, String> renameFields(final ArrayList<String> fields, final FieldNamingStrategy fieldNamingPolicy) {
      final Map<String, String> translationMap = new HashMap<>();
      for (final String string : fields) {
        if (fieldNamingPolicy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingPolicy) {
            case UPPER_CAMEL_CASE: {
              translationMap.put(string, upperCaseFirstLetter(string));
              break;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              // Splitting comes before capitalising, so "countryCode" becomes "country Code" and
              // then "Country Code".
              translationMap.put(string, upperCaseFirstLetter(separateCamelCase(string, " ")));
              break;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              translationMap.put(string, separateCamelCase(string, "_").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DASHES: {
              translationMap.put(string, separateCamelCase(string, "-").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DOTS: {
              translationMap.put(string, separateCamelCase(string, ".").toLowerCase(Locale.ENGLISH));
              break;
            }
            // IDENTITY and any policy not named above keep the Java name unchanged.
            default: {
              translationMap.put(string, string);
              break;
            }
          }
          continue;
        }
        // A custom strategy needs a real Field, so the same-named field is looked up reflectively
        // on the generated superclass.
        try {
          final Field f = $AutoValue_CountryMemberStats.class.getDeclaredField(string);
          final String newName = fieldNamingPolicy.translateName(f);
          translationMap.put(string, newName);
        } catch (final NoSuchFieldException e) {
          translationMap.put(string, string);
        }
      }
      return translationMap;
    }
  }
}
