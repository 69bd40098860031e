/*
 * Reads and writes ListInterestCategoriesResponse as a JSON object with one categories property,
 * and builds the results as AutoValue_ListInterestCategoriesResponse. The key for that property
 * comes from renameFields, which translates the Java name under the Gson instance's naming
 * strategy once, in the constructor. The List<InterestCategory> adapter is looked up from Gson on
 * first use by write or read and cached in a volatile field. Each category element is encoded by
 * whatever adapter Gson provides for InterestCategory.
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
 * Concrete value type that passes its one component to the superclass; read() builds its results
 * through it.
 */
final class AutoValue_ListInterestCategoriesResponse extends $AutoValue_ListInterestCategoriesResponse {
  public AutoValue_ListInterestCategoriesResponse(List<InterestCategory> categories) {
    super(categories);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ListInterestCategoriesResponse> {
    private final Map<String, String> realFieldNames;
    /**
     * Cached on first use by write or read, and looked up through a parameterized TypeToken so
     * that the InterestCategory element type is kept.
     */
    private volatile TypeAdapter<List<InterestCategory>> categoryListAdapter;
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("categories");
      this.gson = gson;
      // categories has no upper-case letters, so the identity and lower-case policies leave it as
      // categories, while UPPER_CAMEL_CASE and UPPER_CAMEL_CASE_WITH_SPACES give Categories.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override public void write(JsonWriter jsonWriter, ListInterestCategoriesResponse object) throws IOException {
      // A null object is written as JSON null, which read() turns back into a null result.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("categories"));
      // A null list is written as JSON null, while read() skips a JSON null and keeps its
      // empty-list default, so a null list reads back as an empty list.
      if (object.categories() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<InterestCategory>> categoryListAdapter = this.categoryListAdapter;
        if (categoryListAdapter == null) {
          this.categoryListAdapter = categoryListAdapter = (TypeAdapter<List<InterestCategory>>) gson.getAdapter(TypeToken.getParameterized(List.class, InterestCategory.class));
        }
        categoryListAdapter.write(jsonWriter, object.categories());
      }
      jsonWriter.endObject();
    }

    @Override public ListInterestCategoriesResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // This immutable empty list is the result when the key is absent or its value is null.
      List<InterestCategory> categories = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the list adapter never receives a JSON null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The switch has only a default branch because the one key depends on the naming strategy
        // and can't be a constant case label; any other key has its whole value skipped.
        switch (_name) {
          default: {
            if (realFieldNames.get("categories").equals(_name)) {
              TypeAdapter<List<InterestCategory>> categoryListAdapter = this.categoryListAdapter;
              if (categoryListAdapter == null) {
                this.categoryListAdapter = categoryListAdapter = (TypeAdapter<List<InterestCategory>>) gson.getAdapter(TypeToken.getParameterized(List.class, InterestCategory.class));
              }
              categories = categoryListAdapter.read(jsonReader);
              continue;
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ListInterestCategoriesResponse(categories);
    }

    /**
     * Rename field names if we need to, and return a mapping to the real name.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      // Policies are applied here with string rules; any other strategy is given the field of the
      // same name that $AutoValue_ListInterestCategoriesResponse declares.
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
            // getDeclaredField sees only fields declared on that class itself; if none has this
            // name, the Java name is kept.
            realNames.put(fieldNamesName, strategy.translateName($AutoValue_ListInterestCategoriesResponse.class.getDeclaredField(fieldNamesName)));
          } catch (NoSuchFieldException ignored) {
            // The field cannot be resolved; keep its own name.
            realNames.put(fieldNamesName, fieldNamesName);
          }
        }
      }
      return realNames;
    }

    private static String separateCamelCase(String name, String separator) {
      // Adds the separator before each upper-case character except at the start; categories has
      // none, so it comes back unchanged.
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
      // Example: categories finds c at index 0, upper-cases it, moves i to 1 and joins C with
      // ategories to give Categories.
      if (!Character.isUpperCase(firstLetter)) {
        firstLetter = Character.toUpperCase(firstLetter);
        i++;
        name = sb.append(modifyString(firstLetter, name, i)).toString();
      }
      return name;
    }
  }

}
