/*
 * Reads and writes ExploreItemsResponse values as a JSON object that holds one list of
 * ExploreWebItem under the key "ads". write and read both use that fixed key and share a list
 * adapter, which is obtained from Gson for the element type and cached on first use. In the
 * constructor, renameFields and its string helpers build a property-to-key map for "items"
 * according to the Gson naming strategy. When reading, null values and unknown keys are skipped,
 * and the list is passed to the value class constructor.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AutoValue_ExploreItemsResponse extends $AutoValue_ExploreItemsResponse {
  public AutoValue_ExploreItemsResponse(
      List<ExploreWebItem> items) {
    super(items);
  }
  public static final class GsonTypeAdapter extends com.google.gson.TypeAdapter<ExploreItemsResponse> {
    private final com.google.gson.Gson gson;
    /**
     * Adapter for the whole list, cached on first use. It is volatile so an adapter stored by one
     * thread is seen by others.
     */
    private volatile com.google.gson.TypeAdapter<List<ExploreWebItem>> exploreWebItemListAdapter;
    /**
     * Maps "items" to its key under the Gson naming strategy. It is filled once in the
     * constructor.
     */
    private final Map<String, String> realFieldNames;
    public GsonTypeAdapter(com.google.gson.Gson gson) {
      this.gson = gson;
      
          ArrayList<String> fieldsList = new ArrayList<String>();
          fieldsList.add("items");
          this.realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
      
    }
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(com.google.gson.stream.JsonWriter jsonWriter, ExploreItemsResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is the fixed name "ads", not the property name "items", whatever naming strategy
      // the Gson instance uses.
      jsonWriter.name("ads");
      List<ExploreWebItem> items = object.items();
      // A null list is written as an explicit JSON null under "ads".
      if (items == null) {
        jsonWriter.nullValue();
      } else {
        com.google.gson.TypeAdapter<List<ExploreWebItem>> itemsTypeAdapter = this.exploreWebItemListAdapter;
        if (itemsTypeAdapter == null) {
          // TypeToken.getParameterized keeps the element type, so Gson returns an adapter that
          // handles each ExploreWebItem with that type's own adapter. The raw cast is needed
          // because getAdapter returns an adapter typed by the token's wildcard.
          itemsTypeAdapter = (com.google.gson.TypeAdapter) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(List.class, ExploreWebItem.class));
          this.exploreWebItemListAdapter = itemsTypeAdapter;
        }
        itemsTypeAdapter.write(jsonWriter, object.items());
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ExploreItemsResponse read(com.google.gson.stream.JsonReader jsonReader) throws IOException {
      // A JSON null yields a null response, and nextNull consumes the token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      
      jsonReader.beginObject();
      // Stays null if "ads" is absent or null, and is passed to the constructor that way.
      List<ExploreWebItem> items = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so an explicit null for "ads" gives the same
        // result as a missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only the literal key "ads" is matched. Every other key, "items" included, is skipped
        // together with its whole value.
        switch (_name) {
          
          case "ads":
            
            com.google.gson.TypeAdapter<List<ExploreWebItem>> exploreWebItemListAdapter = this.exploreWebItemListAdapter;
              if (exploreWebItemListAdapter == null) {
                exploreWebItemListAdapter = (com.google.gson.TypeAdapter) gson.getAdapter(com.google.gson.reflect.TypeToken.getParameterized(List.class, ExploreWebItem.class));
                this.exploreWebItemListAdapter = exploreWebItemListAdapter;
              }
            items = exploreWebItemListAdapter.read(jsonReader);
            break;
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_ExploreItemsResponse(items);
    }
        
    /**
     * Applies the same rules: FieldNamingPolicy constants are translated by string rules, and
     * IDENTITY and others keep the name. Other strategies translate the reflected field of
     * $AutoValue_ExploreItemsResponse, or keep the name if no such field is declared. For "items",
     * every listed policy gives "Items" or "items".
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldsList, FieldNamingStrategy namingStrategy) {
        Map<String, String> retMap = new HashMap<String, String>();
        for (String fieldName : fieldsList) {

            if (namingStrategy instanceof FieldNamingPolicy) {

                FieldNamingPolicy fnp = (FieldNamingPolicy) namingStrategy;
                switch (fnp) {
                  case UPPER_CAMEL_CASE:
                      String upperCamel = upperCaseFirstLetter(fieldName);
                      retMap.put(fieldName, upperCamel);
                      break;
                  case UPPER_CAMEL_CASE_WITH_SPACES:
                      String upperCamelWithSpaces = upperCaseFirstLetter(separateCamelCase(fieldName, " "));
                      retMap.put(fieldName, upperCamelWithSpaces);
                      break;
                  case LOWER_CASE_WITH_UNDERSCORES:
                      String lowerCase = separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH);
                      retMap.put(fieldName, lowerCase);
                      break;
                  case LOWER_CASE_WITH_DASHES:
                      String lowerCaseWithDash = separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH);
                      retMap.put(fieldName, lowerCaseWithDash);
                      break;
                  case LOWER_CASE_WITH_DOTS:
                      String lowerCaseWithDots = separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH);
                      retMap.put(fieldName, lowerCaseWithDots);
                      break;
                  default:
                      retMap.put(fieldName, fieldName);
                      break;
                }

            } else {
                try {
                    Field field = $AutoValue_ExploreItemsResponse.class.getDeclaredField(fieldName);
                    String changedName = namingStrategy.translateName(field);
                    retMap.put(fieldName, changedName);
                } catch (NoSuchFieldException e) {
                    retMap.put(fieldName, fieldName);
                }
            }
        }
        return retMap;
    }
        
    /**
     * Puts the separator before each uppercase letter except a leading one; "items" has none and
     * comes back unchanged.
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
     * Returns firstChar followed by srcString from indexOfSubstring on, or firstChar alone when
     * the index is at or past the end.
     */
    private static String modifyString(char firstChar, String srcString, int indexOfSubstring) {
        return (indexOfSubstring < srcString.length()) ? firstChar + srcString.substring(indexOfSubstring) : String.valueOf(firstChar);
    }

    /**
     * Uppercases the first letter after any leading non-letters, which are kept, so "items" gives
     * "I" + "tems" = "Items". A name already starting with an uppercase letter is returned as is,
     * and the name must be non-empty.
     */
    private static String upperCaseFirstLetter(String name) {
        StringBuilder fieldNameBuilder = new StringBuilder();
        int index = 0;
        char firstCharacter = name.charAt(index);

        for (int length = name.length(); index < length - 1; ++index) {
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
