/*
 * Serializes EcommOrderResponse values to a JSON object and parses them back. The object holds an
 * order list and a total_items count. The orders key comes from the Gson naming strategy, derived
 * once in the constructor, while total_items is fixed. The list is handled by whatever adapter the
 * Gson instance resolves for List<EcommOrder>, cached lazily like the Integer adapter and shared
 * by write and read.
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

final class AutoValue_EcommOrderResponse extends $AutoValue_EcommOrderResponse {

  public AutoValue_EcommOrderResponse(
      final List<EcommOrder> orders,
      final Integer totalItems) {
    super(orders, totalItems);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<EcommOrderResponse> {

    /**
     * Holds derived keys for orders and totalItems; only the orders entry is looked up.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Both adapters are fetched on first use and stored in volatile fields for other threads; a
     * race at most repeats the fetch.
     */
    private volatile TypeAdapter<List<EcommOrder>> listEcommOrderAdapter;
    private volatile TypeAdapter<Integer> integerAdapter;

    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("orders");
      fieldNames.add("totalItems");
      this.gson = gson;
      // The names must match the parent's declared fields for a custom strategy to find them.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, EcommOrderResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Under UPPER_CAMEL_CASE this key is Orders; under IDENTITY it stays orders.
      jsonWriter.name(realFieldNames.get("orders"));
      if (object.orders() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<EcommOrder>> listEcommOrderAdapter = this.listEcommOrderAdapter;
        if (listEcommOrderAdapter == null) {
          // The List type is built at runtime, so the wildcard adapter needs the unchecked cast
          // the method is annotated for.
          listEcommOrderAdapter = (TypeAdapter<List<EcommOrder>>) gson.getAdapter(
              TypeToken.getParameterized(List.class, EcommOrder.class));
          this.listEcommOrderAdapter = listEcommOrderAdapter;
        }
        listEcommOrderAdapter.write(jsonWriter, object.orders());
      }
      // Fixed key, unaffected by the strategy; it must match the case label in read.
      jsonWriter.name("total_items");
      if (object.totalItems() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Integer> integerAdapter = this.integerAdapter;
        if (integerAdapter == null) {
          integerAdapter = gson.getAdapter(Integer.class);
          this.integerAdapter = integerAdapter;
        }
        integerAdapter.write(jsonWriter, object.totalItems());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public EcommOrderResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts as an empty list, so a missing or null orders key gives an empty list. A response
      // written with null orders reads back empty.
      List<EcommOrder> orders = Collections.emptyList();
      Integer totalItems = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so totalItems stays null when its key holds JSON
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // total_items has its own label; the default branch matches the derived orders key and
        // skips every other key.
        switch (_name) {
          default: {
            if (realFieldNames.get("orders").equals(_name)) {
              TypeAdapter<List<EcommOrder>> listEcommOrderAdapter = this.listEcommOrderAdapter;
              if (listEcommOrderAdapter == null) {
                listEcommOrderAdapter = (TypeAdapter<List<EcommOrder>>) gson.getAdapter(
                    TypeToken.getParameterized(List.class, EcommOrder.class));
                this.listEcommOrderAdapter = listEcommOrderAdapter;
              }
              orders = listEcommOrderAdapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
            break;
          }
          case "total_items": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = gson.getAdapter(Integer.class);
              this.integerAdapter = integerAdapter;
            }
            totalItems = integerAdapter.read(jsonReader);
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_EcommOrderResponse(orders, totalItems);
    }

    /**
     * Example: totalItems with _ gives total_Items, then total_items after the caller lowercases
     * it.
     */
    private static String separateCamelCase(String input, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = input.length();
      for (int i = 0; i < length; i++) {
        char character = input.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns the letter alone when the index reaches the end of srcString.
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return indexOfSubstring < srcString.length()
          ? (firstLetter + srcString.substring(indexOfSubstring))
          : String.valueOf(firstLetter);
    }

    /**
     * totalItems under UPPER_CAMEL_CASE: t is a lowercase letter, so the result is TotalItems. An
     * uppercase first letter returns the input unchanged. Input must be non-empty.
     */
    private static String upperCaseFirstLetter(String input) {
      StringBuilder result = new StringBuilder();
      int length = input.length();
      int index = 0;
      char firstCharacter = input.charAt(index);
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        result.append(firstCharacter);
        firstCharacter = input.charAt(++index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return input;
      }
      return result.append(modifyString(Character.toUpperCase(firstCharacter), input, 1+index))
          .toString();
    }

    /**
     * Unlisted policy constants keep the Java name. A custom strategy gets the reflected field of
     * $AutoValue_EcommOrderResponse, falling back to the Java name when no such field exists.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> renamedFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              renamedFieldNames.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              renamedFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renamedFieldNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            renamedFieldNames.put(fieldName, fieldNamingStrategy.translateName($AutoValue_EcommOrderResponse.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            renamedFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return renamedFieldNames;
    }

  }

}
