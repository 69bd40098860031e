/*
 * Converts the single-string plain-text content update request to and from JSON under the key
 * "plain_text" using Gson's streaming API. The constructor builds a property-name map from the
 * Gson's naming strategy, but write and read both use the fixed key, so the naming policy does not
 * change this JSON. write and read share one String delegate that is fetched on first use, and
 * read builds the result through this class's constructor.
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value type; its one-argument constructor forwards plainText to
 * $AutoValue_PlainTextCampaignContentUpdateRequest.
 */
final class AutoValue_PlainTextCampaignContentUpdateRequest extends $AutoValue_PlainTextCampaignContentUpdateRequest {

  public AutoValue_PlainTextCampaignContentUpdateRequest(
      String plainText) {
    super(plainText);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PlainTextCampaignContentUpdateRequest> {

    /**
     * Maps the one property name to its translated form; it is filled once in the constructor.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Fetched from gson on first use. Each use copies it into a local so the null check and the
     * call use the same reference.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      List<String> fieldNames = new ArrayList<>();
      fieldNames.add("plainText");
      // Under LOWER_CASE_WITH_UNDERSCORES, for example, "plainText" is mapped to "plain_text".
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @Override public void write(JsonWriter jsonWriter, PlainTextCampaignContentUpdateRequest object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is written as a constant, so a Gson with any naming policy still produces
      // "plain_text". A null plainText is written as an explicit JSON null.
      jsonWriter.name("plain_text");
      if (object.plainText() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.plainText());
      }
      jsonWriter.endObject();
    }

    @Override public PlainTextCampaignContentUpdateRequest read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole value gives a null result, which mirrors write for a null
      // object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays null when the key is missing, holds a JSON null, or is never matched.
      String plainText = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so plainText keeps its null default and the
        // delegate sees only non-null tokens.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If "plain_text" appears more than once, the last value wins.
        switch (_name) {
          case "plain_text": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            plainText = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            // Any key other than "plain_text" has its whole value skipped, including nested
            // objects or arrays, so extra input fields don't cause a failure.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PlainTextCampaignContentUpdateRequest(plainText);
    }

    /**
     * For the built-in FieldNamingPolicy values it applies the rule to the name itself; for
     * example, UPPER_CAMEL_CASE_WITH_SPACES turns "plainText" into "plain Text" and then "Plain
     * Text". Any other strategy is given the superclass's declared field through reflection.
     */
    private static Map<String, String> renameFields(List<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> renameFields = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              renameFields.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              renameFields.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renameFields.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renameFields.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renameFields.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renameFields.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renameFields.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            // translateName works on a Field, so the field named "plainText" declared on the
            // superclass is looked up.
            Field field = $AutoValue_PlainTextCampaignContentUpdateRequest.class.getDeclaredField(fieldName);
            renameFields.put(fieldName, fieldNamingStrategy.translateName(field));
          } catch (NoSuchFieldException ignore) {
            // Should never happen
            renameFields.put(fieldName, fieldName);
          }
        }
      }
      return renameFields;
    }

    /**
     * Adds the separator before each capital after the first character, so "plainText" with "-"
     * gives "plain-Text". Lower-casing, where a policy needs it, happens in the caller.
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
     * Joins the new first character to the rest of srcString from indexOfSubstring; when that
     * index is at or past the end, only the character is returned.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Upper-cases the first letter and keeps leading non-letters, so "plainText" gives "PlainText"
     * and "_a" gives "_A". A name that already starts with a capital comes back unchanged, and an
     * empty name fails at charAt(0).
     */
    private static String upperCaseFirstLetter(String fieldName) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = fieldName.charAt(index);
      // The limit is one less than the length so that charAt(index + 1) never reads past the end;
      // if no earlier letter is found, the last character is upper-cased.
      for (int limit = fieldName.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = fieldName.charAt(index + 1);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), fieldName, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return fieldName;
      }
    }
  }
}
