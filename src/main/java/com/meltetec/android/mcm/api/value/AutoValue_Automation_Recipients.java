/*
 * Converts Automation.Recipients values to and from a JSON object with three string members. write
 * and read both use the literal keys list_id, list_name and store_id, so the JSON shape stays the
 * same whatever naming policy Gson has. The constructor still derives a key map from the naming
 * strategy through renameFields and its two string helpers. A single String adapter, fetched from
 * Gson on first use, serves all three members in both directions.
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
 * Value with three string components, passed in the order listId, listName, storeId; read relies
 * on that order when it builds the result.
 */
final class AutoValue_Automation_Recipients extends $AutoValue_Automation_Recipients {

  public AutoValue_Automation_Recipients(final java.lang.String listId,
      final java.lang.String listName,
      final java.lang.String storeId) {
    super(listId, listName, storeId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Automation.Recipients> {

    private final Gson gson;

    /**
     * Shared by all three members and by write and read. It is volatile and filled on first use; a
     * race only means the adapter is fetched from the same Gson twice.
     */
    private volatile TypeAdapter<java.lang.String> stringAdapter;

    /**
     * Key map for listId, listName and storeId under the Gson naming strategy; under
     * LOWER_CASE_WITH_UNDERSCORES it gives list_id, list_name and store_id.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      final ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("listId");
      fieldNames.add("listName");
      fieldNames.add("storeId");
      this.gson = gson;
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override public void write(JsonWriter jsonWriter,
        Automation.Recipients object) throws IOException {
      // A null value is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // These keys must stay identical to the case labels in read, or a written object will not
      // read back.
      jsonWriter.name("list_id");
      // Each null member still writes its key with a null value; members always appear in the
      // order list_id, list_name, store_id.
      if (object.listId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.listId());
      }
      jsonWriter.name("list_name");
      if (object.listName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.listName());
      }
      jsonWriter.name("store_id");
      if (object.storeId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(java.lang.String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.storeId());
      }
      jsonWriter.endObject();
    }

    @Override public Automation.Recipients read(JsonReader jsonReader)
        throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      java.lang.String listId = null;
      java.lang.String listName = null;
      java.lang.String storeId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, leaving the local at null, so a null member and a
        // missing key give the same result.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "list_id": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            listId = stringAdapter.read(jsonReader);
            // The continue jumps to the next member; without it, control would fall through into
            // default and skip a further token. A repeated key overwrites the earlier value.
            continue;
          }
          case "list_name": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            listName = stringAdapter.read(jsonReader);
            continue;
          }
          case "store_id": {
            TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(java.lang.String.class);
              this.stringAdapter = stringAdapter;
            }
            storeId = stringAdapter.read(jsonReader);
            continue;
          }
          // Unrecognised keys are skipped together with their whole value, including camelCase
          // forms such as listId.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Members that never appeared stay null in the result.
      return new AutoValue_Automation_Recipients(listId, listName, storeId);
    }

    /**
     * Handles each Gson FieldNamingPolicy by hand and keeps the Java name for the rest, such as
     * IDENTITY. A custom strategy translates the same-named declared field of the superclass, and
     * the Java name is the fallback when no such field exists.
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
            // Looks the field up on the superclass type, so getDeclaredField sees only that
            // class's own fields and not inherited ones.
            final Field renamedField = $AutoValue_Automation_Recipients.class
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
     * Places the separator before every uppercase character that is not the very first one. For
     * example, "listName" with "_" gives "list_Name", which the caller lowercases to "list_name";
     * with " " it gives "list Name".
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
     * Joins firstLetter with the tail of srcString from indexOfSubstring, or returns firstLetter
     * alone when the tail is empty; ('S', "store Id", 1) gives "Store Id".
     */
    private static String modifyString(final char firstLetter, final String srcString,
        final int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstLetter + srcString.substring(
          indexOfSubstring) : String.valueOf(firstLetter);
    }

    /**
     * Copies leading non-letters, then uppercases the first letter found. "store Id" stops at once
     * with index 0 and becomes "Store Id"; a name that already starts with a capital is returned
     * as is. The name must be non-empty, or charAt(0) throws.
     */
    private static String upperCaseFirstLetter(final String name) {
      int index;
      String fieldNameModified = name;
      char firstLetter = name.charAt(0);
      final int limit = fieldNameModified.length();
      final StringBuilder modifiedFieldName = new StringBuilder();
      // Bounded by limit - 1 so the look-ahead charAt(index + 1) never runs past the end.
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
