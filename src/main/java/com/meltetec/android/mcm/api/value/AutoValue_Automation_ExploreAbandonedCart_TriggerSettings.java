/*
 * Converts TriggerSettings values to and from a JSON object with one string member, then builds
 * the concrete value class from what it reads. Both write and read use the literal key
 * workflow_type, so the Gson field naming strategy does not change that key. The constructor also
 * builds a map of renamed field names from the strategy through renameFields and its string
 * helpers. The String adapter is fetched from the Gson instance on first use and cached in a
 * volatile field that write and read share.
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

final class AutoValue_Automation_ExploreAbandonedCart_TriggerSettings extends $AutoValue_Automation_ExploreAbandonedCart_TriggerSettings {

  public AutoValue_Automation_ExploreAbandonedCart_TriggerSettings(
      String workflowType) {
    super(workflowType);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Automation_ExploreAbandonedCart.TriggerSettings> {

    private final Map<String, String> realFieldNames;

    /**
     * Starts null and is filled the first time write or read needs it. Being volatile, a value
     * stored by one thread is seen by the others; if two threads race, both fetch an adapter and
     * the last store wins.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("workflowType");
      // The naming strategy is read only here, so the map reflects the Gson configuration at
      // construction time. For example, LOWER_CASE_WITH_UNDERSCORES maps workflowType to
      // workflow_type.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Automation_ExploreAbandonedCart.TriggerSettings object) throws IOException {
      // A null settings object becomes a JSON null rather than an empty object, and read turns
      // that back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("workflow_type");
      // A null workflowType is written as an explicit JSON null member, so the key is present
      // either way.
      if (object.workflowType() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the field to a local reads the volatile once, so the null check and the write
        // use the same adapter.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.workflowType());
      }
      jsonWriter.endObject();
    }

    @Override
    public Automation_ExploreAbandonedCart.TriggerSettings read(JsonReader jsonReader) throws IOException {
      // A JSON null can stand for the whole value, so it is checked before beginObject, which
      // would throw on it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String workflowType = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and skipped, so workflowType keeps its null
        // default. Calling nextNull moves the reader past that value before the next name is read.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only the exact key workflow_type is matched and any other key has its value skipped. If
        // the key appears twice, the later value wins.
        switch (_name) {
          case "workflow_type": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            workflowType = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // An empty object yields settings whose workflowType is null.
      return new AutoValue_Automation_ExploreAbandonedCart_TriggerSettings(workflowType);
    }
    /**
     * Maps each Java field name to its JSON name for the given strategy. The listed
     * FieldNamingPolicy constants are applied by the helpers below, and any other constant, such
     * as IDENTITY, keeps the name. A custom strategy is asked to translate the declared field of
     * that name on the parent class; if reflection finds no such field, the name is kept.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case UPPER_CAMEL_CASE:
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              realFieldNames.put(fieldName, fieldName);
          }
          continue;
        }
        try {
          realFieldNames.put(fieldName, fieldNamingStrategy.translateName($AutoValue_Automation_ExploreAbandonedCart_TriggerSettings.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          realFieldNames.put(fieldName, fieldName);
        }
      }
      return realFieldNames;
    }

    /**
     * Inserts the separator before every uppercase character except one at the very start, because
     * the builder is still empty then. For example, "workflowType" with "_" gives "workflow_Type",
     * which the caller lowercases.
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0; i < name.length(); i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins the new first character with the rest of srcString from indexOfSubstring. When that
     * index reaches the end, only the character is returned.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and keeps any leading non-letters in front: "workflowType" gives
     * "WorkflowType" and "_type" gives "_Type". A string that already starts with an uppercase
     * letter is returned unchanged. The input must be non-empty, since charAt(0) throws on an
     * empty string.
     */
    private static String upperCaseFirstLetter(String basicString) {
      StringBuilder stringBuilder = new StringBuilder();
      int i = 0;
      char firstCharacter = basicString.charAt(i);
      // The loop stops on the last character even if it is not a letter, so in an all-symbol
      // string that final character goes to toUpperCase, which leaves it as it is.
      while (i < basicString.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        stringBuilder.append(firstCharacter);
        firstCharacter = basicString.charAt(++i);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        int uppercaseChar = Character.toUpperCase(firstCharacter);
        basicString = stringBuilder.append(modifyString((char) uppercaseChar, basicString, i + 1)).toString();
      }
      return basicString;
    }
  }
}
