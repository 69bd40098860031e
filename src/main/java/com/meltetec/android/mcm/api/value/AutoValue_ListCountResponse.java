/*
 * Converts ListCountResponse values to and from JSON with Gson, and builds the results as
 * AutoValue_ListCountResponse. The nested adapter writes the lists component under the key that
 * renameFields derives from the Gson instance's naming strategy, while the count always uses the
 * fixed key total_items. Adapters for the list and the count are fetched from Gson on first use
 * and cached in volatile fields that write and read share. renameFields runs once in the
 * constructor, and write and read look up its map on every call.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value type that passes its two components to the superclass; read() builds its results
 * through it.
 */
final class AutoValue_ListCountResponse extends $AutoValue_ListCountResponse {
  public AutoValue_ListCountResponse(
      List<MCMinimalList> lists,
      int totalListCount) {
    super(lists, totalListCount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ListCountResponse> {
    private final Map<String, String> realFieldNames;
    /**
     * Cached on first use by write or read, and looked up through a parameterized TypeToken so
     * that the MCMinimalList element type is kept.
     */
    private volatile TypeAdapter<List<MCMinimalList>> minimalListAdapter;
    /**
     * Boxed Integer adapter; the primitive count passes through it by autoboxing.
     */
    private volatile TypeAdapter<Integer> integerAdapter;
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("lists");
      fieldNames.add("totalListCount");
      this.gson = gson;
      // Maps each Java name to its JSON key; under the default identity policy lists stays lists,
      // and under UPPER_CAMEL_CASE it becomes Lists.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override public void write(JsonWriter jsonWriter, ListCountResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // This key comes from the strategy map, so a Gson instance built with another policy changes
      // it, unlike total_items below.
      jsonWriter.name(realFieldNames.get("lists"));
      if (object.lists() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<MCMinimalList>> minimalListAdapter = this.minimalListAdapter;
        if (minimalListAdapter == null) {
          this.minimalListAdapter = minimalListAdapter = (TypeAdapter<List<MCMinimalList>>) gson.getAdapter(TypeToken.getParameterized(List.class, MCMinimalList.class));
        }
        minimalListAdapter.write(jsonWriter, object.lists());
      }
      // The count always goes under total_items whatever the naming strategy, and needs no null
      // check because totalListCount is a primitive int.
      jsonWriter.name("total_items");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }
      integerAdapter.write(jsonWriter, object.totalListCount());
      jsonWriter.endObject();
    }

    @Override public ListCountResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults stay when a property is absent or null: lists becomes an immutable empty
      // list and totalListCount becomes 0.
      List<MCMinimalList> lists = Collections.emptyList();
      int totalListCount = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped before dispatch, so the Integer read below never
        // returns a null that unboxing into the int could not take.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "total_items": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            // A value the Integer adapter cannot parse makes it throw, which ends the whole read
            // instead of falling back to 0.
            totalListCount = integerAdapter.read(jsonReader);
            continue;
          }
          default: {
            // The key for lists depends on the naming strategy, so it can't be a constant case
            // label and is compared here instead; a name matching neither key has its whole value
            // skipped.
            if (realFieldNames.get("lists").equals(_name)) {
              TypeAdapter<List<MCMinimalList>> minimalListAdapter = this.minimalListAdapter;
              if (minimalListAdapter == null) {
                this.minimalListAdapter = minimalListAdapter = (TypeAdapter<List<MCMinimalList>>) gson.getAdapter(TypeToken.getParameterized(List.class, MCMinimalList.class));
              }
              lists = minimalListAdapter.read(jsonReader);
              continue;
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ListCountResponse(lists, totalListCount);
    }

    /**
     * Rename field names if we need to, and return a mapping to the real name.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      // Policies are applied here with string rules, and other strategies get the declared field.
      // Example under LOWER_CASE_WITH_DOTS: totalListCount gives total.List.Count, then
      // total.list.count.
      Map<String, String> realNames = new HashMap<String, String>();
      for (String fieldNamesName : fieldNames) {
        /*
          If GSON's default strategies are given, implement the mangling.
          Otherwise, pass the strategy.
         */
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            default:
              realNames.put(fieldNamesName, fieldNamesName);
              break;
            case UPPER_CAMEL_CASE:
              realNames.put(fieldNamesName, upperCaseFirstLetter(fieldNamesName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realNames.put(fieldNamesName, upperCaseFirstLetter(separateCamelCase(fieldNamesName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realNames.put(fieldNamesName, separateCamelCase(fieldNamesName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realNames.put(fieldNamesName, separateCamelCase(fieldNamesName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realNames.put(fieldNamesName, separateCamelCase(fieldNamesName, ".").toLowerCase(Locale.ENGLISH));
              break;
          }
        } else {
          try {
            // The strategy receives the field declared on $AutoValue_ListCountResponse itself; if
            // no field has this name, the Java name is kept.
            realNames.put(fieldNamesName, strategy.translateName($AutoValue_ListCountResponse.class.getDeclaredField(fieldNamesName)));
          } catch (NoSuchFieldException ignored) {
            // The field cannot be resolved; keep its own name.
            realNames.put(fieldNamesName, fieldNamesName);
          }
        }
      }
      return realNames;
    }

    private static String separateCamelCase(String name, String separator) {
      // Adds the separator before each upper-case character except the first character, so
      // totalListCount with "-" gives total-List-Count.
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

    private static String modifyString(char firstLetter, String strName, int i) {
      // Joins the letter to the rest of strName from index i, or returns the letter alone when i
      // has reached the end.
      return (i < strName.length()) ? firstLetter + strName.substring(i) : String.valueOf(firstLetter);
    }

    private static String upperCaseFirstLetter(String name) {
      StringBuilder sb = new StringBuilder();
      int i = 0;
      // name must not be empty, because charAt(0) throws on an empty string.
      char firstLetter = name.charAt(i);
      // Copy leading non-letters, then upper-case the first letter found.
      for (int n = name.length(); i < n - 1 && !Character.isLetter(firstLetter); ) {
        sb.append(firstLetter);
        firstLetter = name.charAt(++i);
      }
      // An upper-case letter leaves the name unchanged; otherwise lists becomes Lists and
      // totalListCount becomes TotalListCount.
      if (!Character.isUpperCase(firstLetter)) {
        firstLetter = Character.toUpperCase(firstLetter);
        i++;
        name = sb.append(modifyString(firstLetter, name, i)).toString();
      }
      return name;
    }
  }

}
