/*
 * Converts WidgetList values to and from JSON objects with the keys name, id and stats. Each
 * adapter renames those keys once, in its constructor, using the Gson instance's field naming
 * strategy; write and read then look the keys up in that map. Delegate adapters for String and
 * Stats are fetched from Gson on first use and cached in volatile fields that both directions
 * share. Reading builds an AutoValue_WidgetList from whichever keys were found, and any absent or
 * null key stays null.
 */
package com.meltetec.android.mcm.widgets.addsubscribers;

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

public final class AutoValue_WidgetList extends $AutoValue_WidgetList {

  public AutoValue_WidgetList(
      String name,
      String id,
      WidgetList.Stats stats) {
    super(name, id, stats);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<WidgetList> {
    /**
     * Maps each property name to the JSON key written and matched, e.g. name to Name under
     * UPPER_CAMEL_CASE.
     */
    public final Map<String, String> realFieldNames;
    public final Gson gson;
    /**
     * Filled lazily; if two threads race, each just repeats the Gson lookup and one result is
     * kept.
     */
    public volatile TypeAdapter<String> string_adapter;
    public volatile TypeAdapter<WidgetList.Stats> stats_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("name");
      fieldNames.add("id");
      fieldNames.add("stats");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, WidgetList object) throws IOException {
      // A null list becomes JSON null; a non-null list always writes all three keys, with JSON
      // null for any null property.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("name"));
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so the null check and the write use the
        // same adapter.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.name());
      }
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.id());
      }
      jsonWriter.name(realFieldNames.get("stats"));
      if (object.stats() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<WidgetList.Stats> stats_adapter = this.stats_adapter;
        if (stats_adapter == null) {
          this.stats_adapter = stats_adapter = gson.getAdapter(WidgetList.Stats.class);
        }
        stats_adapter.write(jsonWriter, object.stats());
      }
      jsonWriter.endObject();
    }

    @Override
    public WidgetList read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() ==
            JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      String id = null;
      WidgetList.Stats stats = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped, so that property keeps its initial null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only a default branch exists because the keys depend on the naming strategy and cannot
        // be case labels; the if chain compares the key with the renamed keys, skips unknown keys,
        // and a repeated key overwrites the earlier value.
        switch (_name) {
          default: {
            if (realFieldNames.get("name").equals(_name)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
              name = string_adapter.read(jsonReader);
            } else if (realFieldNames.get("id").equals(_name)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                this.string_adapter = string_adapter = gson.getAdapter(String.class);
              }
              id = string_adapter.read(jsonReader);
            } else if (realFieldNames.get("stats").equals(_name)) {
              TypeAdapter<WidgetList.Stats> stats_adapter = this.stats_adapter;
              if (stats_adapter == null) {
                this.stats_adapter = stats_adapter = gson.getAdapter(WidgetList.Stats.class);
              }
              stats = stats_adapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // No key is required: an empty object {} yields a list whose name, id and stats are all
      // null.
      return new AutoValue_WidgetList(
          name,
          id,
          stats);
    }


    /**
     * Uses the {@code FieldNamingStrategy} to build a map from original field name to new name.
     */
    private static Map<String, String> renameFields(ArrayList<String> varNames,
        FieldNamingStrategy namingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String varName : varNames) {
        // Built-in policies are rebuilt with the string helpers below, e.g.
        // LOWER_CASE_WITH_UNDERSCORES would turn memberCount into member_count; name, id and stats
        // have no capitals, so only the UPPER_CAMEL_CASE policies change them here. Policies not
        // listed, such as IDENTITY, keep the name.
        if (namingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) namingStrategy;
          switch (fieldNamingPolicy) {
            case UPPER_CAMEL_CASE:
              realFieldNames.put(varName, upperCaseFirstLetter(varName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(varName, upperCaseFirstLetter(separateCamelCase(varName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(varName, separateCamelCase(varName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(varName, separateCamelCase(varName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(varName, separateCamelCase(varName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              realFieldNames.put(varName, varName);
          }
        } else {
          // A custom strategy needs a reflective Field, looked up on the generated parent class;
          // if no field of that name is declared there, the property name is kept.
          try {
            java.lang.reflect.Field field = $AutoValue_WidgetList.class.getDeclaredField(varName);
            realFieldNames.put(varName, namingStrategy.translateName(field));
          } catch (NoSuchFieldException exception) {
            realFieldNames.put(varName, varName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Separates words by inserting {@code separator} before each upper case letter that is not
     * the first character. The case of the characters is left unchanged.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      // The first char never gets a separator in front of it.

      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        // Example: memberCount with separator _ gives member_Count; renameFields does the
        // lowercasing afterwards.
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Puts firstCharacter in front of srcString from indexOfSubstring on, or returns the character
     * alone when that index is at or past the end, e.g. ('I', "i", 1) gives "I".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter in the string, keeping any leading non-letter characters.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      // charAt(0) throws on an empty string, so name needs at least one character.
      char firstCharacter = name.charAt(index);

      int length = name.length();
      // Copies leading non-letters to the builder and stops at the first letter or at the last
      // character, which is used even if it is not a letter; for _id it copies _ and stops at i.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        firstCharacter = Character.toUpperCase(firstCharacter);
        return fieldNameBuilder.append(modifyString(firstCharacter, name, ++index)).toString();
      }
      return name;
    }
  }

}
