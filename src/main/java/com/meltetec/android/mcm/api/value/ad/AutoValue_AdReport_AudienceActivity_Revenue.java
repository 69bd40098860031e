/*
 * Holds a date and a revenue amount and converts them to and from a JSON object through Gson. The
 * nested adapter's constructor reads the Gson instance's field naming strategy once and stores a
 * JSON key for each property. Both write and read look keys up in that map, so the keys follow the
 * configured policy. Adapters for DateTime and Double are fetched from the same Gson on first use
 * and cached in volatile fields that write and read share. The static helpers at the end reproduce
 * Gson's built-in naming policies for the two property names.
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

public final class AutoValue_AdReport_AudienceActivity_Revenue extends $AutoValue_AdReport_AudienceActivity_Revenue {

  /**
   * Passes both values unchanged to the superclass; date may be null, which is what read produces
   * when the date key is absent.
   */
  public AutoValue_AdReport_AudienceActivity_Revenue(
      final DateTime date,
      final double revenue) {
    super(date, revenue);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AdReport.AudienceActivity.Revenue> {
    /**
     * Maps each property name to its JSON key, e.g. "revenue" stays "revenue" under the default
     * policy and becomes "Revenue" under UPPER_CAMEL_CASE; it is filled once in the constructor
     * and only read afterwards.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Null until the first write or read needs a date; each use copies it into a local before the
     * null check, so the check and the call see one reference even if another thread assigns the
     * field in between.
     */
    private volatile TypeAdapter<DateTime> dateTimeAdapter;
    private volatile TypeAdapter<Double> doubleAdapter;

    private final Gson gson;

    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("date");
      fieldNames.add("revenue");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AdReport.AudienceActivity.Revenue object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("date"));
      // A null date is written as a JSON null under the date key, and the DateTime adapter is not
      // called.
      if (object.date() == null) {
      	jsonWriter.nullValue();
      } else {
      TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
      if (dateTimeAdapter == null) {
        this.dateTimeAdapter = dateTimeAdapter  = gson.getAdapter(DateTime.class);
      }
      dateTimeAdapter.write(jsonWriter, object.date());
      }
      jsonWriter.name(realFieldNames.get("revenue"));
      TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        this.doubleAdapter = doubleAdapter  = gson.getAdapter(Double.class);
      }
      // revenue() returns a primitive double that is boxed here, so the Double adapter never
      // receives null.
      doubleAdapter.write(jsonWriter, object.revenue());
      jsonWriter.endObject();
    }

    @Override
    public AdReport.AudienceActivity.Revenue read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null result instead of a Revenue.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults remain when a key is absent or explicitly null: date stays null and revenue
      // stays 0.0; if a key appears twice, the later value wins.
      DateTime date = null;
      double revenue = 0.0d;
      while (jsonReader.hasNext()) {
      final String _name = jsonReader.nextName();
        // The null token is consumed so the reader advances past it, and the property keeps its
        // default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
      // JSON keys follow the Gson field naming strategy
      if (realFieldNames.get("date").equals(_name)) {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter  = gson.getAdapter(DateTime.class);
        }
        date = dateTimeAdapter.read(jsonReader);
      } else if (realFieldNames.get("revenue").equals(_name)) {
        TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
        if (doubleAdapter == null) {
          this.doubleAdapter = doubleAdapter  = gson.getAdapter(Double.class);
        }
        // Null tokens were consumed above, so the Double unboxed here was read from a non-null
        // token.
        revenue = doubleAdapter.read(jsonReader);
      } else {
        // A key matching neither mapped name, including one that differs only in case, is skipped
        // together with its whole value.
        jsonReader.skipValue();
      }
      }
      jsonReader.endObject();
      return new AutoValue_AdReport_AudienceActivity_Revenue(date, revenue);
    }

    /**
     * Handles built-in policies in the switch, and IDENTITY or any other constant keeps the name.
     * A custom strategy receives the same-named declared field of
     * $AutoValue_AdReport_AudienceActivity_Revenue through reflection, and if that class declares
     * no such field, the name is kept.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames,
    FieldNamingStrategy strategy) {
      Map<String, String> renamedFields = new HashMap<>();
      for (String s : fieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              renamedFields.put(s, upperCaseFirstLetter(s));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedFields.put(s, upperCaseFirstLetter(separateCamelCase(s, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedFields.put(s, separateCamelCase(s, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedFields.put(s, separateCamelCase(s, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedFields.put(s, separateCamelCase(s, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renamedFields.put(s, s);
              break;
          }
        } else {
          try {
            renamedFields.put(s, strategy.translateName($AutoValue_AdReport_AudienceActivity_Revenue.class.getDeclaredField(s)));
          } catch (NoSuchFieldException ignore) {
            renamedFields.put(s, s);
          }
        }
      }
      return renamedFields;
    }

    /**
     * Inserts the separator before each uppercase character except at the start, e.g. ("fooBar",
     * "_") gives "foo_Bar", which callers then lower-case; "date" and "revenue" contain no
     * capitals and pass through unchanged.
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
     * Returns firstCharacter followed by srcString from indexOfSubstring onward, or firstCharacter
     * alone when that index is at or past the end, e.g. ('R', "revenue", 1) gives "Revenue".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
        ? firstCharacter + srcString.substring(indexOfSubstring)
        : String.valueOf(firstCharacter);
    }

    /**
     * Upper-cases the first letter and keeps any leading non-letters: "_date" copies "_", stops at
     * 'd' with index 1, and returns "_" + "D" + "ate" = "_Date". A name that already starts with a
     * capital is returned as is, and an empty name throws at charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      if (Character.isUpperCase(firstCharacter)) {
        return name;
      }

      char uppercasedFirstChar = Character.toUpperCase(firstCharacter);
      return fieldNameBuilder
        .append(modifyString(uppercasedFirstChar, name, ++index))
        .toString();
    }

  }

}
