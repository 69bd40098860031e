/*
 * Gives the CountrySendCount value a concrete class and a Gson TypeAdapter that turns it into a
 * JSON object with the keys "country_name" and "total_sent", and back. The adapter's write and
 * read share two lazily filled adapter fields, so the String and Integer adapters are fetched from
 * the Gson instance once and then reused. Reading takes keys in any order and skips unknown keys
 * and null values, so anything missing ends up as null or 0. The constructor also builds a map of
 * property names rewritten by Gson's naming policy, using the static helpers at the bottom.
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
 * Concrete class that read instantiates; it adds only a constructor that passes both values to the
 * parent.
 */
final class AutoValue_PostcardReport_CountrySendCount extends $AutoValue_PostcardReport_CountrySendCount {

  public AutoValue_PostcardReport_CountrySendCount(
      java.lang.String country,
      int totalSent) {
    super(country, totalSent);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PostcardReport.CountrySendCount> {

    /**
     * Filled once in the constructor: each property name maps to the name Gson's naming strategy
     * gives it.
     */
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Both adapters start null and are looked up on first use; volatile makes a stored reference
     * visible to other threads, and a race only repeats the lookup.
     */
    private volatile TypeAdapter<java.lang.String> string_adapter;
    private volatile TypeAdapter<java.lang.Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<>();

      fieldNames.add("country");


      fieldNames.add("totalSent");


      // The strategy is read from the Gson instance once, so later changes to naming have no
      // effect on this adapter.
      this.realFieldNames = renameFields(fieldNames, this.gson.fieldNamingStrategy());

    }
    public void write(JsonWriter jsonWriter, PostcardReport.CountrySendCount object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();

      // The key is a fixed literal, so it does not follow the Gson instance's naming policy.
      jsonWriter.name("country_name");
      if (object.country() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> adapter = this.string_adapter;
        if (adapter == null) {
          adapter = this.gson.getAdapter(java.lang.String.class);
          this.string_adapter = adapter;
        }
        adapter.write(jsonWriter, object.country());
      }
      // totalSent is a primitive int, so this key always carries a number and is boxed to Integer
      // for the adapter.
      jsonWriter.name("total_sent");
      TypeAdapter<java.lang.Integer> adapter = this.int__adapter;
      if (adapter == null) {
        adapter = this.gson.getAdapter(java.lang.Integer.class);
        this.int__adapter = adapter;
      }
      adapter.write(jsonWriter, object.totalSent());
      jsonWriter.endObject();
    }

    public PostcardReport.CountrySendCount read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and yields null rather than an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      java.lang.String country = null;
      // Defaults used when a key is absent or null: {"country_name":"FR"} reads as country "FR"
      // with totalSent 0.
      int totalSent = 0;
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // A null value is consumed and leaves the default, so {"total_sent":null} still gives 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "country_name": {
            TypeAdapter<java.lang.String> adapter = this.string_adapter;
            if (adapter == null) {
              adapter = this.gson.getAdapter(java.lang.String.class);
              this.string_adapter = adapter;
            }
            country = adapter.read(jsonReader);
            continue;
          }
          case "total_sent": {
            TypeAdapter<java.lang.Integer> adapter = this.int__adapter;
            if (adapter == null) {
              adapter = this.gson.getAdapter(java.lang.Integer.class);
              this.int__adapter = adapter;
            }
            // The Integer is unboxed; it cannot be null here because null tokens were skipped
            // above.
            totalSent = adapter.read(jsonReader);
            continue;
          }
          default: {
            // Unknown keys are consumed whole, nested objects and arrays included, so the loop
            // stays aligned on the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PostcardReport_CountrySendCount(country, totalSent);
    }

    /**
     * For a FieldNamingPolicy constant the name is rewritten by the switch; any other strategy
     * gets the declared field from the parent class and its own translateName, and a missing field
     * keeps the name as is.
     */
    private static Map<String, String> renameFields(
        final ArrayList<String> fieldNames, final FieldNamingStrategy fm) {
      final Map<String, String> realFieldNames = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (fm instanceof FieldNamingPolicy) {
          switch (((FieldNamingPolicy) fm)) {
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            default:
              realFieldNames.put(fieldName, fieldName);
          }
        } else {
          try {
            Field field = $AutoValue_PostcardReport_CountrySendCount.class.getDeclaredField(fieldName);
            String realFieldName = fm.translateName(field);
            realFieldNames.put(fieldName, realFieldName);
          } catch (NoSuchFieldException e)  {
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Puts the separator before each uppercase letter except at the very start: "totalSent" with
     * "_" gives "total_Sent", which the caller lowercases to "total_sent".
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
     * Joins the given character with the rest of the string from the index, or returns the
     * character alone when the index is at or past the end.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and keeps any non-letters before it: "totalSent" gives
     * "TotalSent" and "_x" gives "_X"; the name must not be empty.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      int length = name.length();
      // Stops at the last character even if no letter was found, which then is the one passed to
      // toUpperCase.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // A name whose first letter is already uppercase is returned unchanged.
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      }
      return name;
    }

  }

}
