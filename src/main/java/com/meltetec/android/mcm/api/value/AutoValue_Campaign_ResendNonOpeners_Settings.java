/*
 * Converts Campaign_ResendNonOpeners.Settings values, which hold a title and a numeric template
 * id, to and from JSON objects through Gson. The nested adapter works out the JSON key for title
 * once, when it is constructed, from the Gson instance's field naming strategy. The template id
 * always uses the fixed key template_id. Writing and reading both take their String and Long
 * adapters lazily from that same Gson and keep them for later calls.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class AutoValue_Campaign_ResendNonOpeners_Settings
    extends $AutoValue_Campaign_ResendNonOpeners_Settings {

  public AutoValue_Campaign_ResendNonOpeners_Settings(String title, long templateId) {
    super(title, templateId);
  }

  /**
   * Holds the renamed keys and the Gson they came from. The only state that changes after
   * construction is the two cached adapters, so one instance can serve any number of write and
   * read calls.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Campaign_ResendNonOpeners.Settings> {
    /**
     * Maps each Java property name to the JSON key chosen by the naming strategy; for example,
     * under UPPER_CAMEL_CASE title maps to Title.
     */
    private final Map<String, String> realFieldNames;
    private final com.google.gson.Gson gson;
    /**
     * Null until first use. It is volatile so a thread can see an adapter stored by another
     * thread; if two threads race, each stores an adapter fetched from the same Gson.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Long> long__adapter;
    public GsonTypeAdapter(com.google.gson.Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("title");
      fieldNames.add("templateId");
      this.gson = gson;
      // The strategy is applied once, here; after that, write and read only look up the title key
      // in this map.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Campaign_ResendNonOpeners.Settings object) throws IOException {
      // A null Settings is written as a JSON null rather than an empty object, and read turns that
      // null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("title"));
      // A null title is still written, as an explicit null under its key, rather than being left
      // out.
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local means it is read only once for both the null
        // check and the call.
        TypeAdapter<String> local_string_adapter = this.string_adapter;
        if (local_string_adapter == null) {
          this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.title());
      }
      // This key ignores the naming strategy, so under UPPER_CAMEL_CASE the output looks like
      // {"Title":...,"template_id":...}.
      jsonWriter.name("template_id");
      TypeAdapter<Long> local_long__adapter = this.long__adapter;
      if (local_long__adapter == null) {
        this.long__adapter = local_long__adapter = gson.getAdapter(Long.class);
      }
      local_long__adapter.write(jsonWriter, object.templateId());
      jsonWriter.endObject();
    }

    @Override
    public Campaign_ResendNonOpeners.Settings read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String localFieldName;
      String title = null;
      // These defaults stay when a key is missing: a body with no template_id gives templateId 0,
      // and a body with no title gives a null title.
      long templateId = 0;
      while (jsonReader.hasNext()) {
        localFieldName = jsonReader.nextName();
        // A null value under any key is consumed and ignored, so {"template_id":null} leaves
        // templateId at 0 instead of unboxing a null Long.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The switch has only a default branch. The title key is compared with its renamed form
        // and template_id with the literal key; if a key repeats, its last value wins.
        switch(localFieldName) {
          default: {
            if (realFieldNames.get("title").equals(localFieldName)) {
              TypeAdapter<String> local_string_adapter = this.string_adapter;
              if (local_string_adapter == null) {
                this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
              }
              title = local_string_adapter.read(jsonReader);
            } else if ("template_id".equals(localFieldName)) {
              TypeAdapter<Long> local_long__adapter = this.long__adapter;
              if (local_long__adapter == null) {
                this.long__adapter = local_long__adapter = gson.getAdapter(Long.class);
              }
              templateId = local_long__adapter.read(jsonReader);
            } else {
              // Unknown keys are skipped along with their whole value, nested objects included, so
              // extra fields do not stop parsing.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // The order of keys in the input does not matter: values are collected first, and the object
      // is built only after endObject has consumed the closing brace.
      return new AutoValue_Campaign_ResendNonOpeners_Settings(
          title, templateId);
    }

    /**
     * Builds the map from Java name to JSON key. Known FieldNamingPolicy values are reproduced by
     * hand; any other strategy is asked for a name through reflection on the field of the same
     * name in $AutoValue_Campaign_ResendNonOpeners_Settings.
     */
    private static Map<String,String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy namingStrategy) {
      Map<String,String> realFieldNames = new HashMap<String,String>();
      for (String fieldName : fieldNames) {
        if (namingStrategy instanceof FieldNamingPolicy) {
          final FieldNamingPolicy policy = (FieldNamingPolicy) namingStrategy;
          switch (policy) {
            case LOWER_CASE_WITH_UNDERSCORES:
              // Example: templateId becomes template_Id, then template_id after lowercasing.
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            // Any policy not listed here, IDENTITY among them, keeps the Java name unchanged.
            default:
              realFieldNames.put(fieldName, fieldName);
          }
        } else {
          try {
            realFieldNames.put(fieldName,
                namingStrategy.translateName($AutoValue_Campaign_ResendNonOpeners_Settings.class
                    .getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            // If that class declares no field with this name, the Java name is used as the key.
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Inserts the separator before each uppercase letter except one at the very start; templateId
     * with a space gives template Id. Letter case is left unchanged here.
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
     * Returns firstCharacter followed by the part of srcString from indexOfSubstring on, or
     * firstCharacter alone when the index is at or past the end.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
            ? firstCharacter + srcString.substring(indexOfSubstring)
            : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and copies any leading non-letters unchanged: title gives Title,
     * and _x gives _X. A name whose first letter is already uppercase is returned as it is.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int limit = name.length() - 1;

      // The loop never moves past the last character, so for a name with no letters the final
      // character becomes the candidate.
      while (index < limit) {
          if (Character.isLetter(firstCharacter)) {
              break;
          }
          fieldNameBuilder.append(firstCharacter);
          firstCharacter = name.charAt(++index);
      }

      if (!Character.isUpperCase(firstCharacter)) {
          // Incrementing index skips the candidate, so modifyString keeps only the characters
          // after it.
          String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
          return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
          return name;
      }
    }
  }
}
