/*
 * Converts AutomationEmailsResponse.Email.Settings values to and from a JSON object that holds one
 * string member. The JSON key for that member is worked out once, from the naming strategy of the
 * Gson instance. The GsonTypeAdapter constructor builds the key map through renameFields, which
 * relies on separateCamelCase and upperCaseFirstLetter for Gson's built-in policies. write and
 * read then look up the same key, so both directions use one name. The String adapter is fetched
 * from Gson on first use and kept in a shared field.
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
 * Concrete value type whose constructor hands title straight to the superclass; the nested adapter
 * creates it at the end of read.
 */
final class AutoValue_AutomationEmailsResponse_Email_Settings extends $AutoValue_AutomationEmailsResponse_Email_Settings {

  public AutoValue_AutomationEmailsResponse_Email_Settings(final java.lang.String title) {
    super(title);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AutomationEmailsResponse.Email.Settings> {

    private final Gson gson;

    /**
     * Filled lazily by write or read. It is volatile so a value stored by one thread is seen by
     * others; if two threads race, each fetches an adapter from the same Gson and stores it.
     */
    private volatile TypeAdapter<String> stringAdapter;

    /**
     * Maps the Java property name "title" to its JSON key under the naming strategy, e.g. "Title"
     * under UPPER_CAMEL_CASE. It is built once in the constructor and never changed.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      final ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("title");
      this.gson = gson;
      // The key is fixed for the adapter's whole life by the strategy of the Gson passed in here.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override public void write(JsonWriter jsonWriter,
        AutomationEmailsResponse.Email.Settings object) throws IOException {
      // A null value becomes JSON null rather than an empty object, which matches read returning
      // null for a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("title"));
      // A null title still emits its key, followed by a null value.
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.title());
      }
      jsonWriter.endObject();
    }

    @Override public AutomationEmailsResponse.Email.Settings read(JsonReader jsonReader)
        throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      java.lang.String title = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is JSON null is consumed and ignored, so title stays null exactly
        // as if the member were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            // There are no fixed case labels because the key is only known at runtime. Matching
            // against the renamed key means JSON written under one naming policy reads back only
            // under the same policy. With LOWER_CASE_WITH_DASHES the key is still "title", since
            // the name has no capitals.
            if (realFieldNames.get("title").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              title = stringAdapter.read(jsonReader);
            } else {
              // Members with other names are skipped whole, nested objects and arrays included, so
              // extra fields do not break parsing.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // If title appears more than once, the last non-null value wins.
      return new AutoValue_AutomationEmailsResponse_Email_Settings(title);
    }

    /**
     * Reproduces Gson's built-in policies by hand for each listed name; any other
     * FieldNamingPolicy, such as IDENTITY, keeps the Java name. A custom strategy is given the
     * same-named declared field of the superclass to translate, and the Java name is used when no
     * such field exists.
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
            final Field renamedField = $AutoValue_AutomationEmailsResponse_Email_Settings.class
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
     * Inserts the separator before each uppercase character except the first one written, and
     * leaves case alone. For example, "openRate" with "_" becomes "open_Rate", and the caller
     * lowercases that to "open_rate".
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
     * Returns firstLetter followed by srcString from indexOfSubstring onward, or just firstLetter
     * when that index is at or past the end; ('T', "title", 1) gives "Title".
     */
    private static String modifyString(final char firstLetter, final String srcString,
        final int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstLetter + srcString.substring(
          indexOfSubstring) : String.valueOf(firstLetter);
    }

    /**
     * Uppercases the first letter and keeps any leading non-letters in front of it: "_foo" copies
     * "_", stops at 'f' with index 1, and yields "_Foo". An already capitalised name comes back
     * unchanged, and an empty name throws from charAt(0).
     */
    private static String upperCaseFirstLetter(final String name) {
      int index;
      String fieldNameModified = name;
      char firstLetter = name.charAt(0);
      final int limit = fieldNameModified.length();
      final StringBuilder modifiedFieldName = new StringBuilder();
      // The loop stops one short of the end so that charAt(index + 1) stays in range; if no letter
      // is found, firstLetter ends as the last character.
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
