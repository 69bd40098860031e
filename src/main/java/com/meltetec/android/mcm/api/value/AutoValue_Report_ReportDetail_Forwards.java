/*
 * Converts a report section with two forward counters between JSON and an immutable value built
 * from two ints, using a nested Gson TypeAdapter. write always emits "forwards_count" then
 * "forwards_opens" under those fixed snake_case keys, and read accepts them in any order, so key
 * order in the input doesn't matter. One lazily fetched Integer adapter, cached in a volatile
 * field, serves both fields in both directions. The constructor also computes a field-name map
 * from the Gson naming strategy, using local helpers that split, lowercase or capitalize camelCase
 * names.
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

final class AutoValue_Report_ReportDetail_Forwards extends $AutoValue_Report_ReportDetail_Forwards {
  /**
   * Arguments go to the superclass in the same order read collects them: count first, then opens.
   */
  public AutoValue_Report_ReportDetail_Forwards(
      int forwardsCount, 
      int forwardsOpens) {
    super(
        forwardsCount, 
        forwardsOpens);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Report_ReportDetail.Forwards> {
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Shared by both int fields; fetched from Gson only when first needed and then reused,
     * volatile so a thread reading it sees the adapter another thread stored.
     */
    private volatile TypeAdapter<Integer> intAdapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      // Listed in the order the superclass constructor takes them; each name must match a field
      // declared on the generated superclass for a custom strategy to translate it.
      fieldNames.add("forwardsCount");
      fieldNames.add("forwardsOpens");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Report_ReportDetail.Forwards src) throws IOException {
      // Writes JSON null for a missing value, so a null Forwards round-trips to null through read.
      if (src == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("forwards_count");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, src.forwardsCount());

      jsonWriter.name("forwards_opens");
      // Reloaded from the field, which the first lookup above has already filled, so this branch
      // only fetches when that lookup has not run.
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, src.forwardsOpens());

      jsonWriter.endObject();
    }

    @Override
    public Report_ReportDetail.Forwards read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Both counters default to 0, so an object with a key missing, or with a key set to JSON
      // null, still produces a value with 0 for that counter.
      int forwardsCount = 0;
      int forwardsOpens = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed here so the next nextName call lines up, and the field keeps
        // its default instead of failing on a null Integer.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        String name = _name;
        switch (name) {
          case "forwards_count": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            // The Integer adapter reads a JSON number; a repeated key simply replaces the earlier
            // count.
            forwardsCount = intAdapter.read(jsonReader);
            continue;
          }
          case "forwards_opens": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            forwardsOpens = intAdapter.read(jsonReader);
            continue;
          }
          default: 
            // Keys other than the two known ones are skipped along with their values, so the
            // payload may carry extra fields.
            jsonReader.skipValue();
        }
      }
      // Closing the object consumes its end token, leaving the reader ready for whatever follows
      // in the enclosing document.
      jsonReader.endObject();
      return new AutoValue_Report_ReportDetail_Forwards(
          forwardsCount, 
          forwardsOpens);
    }

    /**
     * For a built-in FieldNamingPolicy the name is rebuilt here by string rules, e.g.
     * "forwardsOpens" becomes "forwards-opens" under LOWER_CASE_WITH_DASHES and "Forwards Opens"
     * under UPPER_CAMEL_CASE_WITH_SPACES.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> map = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof com.google.gson.FieldNamingPolicy) {
          switch ((com.google.gson.FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              map.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              map.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              map.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              map.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              map.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              map.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              map.put(fieldName, fieldName);
              break;
          }
        } else {
          // User has implemented a custom FieldNamingStrategy
          try {
            // translateName takes a java.lang.reflect.Field, so the field of the same name is
            // looked up on the generated superclass; when none exists, the name maps to itself.
            Class<?> thisClass = $AutoValue_Report_ReportDetail_Forwards.class;
            Field field = thisClass.getDeclaredField(fieldName);
            String newFieldName = fieldNamingStrategy.translateName(field);
            map.put(fieldName, newFieldName);
          } catch (NoSuchFieldException e) {
            map.put(fieldName, fieldName);
          }
        }
      }
      return map;
    }
    
    /**
     * Only uppercase characters trigger a separator, and never one at position 0, so
     * "forwardsCount" with "." gives "forwards.Count" before the caller lowercases it.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = name.length();
      for (int i = 0; i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins the new first character with the tail from indexOfSubstring on; when the index is past
     * the end there is no tail, e.g. ('X', "x", 1) gives "X".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
            ? (firstCharacter + srcString.substring(indexOfSubstring))
            : String.valueOf(firstCharacter);
    }

    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      // Copies leading non-letters and stops at the first letter, or at the last character if none
      // comes sooner, so charAt never runs past the end.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      }
      char modifiedChar = Character.toUpperCase(firstCharacter);
      // The tail starts just after the capitalized letter, e.g. "forwardsCount" becomes "F" plus
      // "orwardsCount".
      return fieldNameBuilder.append(modifyString(modifiedChar, name, ++index)).toString();
    }
  }
}
