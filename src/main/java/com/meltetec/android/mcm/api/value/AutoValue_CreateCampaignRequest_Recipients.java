/*
 * Converts CreateCampaignRequest.Recipients values, which hold a single list id, to and from JSON
 * objects. The key is always the literal "list_id" for both writing and reading, whatever field
 * naming strategy the Gson instance uses. A String adapter is fetched from Gson on first use and
 * cached in a volatile field shared by write and read. On input, any other key and any JSON null
 * are skipped, so a missing id decodes to null.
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
 * Concrete value type that read builds; the single id goes straight to the superclass.
 */
final class AutoValue_CreateCampaignRequest_Recipients extends $AutoValue_CreateCampaignRequest_Recipients {
  public AutoValue_CreateCampaignRequest_Recipients(final String listId) {
    super(listId);
  }

  /**
   * Stateless apart from the lazily filled String adapter cache, so one instance can be reused for
   * every Recipients value.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CreateCampaignRequest.Recipients> {
    private final Gson gson;
    /**
     * Starts null and is set from gson.getAdapter on first use by either write or read.
     */
    private volatile TypeAdapter<String> string_adapter;
    private final Map<String, String> realFieldNames;
    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("listId");
      // The constructor still builds a renamed-key map from the Gson's strategy, mapping "listId"
      // to, e.g., "list_id" under LOWER_CASE_WITH_UNDERSCORES.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }
    @Override
    public void write(final JsonWriter jsonWriter, final CreateCampaignRequest.Recipients object) throws IOException {
      // A null Recipients becomes a JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is fixed, so under every naming policy the output looks like {"list_id": "..."}.
      jsonWriter.name("list_id");
      if (object.listId() == null) {
        jsonWriter.nullValue();
      }
      else {
        // One volatile read into a local; concurrent first calls may each fetch the String
        // adapter, and either result works.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.listId());
      }
      jsonWriter.endObject();
    }
    @SuppressWarnings("unchecked")
    @Override
    public CreateCampaignRequest.Recipients read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and yields null instead of a Recipients object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays null if "list_id" is missing or its value is a JSON null.
      String listId = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // The null is consumed before the switch, so the "list_id" case only ever sees a non-null
        // value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive, so "listId" or "List_Id" in the input falls to the
        // default branch and is ignored.
        switch (_name) {
          case "list_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = gson.getAdapter(String.class);
              this.string_adapter = string_adapter;
            }
            listId = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Skipping the value, including any nested object or array, keeps the reader aligned
            // on the next key.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // If "list_id" appears more than once, the last non-null value wins.
      return new AutoValue_CreateCampaignRequest_Recipients(listId);
    }
    /**
     * Adds firstCharacter to the rest of srcString from indexOfSubString, or returns just the
     * character when that index is at or past the end, e.g. ('X', "x", 1) gives "X".
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubString) : String.valueOf(firstCharacter);
    }
    /**
     * For a non-empty string, keeps leading non-letters and upper-cases the first letter, e.g.
     * "listId" gives "ListId"; a string that already starts upper case is returned unchanged.
     */
    private static String upperCaseFirstLetter(final String field) {
      final StringBuilder builder = new StringBuilder();
      char firstCharacter = field.charAt(0);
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
     * Puts separator before each upper-case character except at the very start, e.g. ("listId",
     * "-") gives "list-Id".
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
     * Returns one entry per given name: built-in policies are rewritten by the helpers above and
     * custom strategies are applied to the reflected field of the same name.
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
            default: {
              translationMap.put(string, string);
              break;
            }
          }
          continue;
        }
        try {
          // getDeclaredField looks only at the generated superclass itself, not its ancestors.
          final Field f = $AutoValue_CreateCampaignRequest_Recipients.class.getDeclaredField(string);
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
