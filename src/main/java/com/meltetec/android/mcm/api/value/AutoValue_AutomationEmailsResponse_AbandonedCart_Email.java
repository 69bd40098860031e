/*
 * Converts the abandoned-cart email value, a string id and a long webId, to and from JSON through
 * Gson's streaming reader and writer. At construction the nested adapter builds a map from
 * component names to JSON keys using the Gson instance's naming strategy, and the id key is taken
 * from that map. The webId key is always the literal "web_id". Write and read each fetch String
 * and Long delegates from Gson on first use and keep them in shared volatile fields. Reading skips
 * unknown keys and JSON nulls, so an absent member stays null or 0.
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
 * Concrete value class that passes both components to its superclass; read() builds its results
 * through this constructor.
 */
final class AutoValue_AutomationEmailsResponse_AbandonedCart_Email
  extends $AutoValue_AutomationEmailsResponse_AbandonedCart_Email
{
  public AutoValue_AutomationEmailsResponse_AbandonedCart_Email(final String id, final long webId)
  {
    super(id, webId);
  }

  /**
   * Each instance is bound to the Gson passed to its constructor: both the key map and every
   * delegate adapter come from that Gson.
   */
  public static final class GsonTypeAdapter
    extends TypeAdapter<AutomationEmailsResponse_AbandonedCart.Email>
  {
    private final Gson gson;
    /**
     * Both caches start null and are filled on first use; volatile makes a stored adapter visible
     * to other threads, and a race at worst makes two threads each look up and store one.
     */
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Maps a Java component name to the JSON key used for it; write and read only consult the "id"
     * entry.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(final Gson gson)
    {
      final ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("webId");
      this.gson = gson;
      // Example: under LOWER_CASE_WITH_UNDERSCORES "id" stays "id", while under UPPER_CAMEL_CASE
      // it becomes "Id", and read expects that key.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter out, final AutomationEmailsResponse_AbandonedCart.Email value) throws IOException
    {
      // A null value becomes a JSON null, not an empty object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(realFieldNames.get("id"));
      // A null id is still written under its key as an explicit null, so the member is always
      // present.
      if (value.id() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(out, value.id());
      }
      // This key does not depend on the naming strategy; read matches the same literal, so a round
      // trip keeps webId.
      out.name("web_id");
      TypeAdapter<Long> longAdapter = this.long__adapter;
      if (longAdapter == null) {
        longAdapter = this.gson.getAdapter(Long.class);
        this.long__adapter = longAdapter;
      }
      // The primitive long is boxed to Long for the delegate, so no null check is needed here.
      longAdapter.write(out, value.webId());
      out.endObject();
    }

    @Override
    public AutomationEmailsResponse_AbandonedCart.Email read(final JsonReader in) throws IOException
    {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String id = null;
      // These defaults cover members that are absent or null: id stays null and webId stays 0.
      long webId = 0L;
      while (in.hasNext()) {
        final String jsonName = in.nextName();
        // A null member is consumed and ignored; {"web_id":null} yields webId 0. If a key repeats,
        // the last non-null value wins.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
        } else {
          // A case label must be a constant, so "web_id" is matched directly, and the
          // strategy-dependent id key is compared inside the default branch.
          switch (jsonName) {
            default: {
              if (realFieldNames.get("id").equals(jsonName)) {
                TypeAdapter<String> stringAdapter = this.string_adapter;
                if (stringAdapter == null) {
                  stringAdapter = this.gson.getAdapter(String.class);
                  this.string_adapter = stringAdapter;
                }
                id = stringAdapter.read(in);
              } else {
                // skipValue consumes a whole nested object or array, so the reader stays aligned
                // on the next name.
                in.skipValue();
              }
              break;
            }
            case "web_id": {
              TypeAdapter<Long> longAdapter = this.long__adapter;
              if (longAdapter == null) {
                longAdapter = this.gson.getAdapter(Long.class);
                this.long__adapter = longAdapter;
              }
              webId = longAdapter.read(in);
              break;
            }
          }
        }
      }
      in.endObject();
      return new AutoValue_AutomationEmailsResponse_AbandonedCart_Email(id, webId);
    }

    /**
     * For a built-in FieldNamingPolicy the switch applies that policy's transform to the plain
     * name. Any other strategy receives the reflected field of the same name from the superclass.
     * Example: LOWER_CASE_WITH_UNDERSCORES maps "webId" to "web_Id" and then to "web_id".
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy)
    {
      final Map<String, String> fieldNameMap = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy)fieldNamingStrategy) {
            // Policies without a case here, IDENTITY among them, keep the name unchanged.
            default:
              fieldNameMap.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              fieldNameMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldNameMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldNameMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
          }
        } else {
          try {
            fieldNameMap.put(fieldName, fieldNamingStrategy.translateName($AutoValue_AutomationEmailsResponse_AbandonedCart_Email.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            // If the superclass declares no such field, the strategy is bypassed and the plain
            // name is used.
            fieldNameMap.put(fieldName, fieldName);
          }
        }
      }
      return fieldNameMap;
    }

    /**
     * Inserts the separator before each uppercase character except one at the start: "webId" with
     * "." gives "web.Id".
     */
    private static String separateCamelCase(final String name, final String separator)
    {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; ++i) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins the given character with the rest of the source from indexOfSubstring; ('I', "id", 1)
     * gives "Id", and an index at or past the end gives just the character.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubstring)
    {
      return (indexOfSubstring < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
    }

    /**
     * Copies any leading non-letters unchanged, then uppercases the first letter: "_id" keeps "_",
     * sees 'i' at index 1, and returns "_Id". The loop stops one short of the end, so a name with
     * no letters treats its last character as the one to uppercase.
     */
    private static String upperCaseFirstLetter(final String name)
    {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      for (int length = name.length(); index < length - 1 && !Character.isLetter(firstCharacter); firstCharacter = name.charAt(index)) {
        fieldNameBuilder.append(firstCharacter);
        ++index;
      }
      // A first letter that is already uppercase returns the input as it is, without rebuilding
      // it.
      if (Character.isUpperCase(firstCharacter)) return name;
      final char uppercased = Character.toUpperCase(firstCharacter);
      return fieldNameBuilder.append(modifyString(uppercased, name, ++index)).toString();
    }
  }
}
