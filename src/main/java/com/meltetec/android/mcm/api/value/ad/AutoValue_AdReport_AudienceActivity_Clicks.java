/*
 * Converts an AdReport.AudienceActivity.Clicks value, a date paired with an int count, to and from
 * a JSON object. When it is built, the nested GsonTypeAdapter maps the property names "date" and
 * "clicks" to JSON keys through the Gson naming strategy. Write and read then both use those keys,
 * so output and accepted input follow the same naming. The DateTime and Integer adapters come from
 * the owning Gson on first use and are cached in volatile fields. Reading skips unknown keys and
 * keeps defaults for missing or null ones.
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

public final class AutoValue_AdReport_AudienceActivity_Clicks extends $AutoValue_AdReport_AudienceActivity_Clicks {

  public AutoValue_AdReport_AudienceActivity_Clicks(DateTime date, int clicks) {
    super(date, clicks);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AdReport.AudienceActivity.Clicks> {

    private final Gson gson;
    /**
     * Looked up from Gson on first use. Whatever adapter that Gson holds for DateTime decides the
     * date's JSON form.
     */
    private volatile TypeAdapter<DateTime> dateTime_adapter;
    private volatile TypeAdapter<Integer> int__adapter;
    /**
     * Property name to JSON key; e.g. "date" stays "date" under the default policy and becomes
     * "Date" under UPPER_CAMEL_CASE.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldsList = new ArrayList<String>();
      fieldsList.add("date");
      fieldsList.add("clicks");
      realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, AdReport.AudienceActivity.Clicks object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("date"));
      // A null date is written as an explicit JSON null under its key, not omitted.
      if (object.date() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
        if (dateTime_adapter == null) {
          this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
        }
        dateTime_adapter.write(jsonWriter, object.date());
      }
      // The click count is a primitive, so unlike date it has no null branch. It is always
      // written, boxed for the Integer adapter.
      jsonWriter.name(realFieldNames.get("clicks"));
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
      }
      int__adapter.write(jsonWriter, object.clicks());
      jsonWriter.endObject();
    }

    @Override
    public AdReport.AudienceActivity.Clicks read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults when a key is missing or null: date stays null and clicks stays 0, so
      // {"date":null} reads as a null date with zero clicks.
      DateTime date = null;
      int clicks = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The key is compared with the mapped name, not the property name, so input must use the
        // naming the adapter writes.
        if (realFieldNames.get("date").equals(_name)) {
          TypeAdapter<DateTime> dateTime_adapter = this.dateTime_adapter;
          if (dateTime_adapter == null) {
            this.dateTime_adapter = dateTime_adapter = gson.getAdapter(DateTime.class);
          }
          date = dateTime_adapter.read(jsonReader);
        } else if (realFieldNames.get("clicks").equals(_name)) {
          TypeAdapter<Integer> int__adapter = this.int__adapter;
          if (int__adapter == null) {
            this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
          }
          // The Integer read result is unboxed here. JSON null never gets this far, because nulls
          // are skipped above.
          clicks = int__adapter.read(jsonReader);
        } else {
          // Any other key is skipped along with its whole value.
          jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_AdReport_AudienceActivity_Clicks(date, clicks);
    }

    /**
     * Built-in policies rewrite the name by their case rule; e.g. LOWER_CASE_WITH_DOTS leaves
     * "clicks" as "clicks" because it has no upper-case letters. Other strategies translate the
     * field declared on the base class, falling back to the plain name.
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
            realNames.put(fieldName, fieldNamingPolicy.translateName($AutoValue_AdReport_AudienceActivity_Clicks.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            realNames.put(fieldName, fieldName);
          }
        }
      }
      return realNames;
    }

    private static String separateCamelCase(String name, String separator) {
      // A separator goes ahead of each upper-case character after the first output character, so a
      // name with none, like "date", comes back unchanged.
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
      // Rebuilds the string with a replaced first character; e.g. ('C', "clicks", 1) gives "C" +
      // "licks" = "Clicks".
      return indexOfSubString < srcString.length()
          ? (firstCharacter + srcString.substring(indexOfSubString))
          : String.valueOf(firstCharacter);
    }

    // Upper-cases the first letter, keeping any leading non-letter characters.
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      // The name must be non-empty, because charAt(0) throws on an empty string.
      char firstCharacter = name.charAt(index);

      // Leading non-letters are gathered into the builder. For "clicks" the loop stops at once on
      // 'c' with index 0.
      for (int limit = name.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(index + 1);
      }

      // A name that already starts upper case is returned as is. Otherwise the prefix, the
      // upper-cased letter and the remainder from index+1 are joined.
      return Character.isUpperCase(firstCharacter)
          ? name
          : fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString();
    }

  }

}
