/*
 * Concrete KeyboardUpResponse type with a Gson TypeAdapter that writes and reads it as a JSON
 * object holding one number, keyboardHeight. The JSON key is derived once from the Gson field
 * naming strategy and reused in both directions. The int is boxed and handled by Gson's Integer
 * adapter, which is fetched on first use. A missing or null height leaves the value at 0, and
 * unknown keys are skipped.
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
public final class AutoValue_KeyboardUpResponse extends $AutoValue_KeyboardUpResponse {

  public AutoValue_KeyboardUpResponse(
      int keyboardHeight) {
    super(keyboardHeight);
  }

  /**
   * TypeAdapter for reading/writing {@link KeyboardUpResponse}.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<KeyboardUpResponse> {
    public final Gson gson;
    /**
     * Looked up on first use and then reused; volatile, so a value set by one thread is seen by
     * the others.
     */
    public volatile TypeAdapter<Integer> int__adapter;
    /**
     * Maps keyboardHeight to its JSON key, e.g. keyboard_height under LOWER_CASE_WITH_UNDERSCORES.
     */
    public final Map<String, String> realFieldNames;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("keyboardHeight");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, KeyboardUpResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("keyboardHeight"));
      if (int__adapter == null) {
        int__adapter = gson.getAdapter(Integer.class);
      }
      // The primitive height is boxed to Integer here, so unlike a reference-typed property there
      // is no null branch to write.
      int__adapter.write(jsonWriter, object.keyboardHeight());
      jsonWriter.endObject();
    }

    @Override
    public KeyboardUpResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults to 0, which is also the result when the key is missing or its value is JSON null.
      // None of these can be told apart from a real height of 0.
      int keyboardHeight = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Match against the name as translated by the field naming strategy
        if (realFieldNames.get("keyboardHeight").equals(_name)) {
          if (int__adapter == null) {
            int__adapter = gson.getAdapter(Integer.class);
          }
          // JSON nulls never reach this read because they were consumed above; the Integer result
          // is unboxed into the local.
          keyboardHeight = int__adapter.read(jsonReader);
          continue;
        }
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_KeyboardUpResponse(
          keyboardHeight);
    }
    /**
     * Builds one entry per listed property. A FieldNamingPolicy is re-applied here to the name
     * string. Any other strategy gets the declared keyboardHeight field of
     * $AutoValue_KeyboardUpResponse through reflection, and a missing field falls back to the
     * unchanged name.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldList, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldList) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy)fieldNamingStrategy) {
            // Under the dash, dot and underscore policies, keyboardHeight becomes keyboard-height,
            // keyboard.height and keyboard_height.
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
            // keyboardHeight becomes KeyboardHeight here, and Keyboard Height in the spaced
            // variant below.
            case UPPER_CAMEL_CASE:
              String upperCamel = upperCaseFirstLetter(fieldName);
              realFieldNames.put(fieldName, upperCamel);
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              String upperCamelWithSpaces = upperCaseFirstLetter(separateCamelCase(fieldName, " "));
              realFieldNames.put(fieldName, upperCamelWithSpaces);
              break;
            // IDENTITY and any policy not listed keep the Java name.
            default:
              realFieldNames.put(fieldName, fieldName);
          }
        } else {
          try {
            String modifiedFieldName = fieldNamingStrategy.translateName($AutoValue_KeyboardUpResponse.class.getDeclaredField(fieldName));
            realFieldNames.put(fieldName, modifiedFieldName);
          } catch (NoSuchFieldException e) {
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }
    /**
     * Copies leading non-letters as they are, then upper-cases the first letter found, e.g.
     * keyboard Height becomes Keyboard Height. A name whose first letter is already upper case is
     * returned unchanged.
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
     * Adds the separator before every upper-case character except the first output character,
     * leaving case as is, e.g. keyboardHeight with "-" gives keyboard-Height before the caller
     * lower-cases it.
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
     * Joins the upper-cased character with the remainder from indexOfSubstring, or returns the
     * character alone when the remainder would be empty.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }
  }

}
