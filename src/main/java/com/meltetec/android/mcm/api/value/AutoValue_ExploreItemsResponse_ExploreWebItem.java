/*
 * Converts the explore web item value type to and from JSON with Gson, through the nested
 * GsonTypeAdapter. The constructor resolves the JSON key for category once, through the Gson
 * instance's field naming strategy, and stores it in realFieldNames. The other eight properties
 * use fixed snake_case keys such as mobile_title and pro_feature. write emits all nine keys in a
 * fixed order, while read accepts them in any order and skips nulls and unknown keys. String and
 * Boolean adapters are fetched lazily from Gson and cached in volatile fields that both directions
 * share.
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

@SuppressWarnings("all")
final class AutoValue_ExploreItemsResponse_ExploreWebItem extends $AutoValue_ExploreItemsResponse_ExploreWebItem {

  /**
   * Passes every property unchanged to the generated superclass, which holds the values; read
   * calls this once, after the whole JSON object is consumed.
   */
  public AutoValue_ExploreItemsResponse_ExploreWebItem(
      final String category,
      final String title,
      final String description,
      final String action,
      final String actionUrl,
      final String imageUrl,
      final String imageTarget,
      final boolean isProFeature,
      final boolean isPaidFeature) {
    super(category, title, description, action, actionUrl, imageUrl, imageTarget, isProFeature,
        isPaidFeature);
  }

  /**
   * Each instance is built with the Gson it serves, because that Gson supplies both the naming
   * strategy and the delegate adapters.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ExploreItemsResponse.ExploreWebItem> {

    private final Gson gson;
    /**
     * Cached delegate adapters stay null until first use; volatile lets a thread see a fully
     * published adapter, and if two threads race, each may call getAdapter and the later
     * assignment is kept.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Maps each Java property name to its JSON key under the current naming strategy; write and
     * read look up only the category entry.
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      // The names are spelled exactly as the Java properties, because renameFields derives keys
      // from them and reflects on fields by these names.
      ArrayList<String> fieldNames = new ArrayList();
      fieldNames.add("category");
      fieldNames.add("title");
      fieldNames.add("description");
      fieldNames.add("action");
      fieldNames.add("actionUrl");
      fieldNames.add("imageUrl");
      fieldNames.add("imageTarget");
      fieldNames.add("isProFeature");
      fieldNames.add("isPaidFeature");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    /**
     * Writes the keys in declaration order; a null string property goes through nullValue rather
     * than being handed to the string adapter.
     */
    @Override
    public void write(final JsonWriter writer, final ExploreItemsResponse.ExploreWebItem object)
        throws IOException {
      // A null item becomes a JSON null instead of an empty object.
      if (object == null) {
        writer.nullValue();
      } else {
        writer.beginObject();
        // The category key depends on the naming strategy, e.g. "Category" under UPPER_CAMEL_CASE,
        // while the keys that follow are fixed.
        writer.name(realFieldNames.get("category"));
        if (object.category() == null) {
          writer.nullValue();
        } else {
        // Fetches the String adapter on first use and stores it, so later properties and later
        // calls reuse it.
        TypeAdapter stringAdapter = this.stringAdapter == null
            ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
          stringAdapter.write(writer, object.category());
        }
        writer.name("mobile_title");
        if (object.title() == null) {
          writer.nullValue();
        } else {
        TypeAdapter stringAdapter = this.stringAdapter == null
            ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
          stringAdapter.write(writer, object.title());
        }
        writer.name("mobile_description");
        if (object.description() == null) {
          writer.nullValue();
        } else {
        TypeAdapter stringAdapter = this.stringAdapter == null
            ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
          stringAdapter.write(writer, object.description());
        }
        writer.name("mobile_action");
        if (object.action() == null) {
          writer.nullValue();
        } else {
        TypeAdapter stringAdapter = this.stringAdapter == null
            ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
          stringAdapter.write(writer, object.action());
        }
        writer.name("action_url");
        if (object.actionUrl() == null) {
          writer.nullValue();
        } else {
        TypeAdapter stringAdapter = this.stringAdapter == null
            ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
          stringAdapter.write(writer, object.actionUrl());
        }
        writer.name("image_url");
        if (object.imageUrl() == null) {
          writer.nullValue();
        } else {
        TypeAdapter stringAdapter = this.stringAdapter == null
            ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
          stringAdapter.write(writer, object.imageUrl());
        }
        writer.name("image_target");
        if (object.imageTarget() == null) {
          writer.nullValue();
        } else {
        TypeAdapter stringAdapter = this.stringAdapter == null
            ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
          stringAdapter.write(writer, object.imageTarget());
        }
        writer.name("pro_feature");
        // The two flags are primitives, so they have no null check and are boxed to Boolean for
        // the delegate adapter.
        TypeAdapter booleanAdapter = this.booleanAdapter == null
            ? this.booleanAdapter = this.gson.getAdapter(Boolean.class): this.booleanAdapter;
        booleanAdapter.write(writer, object.isProFeature());
        writer.name("paid_feature");
        TypeAdapter booleanAdapter0 = this.booleanAdapter == null
            ? this.booleanAdapter = this.gson.getAdapter(Boolean.class): this.booleanAdapter;
        booleanAdapter0.write(writer, object.isPaidFeature());
        writer.endObject();
      }
    }

    /**
     * Returns null for a JSON null. Otherwise the properties start at null and false, and each
     * recognised key overwrites its local, so a repeated key keeps its last value and an absent
     * key keeps the default.
     */
    @Override
    public ExploreItemsResponse.ExploreWebItem read(final JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String category = null;
      String title = null;
      String description = null;
      String action = null;
      String actionUrl = null;
      String imageUrl = null;
      String imageTarget = null;
      boolean isProFeature = false;
      boolean isPaidFeature = false;
      while (reader.hasNext()) {
        String name = reader.nextName();
        // A null value for any key is consumed and ignored, leaving the default; "pro_feature":
        // null therefore reads as false, and the Boolean unboxing casts below never receive null.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // Fixed keys are matched first; a key that matches none of them falls to default.
        switch (name) {
        case "mobile_title": {{
            TypeAdapter stringAdapter = this.stringAdapter == null
                ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
            title = (String) stringAdapter.read(reader);
          }
          continue;
        }
        case "pro_feature": {{
            TypeAdapter booleanAdapter = this.booleanAdapter == null
                ? this.booleanAdapter = this.gson.getAdapter(Boolean.class): this.booleanAdapter;
            isProFeature = (Boolean) booleanAdapter.read(reader);
          }
          continue;
        }
        case "mobile_description": {{
            TypeAdapter stringAdapter = this.stringAdapter == null
                ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
            description = (String) stringAdapter.read(reader);
          }
          continue;
        }
        case "image_url": {{
            TypeAdapter stringAdapter = this.stringAdapter == null
                ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
            imageUrl = (String) stringAdapter.read(reader);
          }
          continue;
        }
        case "mobile_action": {{
            TypeAdapter stringAdapter = this.stringAdapter == null
                ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
            action = (String) stringAdapter.read(reader);
          }
          continue;
        }
        case "image_target": {{
            TypeAdapter stringAdapter = this.stringAdapter == null
                ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
            imageTarget = (String) stringAdapter.read(reader);
          }
          continue;
        }
        case "paid_feature": {{
            TypeAdapter booleanAdapter = this.booleanAdapter == null
                ? this.booleanAdapter = this.gson.getAdapter(Boolean.class): this.booleanAdapter;
            isPaidFeature = (Boolean) booleanAdapter.read(reader);
          }
          continue;
        }
        case "action_url": {{
            TypeAdapter stringAdapter = this.stringAdapter == null
                ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
            actionUrl = (String) stringAdapter.read(reader);
          }
          continue;
        }
        default: {
          // The category key is compared here because it is known only at runtime and cannot be a
          // case label; under the default policy it is "category".
          if (realFieldNames.get("category").equals(name)) {{
              TypeAdapter stringAdapter = this.stringAdapter == null
                  ? this.stringAdapter = this.gson.getAdapter(String.class): this.stringAdapter;
              category = (String) stringAdapter.read(reader);
            }
            continue;
          }
          // Consumes the whole value of any other key, nested objects and arrays included, so the
          // reader stays positioned at the next name.
          reader.skipValue();
        }
        }
      }
      reader.endObject();
      // endObject runs before the item is built, so the reader is left past the closing brace for
      // the caller.
      return new AutoValue_ExploreItemsResponse_ExploreWebItem(category, title, description, action, actionUrl, imageUrl, imageTarget, isProFeature, isPaidFeature);
    }

    /**
     * Builds the name map. For a built-in FieldNamingPolicy, the helpers below recompute the
     * rename; any other strategy receives the reflected field from the generated superclass, so it
     * can inspect that field.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> fieldNamesMap = new HashMap();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
          case UPPER_CAMEL_CASE: 
            fieldNamesMap.put(fieldName, upperCaseFirstLetter(fieldName));
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES: 
            // For UPPER_CAMEL_CASE_WITH_SPACES, "actionUrl" becomes "action Url" and then "Action
            // Url".
            fieldNamesMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
            break;
          case LOWER_CASE_WITH_UNDERSCORES: 
            fieldNamesMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DASHES: 
            fieldNamesMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DOTS: 
            fieldNamesMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
            break;
          // Policies not listed above, such as IDENTITY, keep the Java name.
          default: 
            fieldNamesMap.put(fieldName, fieldName);
            break;
          }
          continue;
        }
        try {
          fieldNamesMap.put(fieldName, fieldNamingStrategy.translateName($AutoValue_ExploreItemsResponse_ExploreWebItem.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          // No such field: keep the original name in JSON
          fieldNamesMap.put(fieldName, fieldName);
        }
      }
      return fieldNamesMap;
    }

    /**
     * Inserts the separator before each uppercase letter except at the start; "imageTarget" with
     * "-" gives "image-Target", and callers lowercase the result where the policy needs it.
     */
    private static String separateCamelCase(final String name, final String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0; i < name.length(); i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && (translation.length() != 0)) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins the new first character to the rest of srcString from indexOfSubstring; when that
     * index is past the end, as for a one-letter name, only the character is returned.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
    }

    /**
     * Capitalises the first letter and keeps any leading non-letters, so "_id" gives "_Id" and
     * "category" gives "Category"; a name whose first letter is already uppercase is returned as
     * is.
     */
    private static String upperCaseFirstLetter(final String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      // Stops at the last character even when no letter has been found, so charAt never runs past
      // the end.
      while ((index < name.length() - 1) && !Character.isLetter(firstCharacter)) {
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index));
      } else {
        return name;
      }
      return fieldNameBuilder.toString();
    }
  }
}
