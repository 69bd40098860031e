/*
 * Supplies the concrete value class for PostcardReport.Audience and a Gson TypeAdapter that reads
 * and writes it as a two-key JSON object. The description key is derived in the constructor by
 * renameFields from the Gson instance's field naming strategy, while ecommerce_store_name is
 * always written and matched as a literal key. Both values share one String adapter, fetched
 * lazily from Gson and cached in a volatile field. read builds the result through the constructor,
 * passing description before ecommerceStoreName.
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

final class AutoValue_PostcardReport_Audience extends $AutoValue_PostcardReport_Audience {

  /**
   * Both parameters are Strings, so this order must match the super constructor's; a mismatch
   * would compile and exchange the two values.
   */
  public AutoValue_PostcardReport_Audience(
      String description,
      String ecommerceStoreName) {
    super(description, ecommerceStoreName);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PostcardReport.Audience> {
    private final Gson gson;
    /**
     * Null until the first write or read that needs it. A race between threads only means
     * getAdapter may run more than once, with the later store kept.
     */
    private volatile TypeAdapter<String> string_adapter;

    /**
     * Filled once in the constructor; e.g. under UPPER_CAMEL_CASE "description" maps to
     * "Description".
     */
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("description");
      fieldNames.add("ecommerceStoreName");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, PostcardReport.Audience object) throws IOException {
      // A null audience is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("description"));
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter = this.string_adapter;
        if (tmpStringAdapter == null) {
          this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
        }
        tmpStringAdapter.write(jsonWriter, object.description());
      }
      // Written literally, so the key stays ecommerce_store_name under every naming policy.
      jsonWriter.name("ecommerce_store_name");
      if (object.ecommerceStoreName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter = this.string_adapter;
        if (tmpStringAdapter == null) {
          this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
        }
        tmpStringAdapter.write(jsonWriter, object.ecommerceStoreName());
      }
      jsonWriter.endObject();
    }

    @Override
    public PostcardReport.Audience read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Absent keys leave their local null, so an empty object {} yields an Audience with both
      // values null.
      jsonReader.beginObject();
      String description = null;
      String ecommerceStoreName = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, while a later non-null duplicate of the same key
        // overwrites the earlier value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "ecommerce_store_name": {
            TypeAdapter<String> tmpStringAdapter = this.string_adapter;
            if (tmpStringAdapter == null) {
              this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
            }
            ecommerceStoreName = tmpStringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // The description field follows the Gson naming policy
            if (realFieldNames.get("description").equals(_name)) {
              TypeAdapter<String> tmpStringAdapter = this.string_adapter;
              if (tmpStringAdapter == null) {
                this.string_adapter = tmpStringAdapter = gson.getAdapter(String.class);
              }
              description = tmpStringAdapter.read(jsonReader);
              continue;
            }
            // Unrecognised keys are skipped together with their whole value, so reading continues
            // past them.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PostcardReport_Audience(description, ecommerceStoreName);
    }

    /**
     * A FieldNamingPolicy is applied by the local string helpers, and any other strategy gets the
     * declared field of $AutoValue_PostcardReport_Audience; e.g. LOWER_CASE_WITH_UNDERSCORES maps
     * "ecommerceStoreName" to "ecommerce_store_name".
     */
    private static Map<String, String> renameFields(
        ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy) fieldNamingStrategy;
          switch (policy) {
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(
                  fieldName,
                  separateCamelCase(fieldName, "-")
                      .toLowerCase(Locale.ENGLISH));
              continue;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(
                  fieldName,
                  separateCamelCase(fieldName, ".")
                      .toLowerCase(Locale.ENGLISH));
              continue;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(
                  fieldName,
                  separateCamelCase(fieldName, "_")
                      .toLowerCase(Locale.ENGLISH));
              continue;
            case UPPER_CAMEL_CASE:
              realFieldNames.put(
                  fieldName,
                  upperCaseFirstLetter(fieldName));
              continue;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(
                  fieldName,
                  upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            case IDENTITY:
            default:
              realFieldNames.put(fieldName, fieldName);
              continue;
          }
        }
        try {
          realFieldNames.put(
              fieldName,
              fieldNamingStrategy.translateName(
                  $AutoValue_PostcardReport_Audience.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          realFieldNames.put(fieldName, fieldName);
        }
      }
      return realFieldNames;
    }

    /**
     * E.g. with " " as the separator, "ecommerceStoreName" becomes "ecommerce Store Name".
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

    private static String modifyString(char firstCharacter, String srcString, int indexOfSubString) {
      return (indexOfSubString < srcString.length())
        ? firstCharacter + srcString.substring(indexOfSubString)
        : String.valueOf(firstCharacter);
    }

    /**
     * E.g. "description" becomes "Description" by way of modifyString('D', "description", 1); a
     * name whose first letter is already uppercase is returned unchanged.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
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
