/*
 * Gson type adapter and concrete value class for a response that holds a single list of
 * `WidgetList` items under one JSON key. The constructor passes the list to the abstract parent.
 * `GsonTypeAdapter` works out that key's JSON name once, when it is built, from the `Gson`
 * instance's field-naming strategy. `read` and `write` both look the name up in `realFieldNames`.
 * Both also share one lazily fetched list adapter, kept in a `volatile` field.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meltetec.android.mcm.widgets.addsubscribers.WidgetList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AutoValue_WidgetListsResponse extends $AutoValue_WidgetListsResponse {

  public AutoValue_WidgetListsResponse(final List<WidgetList> lists) {
    super(lists);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<WidgetListsResponse> {

    /**
     * Maps the Java property name to the JSON key used on the wire; it only ever contains the
     * entry for `"lists"`.
     */
    private final Map<String, String> realFieldNames;
    private final Gson gson;

    /**
     * Filled on first use by either `read` or `write`. Threads may race to fill it, but each
     * stores an adapter from the same `Gson` instance, so the cache needs no lock.
     */
    private volatile TypeAdapter<List<WidgetList>> listAdapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("lists");
      this.gson = gson;
      // The rename happens once per adapter instance, so a change to the `Gson` naming strategy
      // needs a new adapter.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @SuppressWarnings("unchecked")
    @Override public void write(JsonWriter jsonWriter, WidgetListsResponse object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key comes from the naming strategy; for example `UPPER_CAMEL_CASE` gives `"Lists"`,
      // while the underscore, dash and dot policies leave `"lists"` as is because it has no
      // uppercase letters.
      jsonWriter.name(realFieldNames.get("lists"));
      // A null property still writes its key, followed by a JSON null value.
      if (object.lists() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<WidgetList>> adapter = this.listAdapter;
        if (adapter == null) {
          // The parameterized token keeps the `WidgetList` element type that erasure would
          // otherwise lose, so elements are written with their own adapter.
          adapter = (TypeAdapter<List<WidgetList>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, WidgetList.class));
          this.listAdapter = adapter;
        }
        adapter.write(jsonWriter, object.lists());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override public WidgetListsResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // An absent key, or a key whose value is null, leaves this empty list, so `read` never
      // builds a response with a null `lists`.
      List<WidgetList> lists = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed for every key, known or not, so the loop stays aligned with the
        // reader.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matches against the renamed key, so JSON written under a different naming strategy is
        // not recognised and falls through to `skipValue`.
        if (realFieldNames.get("lists").equals(_name)) {
          TypeAdapter<List<WidgetList>> adapter = this.listAdapter;
          if (adapter == null) {
            adapter = (TypeAdapter<List<WidgetList>>) gson.getAdapter(
                TypeToken.getParameterized(List.class, WidgetList.class));
            this.listAdapter = adapter;
          }
          lists = adapter.read(jsonReader);
          continue;
        }
        // Discards the whole value of an unknown key, including any nested objects or arrays.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_WidgetListsResponse(lists);
    }

    /**
     * For Gson's built-in `FieldNamingPolicy` values this reproduces each policy's renaming by
     * hand. For a custom strategy it hands the parent's declared field to `translateName`. If
     * reflection finds no such field, the raw property name is kept.
     */
    private static Map<String, String> renameFields(ArrayList<String> fields, final FieldNamingStrategy strategy) {
      final Map<String, String> fieldNames = new HashMap<String, String>();
      for (String fieldName : fields) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              fieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case IDENTITY:
            default:
              fieldNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            fieldNames.put(fieldName,
                strategy.translateName($AutoValue_WidgetListsResponse.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            fieldNames.put(fieldName, fieldName);
          }
        }
      }
      return fieldNames;
    }

    /**
     * Puts the separator before each uppercase letter except at the start; for example `"listId"`
     * with `"_"` becomes `"list_Id"`, and the caller then lowercases it.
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
     * Joins the replacement first character to the rest of `srcString` from `indexOfSubstring`.
     * When that index is past the end, only the character is returned.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(
              firstCharacter);
    }

    /**
     * Copies any leading non-letter characters, then uppercases the first letter. Tracing
     * `"_name"`: `'_'` is copied, `'n'` is found at index 1 and uppercased, and `modifyString('N',
     * "_name", 2)` returns `"Name"`, giving `"_Name"`. A name whose first letter is already
     * uppercase is returned unchanged.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      for (int limit = name.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(index + 1);
      }

      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }

}
