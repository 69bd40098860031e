/*
 * Converts an AdReport.AudienceActivity.Impressions value, a date paired with an int impression
 * count, to and from a JSON object. At construction, the nested GsonTypeAdapter turns the property
 * names "date" and "impressions" into JSON keys using the naming strategy of the given Gson. Both
 * write and read look keys up in that map. The date and count adapters are fetched lazily from
 * Gson and kept in volatile fields. On read, unknown keys are skipped, and missing or null keys
 * leave a null date or a zero count.
 */
package com.meltetec.android.mcm.api.value.ad;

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

import org.joda.time.DateTime;

public final class AutoValue_AdReport_AudienceActivity_Impressions extends $AutoValue_AdReport_AudienceActivity_Impressions {

  public AutoValue_AdReport_AudienceActivity_Impressions(DateTime date, int impressions) {
    super(date, impressions);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AdReport.AudienceActivity.Impressions> {

    private final Gson gson;
    /**
     * Filled on the first date write or read. Volatile makes a stored reference visible across
     * threads; a race may look it up twice, and the later store is kept.
     */
    private volatile TypeAdapter<DateTime> dateTime_adapter;
    private volatile TypeAdapter<Integer> int__adapter;
    /**
     * Property name to JSON key; e.g. "impressions" becomes "Impressions" under UPPER_CAMEL_CASE
     * and stays as is under the lower-case policies.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldsList = new ArrayList<String>();
      fieldsList.add("date");
      fieldsList.add("impressions");
      realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, AdReport.AudienceActivity.Impressions object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("date"));
      // A null date is still written under its key, as JSON null.
      if (object.date() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
        if (dateTime_adapter == null) {
          this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
        }
        dateTime_adapter.write(jsonWriter, object.date());
      }
      // The impression count is an int, so it is always written, with no null check, through the
      // boxed Integer adapter.
      jsonWriter.name(realFieldNames.get("impressions"));
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
      }
      int__adapter.write(jsonWriter, object.impressions());
      jsonWriter.endObject();
    }

    @Override
    public AdReport.AudienceActivity.Impressions read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults used when a key is missing or its value is null, e.g. {} reads as a null date and
      // 0 impressions.
      DateTime date = null;
      int impressions = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Input keys are matched against the mapped names, so reading expects the same naming
        // policy the adapter writes with.
        if (realFieldNames.get("date").equals(_name)) {
          TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
          if (dateTime_adapter == null) {
            this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
          }
          date = dateTime_adapter.read(jsonReader);
        } else if (realFieldNames.get("impressions").equals(_name)) {
          TypeAdapter<Integer> int__adapter = this.int__adapter;
          if (int__adapter == null) {
            this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
          }
          // Safe to unbox the Integer: JSON nulls were consumed by the check above.
          impressions = int__adapter.read(jsonReader);
        } else {
          // Unrecognised keys have their values skipped whole.
          jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_AdReport_AudienceActivity_Impressions(date, impressions);
    }

    /**
     * A built-in FieldNamingPolicy is applied by its case rule; e.g. LOWER_CASE_WITH_UNDERSCORES
     * leaves both "date" and "impressions" as they are. Any other strategy translates the field
     * declared on the base class, and the plain name is kept when that field is not found.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldsList, FieldNamingStrategy fieldNamingPolicy) {
      Map<String, String> realNames = new HashMap<String, String>();
      for (String fieldName : fieldsList) {
        if (fieldNamingPolicy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingPolicy) {
            case LOWER_CASE_WITH_UNDERSCORES:
              realNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_DASHES:
              realNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              realNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            default:
              realNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            realNames.put(fieldName, fieldNamingPolicy.translateName($AutoValue_AdReport_AudienceActivity_Impressions.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            realNames.put(fieldName, fieldName);
          }
        }
      }
      return realNames;
    }

    private static String separateCamelCase(String name, String separator) {
      // Adds the separator before each upper-case character except the first output character.
      // Property names here have no upper-case letters, so they come back unchanged.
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

    private static String modifyString(char firstCharacter, String srcString, int indexOfSubString) {
      // Puts the given character in front of the source text from the index on; e.g. ('I',
      // "impressions", 1) yields "Impressions", and an index at or past the end yields only the
      // character.
      return indexOfSubString < srcString.length()
          ? (firstCharacter + srcString.substring(indexOfSubString))
          : String.valueOf(firstCharacter);
    }

    // Upper-cases the first letter, keeping any leading non-letter characters.
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      // Requires a non-empty name; charAt(0) throws on an empty string.
      char firstCharacter = name.charAt(index);

      // Gathers any leading non-letters into the builder. With "impressions" the first character
      // is already a letter, so index stays 0.
      for (int limit = name.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(index + 1);
      }

      // An already upper-case letter returns the input unchanged. Otherwise index is bumped past
      // the letter and the upper-cased letter plus the rest is appended.
      return Character.isUpperCase(firstCharacter)
          ? name
          : fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString();
    }

  }

}
