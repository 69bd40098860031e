/*
 * Holds the delay of an automation email as one text description and converts it to and from JSON
 * with Gson. The constructor passes the description to the superclass. The nested adapter writes
 * and reads it under the fixed key full_description. Its constructor also runs the Java property
 * name through the Gson instance's naming strategy, using the same helpers as the email adapter.
 * The String delegate adapter is fetched from Gson on first use and then cached.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("all")
final class AutoValue_AutomationEmailsResponse_Email_Delay extends $AutoValue_AutomationEmailsResponse_Email_Delay {
  public AutoValue_AutomationEmailsResponse_Email_Delay(
      String fullDescription) {
    super(
        fullDescription);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AutomationEmailsResponse.Email.Delay> {
    private final Gson gson;
    /**
     * Holds fullDescription translated by the Gson naming strategy, built once in the constructor.
     */
    private final Map<String, String> realFieldNames;
    /**
     * Fetched lazily from gson on the first write or read of a non-null description; volatile so
     * other threads see the stored reference.
     */
    private volatile TypeAdapter<String> stringAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("fullDescription");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }
    /**
     * Applies an enum FieldNamingPolicy through the string helpers, or passes the superclass's
     * declared field to a custom strategy. Example: LOWER_CASE_WITH_DOTS turns fullDescription
     * into full.Description and then full.description.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy s) {
      Map<String, String> result = new HashMap<String, String>();
      for (String originalName : fieldNames) {
        String newName;
        if (s instanceof FieldNamingPolicy) {
          FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) s;
          switch (fieldNamingPolicy) {
          case UPPER_CAMEL_CASE:
            newName = upperCaseFirstLetter(originalName);
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
            newName = upperCaseFirstLetter(separateCamelCase(originalName, " "));
            break;
          case LOWER_CASE_WITH_UNDERSCORES:
            newName = separateCamelCase(originalName, "_").toLowerCase(Locale.ENGLISH);
            break;
          case LOWER_CASE_WITH_DASHES:
            newName = separateCamelCase(originalName, "-").toLowerCase(Locale.ENGLISH);
            break;
          case LOWER_CASE_WITH_DOTS:
            newName = separateCamelCase(originalName, ".").toLowerCase(Locale.ENGLISH);
            break;
          default:
            newName = originalName;
            break;
          }
        } else {
          try {
            Field field = $AutoValue_AutomationEmailsResponse_Email_Delay.class.getDeclaredField(originalName);
            newName = s.translateName(field);
          } catch (NoSuchFieldException e) {
            // A custom strategy with no matching declared field leaves the name unchanged.
            newName = originalName;
          }
        }
        result.put(originalName, newName);
      }
      return result;
    }
    /**
     * Puts the separator before each uppercase letter that is not at the start, so fullDescription
     * with a space gives full Description.
     */
    private static String separateCamelCase(String name,
        String separator) {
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
    
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }
    /**
     * Uppercases the first letter after any leading non-letters, so fullDescription becomes
     * FullDescription. An empty name throws from charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        index++;
        firstCharacter = name.charAt(index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        fieldNameBuilder.append(modifiedTarget);
        return fieldNameBuilder.toString();
      }
    }
    /**
     * A null Delay becomes JSON null; otherwise the adapter writes an object with one key, whose
     * value may itself be JSON null.
     */
    @Override
    public void write(JsonWriter jsonWriter, AutomationEmailsResponse.Email.Delay object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("full_description");
      if (object.fullDescription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.fullDescription());
      }
      jsonWriter.endObject();
    }
    /**
     * JSON null yields null. Keys other than full_description are skipped, and a JSON null value
     * leaves fullDescription null, so an empty object gives a Delay with a null description.
     */
    @Override
    @SuppressWarnings("unchecked")
    public AutomationEmailsResponse.Email.Delay read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String fullDescription = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "full_description": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            fullDescription = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      // Consumes the closing brace so the enclosing reader can continue.
      jsonReader.endObject();
      return new AutoValue_AutomationEmailsResponse_Email_Delay(
          fullDescription);
    }
  }
}
