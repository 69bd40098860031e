/*
 * Concrete ContentBlockResponse type plus a Gson TypeAdapter that converts it to and from a JSON
 * object with one property, blockType. The adapter works out the JSON key once, in its
 * constructor, by applying the Gson instance's field naming strategy to the Java name. It then
 * uses that key both when writing and when matching names during a read. The AddBlockOption value
 * itself goes through whichever adapter Gson supplies for that enum, fetched on first use. A JSON
 * null reads as a null object, and unknown properties are skipped.
 */
package com.meltetec.android.mcm.ui.neapolitan;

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
public final class AutoValue_ContentBlockResponse extends $AutoValue_ContentBlockResponse {

  public AutoValue_ContentBlockResponse(
      AddBlockOption blockType) {
    super(blockType);
  }

  /**
   * TypeAdapter for reading/writing {@link ContentBlockResponse}.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ContentBlockResponse> {
    public final Gson gson;
    /**
     * Looked up on first use and reused afterwards; volatile, so a value stored by one thread is
     * visible to others.
     */
    public volatile TypeAdapter<AddBlockOption> addBlockOption_adapter;
    /**
     * Maps the Java property name to its JSON key, e.g. blockType to block_type under
     * LOWER_CASE_WITH_UNDERSCORES.
     */
    public final Map<String, String> realFieldNames;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("blockType");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, ContentBlockResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("blockType"));
      if (object.blockType() == null) {
        jsonWriter.nullValue();
      } else {
        if (addBlockOption_adapter == null) {
          addBlockOption_adapter = gson.getAdapter(AddBlockOption.class);
        }
        addBlockOption_adapter.write(jsonWriter, object.blockType());
      }
      jsonWriter.endObject();
    }

    @Override
    public ContentBlockResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays null if the object has no blockType key or its value is JSON null. The constructor
      // call below then throws NullPointerException with "Null blockType".
      AddBlockOption blockType = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Every key's JSON null is consumed and ignored, so a null value behaves exactly like an
        // absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Match against the name as translated by the field naming strategy
        if (realFieldNames.get("blockType").equals(_name)) {
          if (addBlockOption_adapter == null) {
            addBlockOption_adapter = gson.getAdapter(AddBlockOption.class);
          }
          blockType = addBlockOption_adapter.read(jsonReader);
          continue;
        }
        // Unrecognised keys are skipped along with their whole value, nested objects included.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_ContentBlockResponse(
          blockType);
    }
    /**
     * Builds one entry per listed property. For a FieldNamingPolicy the translation is recomputed
     * from the name string. Any other strategy receives the real declared field from
     * $AutoValue_ContentBlockResponse through reflection, which works because that private field
     * is also named blockType. If no such field exists, the unchanged name is used.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldList, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldList) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy)fieldNamingStrategy) {
            // Under the dash, dot and underscore policies, blockType becomes block-type,
            // block.type and block_type.
            case LOWER_CASE_WITH_DASHES:
              String lowerCaseDash = separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH);
              realFieldNames.put(fieldName, lowerCaseDash);
              break;
            case LOWER_CASE_WITH_DOTS:
              String lowerCaseDot = separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH);
              realFieldNames.put(fieldName, lowerCaseDot);
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              String lowerCaseUnderscore = separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH);
              realFieldNames.put(fieldName, lowerCaseUnderscore);
              break;
            // blockType becomes BlockType here, and Block Type in the spaced variant below.
            case UPPER_CAMEL_CASE:
              String upperCamel = upperCaseFirstLetter(fieldName);
              realFieldNames.put(fieldName, upperCamel);
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              String upperCamelWithSpaces = upperCaseFirstLetter(separateCamelCase(fieldName, " "));
              realFieldNames.put(fieldName, upperCamelWithSpaces);
              break;
            // IDENTITY and any policy not listed above keep the Java name as is.
            default:
              realFieldNames.put(fieldName, fieldName);
          }
        } else {
          try {
            String modifiedFieldName = fieldNamingStrategy.translateName($AutoValue_ContentBlockResponse.class.getDeclaredField(fieldName));
            realFieldNames.put(fieldName, modifiedFieldName);
          } catch (NoSuchFieldException e) {
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }
    /**
     * Copies leading non-letters unchanged, then upper-cases the first letter and keeps the rest,
     * e.g. _name becomes _Name. If that letter is already upper case, the input is returned
     * untouched. The loop stops one short of the end, so in a name with no letters the last
     * character takes the letter's place.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int limit = name.length() - 1;
      while (index < limit && !Character.isLetter(firstCharacter)) {
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      }
      else {
        return name;
      }
    }
    /**
     * Inserts the separator before each upper-case character except at the very start, without
     * changing case; lower-casing is left to the caller. e.g. blockType with "_" gives block_Type.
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
     * Returns the new first character followed by srcString from indexOfSubstring on, or just that
     * character when nothing follows it.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }
  }

}
