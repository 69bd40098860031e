/*
 * Converts Campaign.Recipients values to and from JSON with Gson, using two string keys, list_id
 * and list_name, and one integer key, recipient_count. The keys are fixed literals in both
 * directions. The nested adapter fetches String and Integer adapters from the given Gson on first
 * use and keeps them in volatile fields shared by write and read. Read collects recognized keys
 * into locals and builds a new AutoValue_Campaign_Recipients from them. A JSON null for the whole
 * object maps to a Java null.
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
 * The constructor passes listId, listName and recipientCount straight to the superclass in that
 * order.
 */
final class AutoValue_Campaign_Recipients extends $AutoValue_Campaign_Recipients {

  public AutoValue_Campaign_Recipients(
      String listId,
      String listName,
      int recipientCount) {
    super(listId, listName, recipientCount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Campaign.Recipients> {

    /**
     * Maps each of the three Java field names to the name the Gson strategy would give it.
     * Example: recipientCount maps to recipient_count under LOWER_CASE_WITH_UNDERSCORES.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Set lazily on first need. If two threads both find one null, each stores an adapter from
     * Gson, which only repeats the lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Integer> intAdapter;


    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("listId");
      fieldNames.add("listName");
      fieldNames.add("recipientCount");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Campaign.Recipients object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("list_id");
      // Null strings are written as JSON null, so every key is always present in the output.
      if (object.listId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if(adapter == null) {
          adapter = gson.getAdapter(String.class);
          this.stringAdapter = adapter;
        }       adapter.write(jsonWriter, object.listId());
      }
      jsonWriter.name("list_name");
      if (object.listName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> adapter = this.stringAdapter;
        if(adapter == null) {
          adapter = gson.getAdapter(String.class);
          this.stringAdapter = adapter;
        }       adapter.write(jsonWriter, object.listName());
      }
      jsonWriter.name("recipient_count");
      // The int recipientCount is boxed to an Integer for this adapter.
      TypeAdapter<Integer> adapter = this.intAdapter;
      if (adapter == null) {
        adapter = gson.getAdapter(Integer.class);
        this.intAdapter = adapter;
      }     adapter.write(jsonWriter, object.recipientCount());
      jsonWriter.endObject();
    }

    @Override
    public Campaign.Recipients read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String value$listId = null;
      String value$listName = null;
      // Remains 0 when recipient_count is absent or null.
      int value$recipientCount = 0;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // JSON null values are consumed and ignored, so the Integer result below is never null
        // when it is unboxed.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A key seen more than once keeps its last value.
        switch (_name) {
          case "list_id": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if(adapter == null) {
              adapter = gson.getAdapter(String.class);
              this.stringAdapter = adapter;
            }
            value$listId = adapter.read(jsonReader);
            break;
          }
          case "list_name": {
            TypeAdapter<String> adapter = this.stringAdapter;
            if(adapter == null) {
              adapter = gson.getAdapter(String.class);
              this.stringAdapter = adapter;
            }
            value$listName = adapter.read(jsonReader);
            break;
          }
          case "recipient_count": {
            TypeAdapter<Integer> adapter = this.intAdapter;
            if(adapter == null) {
              adapter = gson.getAdapter(Integer.class);
              this.intAdapter = adapter;
            }
            value$recipientCount = adapter.read(jsonReader);
            break;
          }
          default: {
            // Skips unknown keys with their entire value so the next name is read in place.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Campaign_Recipients(
          value$listId,
          value$listName,
          value$recipientCount
      );
    }

    /**
     * Standard policies are reproduced locally, and any other strategy is asked via translateName
     * on the superclass field. Example: listName becomes list-name under LOWER_CASE_WITH_DASHES,
     * and ListName under UPPER_CAMEL_CASE.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldList, FieldNamingStrategy gson) {
      String renamedName;
      final Map<String, String> reMap;
      reMap = new HashMap<>();
      for (String fieldName : fieldList) {
        if (gson instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) gson) {
            case IDENTITY:
              renamedName = fieldName;
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedName = separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH);
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedName = separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH);
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedName = separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH);
              break;
            case UPPER_CAMEL_CASE:
              renamedName = upperCaseFirstLetter(fieldName);
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedName = upperCaseFirstLetter(separateCamelCase(fieldName, " "));
              break;
            default:
              renamedName = fieldName;
          }
          reMap.put(fieldName, renamedName);
        } else {
          try {
            renamedName = gson.translateName($AutoValue_Campaign_Recipients.class.getDeclaredField(fieldName));
            reMap.put(fieldName, renamedName);
          } catch (NoSuchFieldException e) {
            reMap.put(fieldName, fieldName);
          }
        }
      }
      return reMap;
    }

    /**
     * Puts the separator before each uppercase character after the first appended one. Example:
     * listId with "." gives list.Id, and the caller lowercases it.
     */
    private static String separateCamelCase(String fieldName, String separator) {
      StringBuilder translation = new StringBuilder();
      final int fieldLen = fieldName.length();
      for (int i = 0; i < fieldLen; i++) {
        char character = fieldName.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns the character alone once the index reaches the string's end, otherwise the character
     * followed by the remainder.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Copies leading non-letters and then uppercases the first letter. Example: listId gives
     * ListId. A name that already starts with an uppercase letter is returned as is, and an empty
     * name would fail at charAt(0).
     */
    private static String upperCaseFirstLetter(String fieldName) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = fieldName.charAt(index);
      final int fieldLen = fieldName.length();
      // Stops one short of the end, so in an all non-letter name the last character is treated as
      // the letter.
      while (index < fieldLen - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = fieldName.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        fieldName = fieldNameBuilder.append(modifyString(modifiedChar, fieldName, ++index)).toString();
      }
      return fieldName;
    }
  }

}
