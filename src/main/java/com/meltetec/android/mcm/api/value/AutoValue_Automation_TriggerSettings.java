/*
 * Converts Automation.TriggerSettings values to and from JSON objects through Gson, with a type, a
 * title and an emails count. The nested adapter writes and reads fixed snake_case keys. It fetches
 * the String and Integer adapters from the Gson instance on first use and caches them in fields
 * that both directions share. Reading skips JSON nulls and unknown keys, so any absent field keeps
 * null or 0. The constructor also maps the three property names through Gson's field naming
 * strategy, using static helpers that split camel case and capitalize names.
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

final class AutoValue_Automation_TriggerSettings extends $AutoValue_Automation_TriggerSettings {

  public AutoValue_Automation_TriggerSettings(
      final String workflowType,
      final String workflowTitle,
      int workflowEmailsCount) {
    super(workflowType, workflowTitle, workflowEmailsCount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Automation.TriggerSettings> {
    @SuppressWarnings("unchecked")
    private volatile TypeAdapter<String> stringAdapter;
    @SuppressWarnings("unchecked")
    private volatile TypeAdapter<Integer> intAdapter;
    private final Gson gson;
    private final Map<String, String> realFieldNames;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("workflowType");
      fieldNames.add("workflowTitle");
      fieldNames.add("workflowEmailsCount");
      this.gson = gson;
      // Builds a map from each property name to its translated JSON name, for example
      // "workflowEmailsCount" to "workflow_emails_count" under LOWER_CASE_WITH_UNDERSCORES.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Automation.TriggerSettings object) throws IOException {
      // A null settings object becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("workflow_type");
      // A null string is written as an explicit JSON null, so the key is always present in the
      // output.
      if (object.workflowType() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.workflowType());
      }
      jsonWriter.name("workflow_title");
      if (object.workflowTitle() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = this.gson.getAdapter(String.class);
        }
        stringAdapter1.write(jsonWriter, object.workflowTitle());
      }
      jsonWriter.name("workflow_emails_count");
      // The count is a primitive, so it is boxed and always written, even when it is 0.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = this.gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.workflowEmailsCount());
      jsonWriter.endObject();
    }

    @Override
    public Automation.TriggerSettings read(JsonReader jsonReader) throws IOException {
      JsonToken peek = jsonReader.peek();
      // A top-level JSON null reads back as a null settings object, mirroring write.
      if (peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String workflowType = null;
      String workflowTitle = null;
      // These defaults stay when a key is missing or null, so the count becomes 0 in both cases.
      int workflowEmailsCount = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped before the switch, which also keeps a null from
        // being unboxed into the int count.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key is repeated, the last value read wins.
        switch (_name) {
          case "workflow_type":
          {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            workflowType = stringAdapter.read(jsonReader);
            continue;
          }
          case "workflow_title":
          {
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              this.stringAdapter = stringAdapter1 = this.gson.getAdapter(String.class);
            }
            workflowTitle = stringAdapter1.read(jsonReader);
            continue;
          }
          case "workflow_emails_count":
          {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = this.gson.getAdapter(Integer.class);
            }
            // The read Integer is unboxed here. It cannot be null because null tokens were skipped
            // above.
            workflowEmailsCount = intAdapter.read(jsonReader);
            continue;
          }
          default:
          {
            // Unknown keys are consumed whole, including nested objects or arrays, so the reader
            // stays aligned for the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Automation_TriggerSettings(workflowType, workflowTitle, workflowEmailsCount);
    }

    private static Map<String, String> renameFields(
        ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingPolicy) {
      Map<String, String> elementNames = new HashMap<String, String>();

      for (String fieldName : fieldNames) {

        // Built-in policies are applied by hand. Any other strategy receives the matching declared
        // field of the generated superclass, and a missing field falls back to the unchanged name.
        if (fieldNamingPolicy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingPolicy) {
            case IDENTITY:
            default:
              elementNames.put(fieldName, fieldName);
              break;
            case LOWER_CASE_WITH_DASHES:
              // For example, "workflowTitle" becomes "workflow-Title" and then "workflow-title".
              elementNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              elementNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              elementNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              elementNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // Spaces are inserted first, then the first letter is raised, so "workflowTitle"
              // becomes "Workflow Title".
              elementNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
          }
        } else {
          try {
            elementNames.put(fieldName, fieldNamingPolicy.translateName($AutoValue_Automation_TriggerSettings.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            elementNames.put(fieldName, fieldName);
          }
        }
      }

      return elementNames;
    }

    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        // A separator goes before every uppercase letter except a leading one, so
        // "workflowEmailsCount" becomes "workflow_Emails_Count".
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      int length = name.length();
      // Leading non-letters are copied as they are until the first letter. The loop stops at the
      // last character, so "_x" becomes "_X".
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // A name whose first letter is already uppercase is returned unchanged, including any
      // leading non-letters.
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        // The index moves past the capitalized character, so only the remainder of the name
        // follows it.
        return fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString();
      }
    }

    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      // When the capitalized character was the last one, nothing remains to append. For example,
      // "a" yields just "A".
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

  }

}
