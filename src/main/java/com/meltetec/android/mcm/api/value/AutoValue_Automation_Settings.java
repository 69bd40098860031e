/*
 * Converts Automation.Settings values to and from a one-member JSON object whose string key comes
 * from the Gson naming strategy. The constructor resolves that key once through renameFields,
 * which uses separateCamelCase and upperCaseFirstLetter for the built-in policies. write emits the
 * key and read accepts only that same key. The String adapter is requested from Gson on first use
 * and cached in a shared field.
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
 * Concrete value type built by read; its constructor passes title straight to the superclass.
 */
final class AutoValue_Automation_Settings extends $AutoValue_Automation_Settings {

  public AutoValue_Automation_Settings(final java.lang.String title) {
    super(title);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Automation.Settings> {

    private final Gson gson;

    /**
     * Lazily cached by whichever of write or read runs first. It is volatile so other threads see
     * the stored adapter; a race just repeats the fetch.
     */
    private volatile TypeAdapter<java.lang.String> stringAdapter;

    /**
     * Holds the translated key for "title", e.g. "title" under IDENTITY and "Title" under
     * UPPER_CAMEL_CASE. It is fixed at construction.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      final ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("title");
      this.gson = gson;
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override public void write(JsonWriter jsonWriter,
        Automation.Settings object) throws IOException {
      // A null Settings becomes JSON null, the same token read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("title"));
      // A null title is written as the key followed by a null value.
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.title());
      }
      jsonWriter.endObject();
    }

    @Override public Automation.Settings read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      java.lang.String title = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are read off and ignored, so title keeps its null default as if the member
        // were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            // The key is only known at runtime, so the check sits in default rather than in a case
            // label. JSON written under one naming policy reads back only under the same policy; a
            // later duplicate key overwrites the earlier value.
            if (realFieldNames.get("title").equals(_name)) {
              TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(java.lang.String.class);
                this.stringAdapter = stringAdapter;
              }
              title = stringAdapter.read(jsonReader);
            } else {
              // Any other member is skipped with its entire value, nested or not.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Automation_Settings(title);
    }

    /**
     * For each Java name, applies the matching built-in Gson policy by hand, or keeps the name for
     * others such as IDENTITY. A custom strategy translates the superclass's declared field of
     * that name, and falls back to the Java name when the field is missing.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames,
        final FieldNamingStrategy namingStrategy) {
      final Map<String, String> renamedFields = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (namingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) namingStrategy) {
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedFields.put(fieldName,
                  separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedFields.put(fieldName,
                  separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedFields.put(fieldName,
                  separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedFields.put(fieldName,
                  upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case UPPER_CAMEL_CASE:
              renamedFields.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            default:
              renamedFields.put(fieldName, fieldName);
          }
        } else {
          try {
            final Field renamedField = $AutoValue_Automation_Settings.class
                .getDeclaredField(fieldName);
            renamedFields.put(fieldName, namingStrategy.translateName(renamedField));
          } catch (NoSuchFieldException exception) {
            renamedFields.put(fieldName, fieldName);
          }
        }
      }
      return renamedFields;
    }

    /**
     * Puts the separator before every capital except one at the very start, leaving case
     * unchanged; "title" has no capitals and comes back as is.
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      final int length = name.length();
      for (int i = 0; i < length; i++) {
        final char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }

      return translation.toString();
    }

    /**
     * Returns firstLetter plus the remainder of srcString from indexOfSubstring, or firstLetter
     * alone when the index reaches the end; ('T', "t", 1) gives "T".
     */
    private static String modifyString(final char firstLetter, final String srcString,
        final int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstLetter + srcString.substring(
          indexOfSubstring) : String.valueOf(firstLetter);
    }

    /**
     * Uppercases the first letter while keeping any leading non-letters, so "title" becomes
     * "Title" and "_title" becomes "_Title". A name that already starts uppercase is unchanged; an
     * empty one throws from charAt(0).
     */
    private static String upperCaseFirstLetter(final String name) {
      int index;
      String fieldNameModified = name;
      char firstLetter = name.charAt(0);
      final int limit = fieldNameModified.length();
      final StringBuilder modifiedFieldName = new StringBuilder();
      // Stops at limit - 1 so the next-character read stays in bounds; for an all-non-letter name,
      // firstLetter ends as its last character.
      for (index = 0; index < limit - 1; index++) {
        if (Character.isLetter(firstLetter)) {
          break;
        }
        modifiedFieldName.append(firstLetter);
        firstLetter = fieldNameModified.charAt(index + 1);
      }

      if (!Character.isUpperCase(firstLetter)) {
        final char modifiedChar = Character.toUpperCase(firstLetter);
        fieldNameModified = modifiedFieldName
            .append(modifyString(modifiedChar, fieldNameModified, index + 1)).toString();
      }

      return fieldNameModified;
    }
  }

}
