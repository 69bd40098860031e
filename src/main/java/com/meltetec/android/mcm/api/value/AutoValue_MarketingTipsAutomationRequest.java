/*
 * Converts MarketingTipsAutomationRequest values to and from JSON objects through Gson.
 * GsonTypeAdapter.write emits recipients, trigger_settings and entry_point in that order, and read
 * accepts them in any order before building one AutoValue_MarketingTipsAutomationRequest. The
 * "trigger_settings" and "entry_point" keys are fixed. The recipients key is translated once by
 * the Gson naming strategy. Adapters for the nested Recipients and TriggerSettings types are
 * looked up from the same Gson on first use and then cached.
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

/**
 * Immutable request value whose three properties are held by
 * $AutoValue_MarketingTipsAutomationRequest.
 */
final class AutoValue_MarketingTipsAutomationRequest extends $AutoValue_MarketingTipsAutomationRequest {
  public AutoValue_MarketingTipsAutomationRequest(
      MarketingTipsAutomationRequest.Recipients recipients,
      MarketingTipsAutomationRequest.TriggerSettings triggerSettings,
      String entryPoint) {
    super(recipients, triggerSettings, entryPoint);
  }

  /**
   * A null request is written as JSON null, and a JSON null reads back as null.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<MarketingTipsAutomationRequest> {
    private final Gson gson;
    /**
     * Built from all three property names, but write and read consult only the "recipients" entry.
     */
    private final Map<String, String> realFieldNames;
    /**
     * These caches are filled lazily, and volatile lets a stored adapter be seen by other threads.
     */
    private volatile TypeAdapter<MarketingTipsAutomationRequest.Recipients> recipientsAdapter;
    private volatile TypeAdapter<MarketingTipsAutomationRequest.TriggerSettings> triggerSettingsAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList();
      fieldNames.add("recipients");
      fieldNames.add("triggerSettings");
      fieldNames.add("entryPoint");
      this.realFieldNames = renameFields(fieldNames, this.gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, MarketingTipsAutomationRequest object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Translated key: "recipients" has no uppercase letters, so underscore, dash and dot
      // policies leave it unchanged, while UPPER_CAMEL_CASE gives "Recipients".
      jsonWriter.name(this.realFieldNames.get("recipients"));
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MarketingTipsAutomationRequest.Recipients> recipientsAdapter = this.recipientsAdapter;
        if (recipientsAdapter == null) {
          this.recipientsAdapter = recipientsAdapter = this.gson.getAdapter(MarketingTipsAutomationRequest.Recipients.class);
        }
        recipientsAdapter.write(jsonWriter, object.recipients());
      }
      // Fixed keys, independent of the naming policy.
      jsonWriter.name("trigger_settings");
      if (object.triggerSettings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<MarketingTipsAutomationRequest.TriggerSettings> triggerSettingsAdapter = this.triggerSettingsAdapter;
        if (triggerSettingsAdapter == null) {
          this.triggerSettingsAdapter = triggerSettingsAdapter = this.gson.getAdapter(MarketingTipsAutomationRequest.TriggerSettings.class);
        }
        triggerSettingsAdapter.write(jsonWriter, object.triggerSettings());
      }
      jsonWriter.name("entry_point");
      if (object.entryPoint() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.entryPoint());
      }
      jsonWriter.endObject();
    }

    /**
     * Same translation rules as the other value adapters: built-in policies go through the string
     * helpers, and other strategies receive the declared field. For example, "triggerSettings"
     * becomes "trigger-settings" under LOWER_CASE_WITH_DASHES and "Trigger Settings" under
     * UPPER_CAMEL_CASE_WITH_SPACES.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy){
      Map<String, String> translatedNamesMap = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) fieldNamingStrategy;
          String translatedName;
          switch (fieldNamingPolicy) {
            case UPPER_CAMEL_CASE:
              translatedNamesMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              translatedNamesMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              translatedName = separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH);
              translatedNamesMap.put(fieldName, translatedName);
              break;
            case LOWER_CASE_WITH_DASHES:
              translatedName = separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH);
              translatedNamesMap.put(fieldName, translatedName);
              break;
            case LOWER_CASE_WITH_DOTS:
              translatedName = separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH);
              translatedNamesMap.put(fieldName, translatedName);
              break;
            default:
              translatedNamesMap.put(fieldName, fieldName);
          }
        } else {
          try {
            // custom strategies translate the generated class's own field
            String alternateName = fieldNamingStrategy.translateName($AutoValue_MarketingTipsAutomationRequest.class.getDeclaredField(fieldName));
            translatedNamesMap.put(fieldName, alternateName);
          } catch (NoSuchFieldException e) {
            // Names without a declared field on $AutoValue_MarketingTipsAutomationRequest keep
            // their Java name.
            translatedNamesMap.put(fieldName, fieldName);
          }
        }
      }
      return translatedNamesMap;
    }

    /**
     * "entryPoint" with "." gives "entry.Point"; the policy cases then lower it to "entry.point".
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

    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * "entryPoint" gives "EntryPoint"; a name already starting with an uppercase letter is
     * returned unchanged.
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
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        firstCharacter = Character.toUpperCase(firstCharacter);
        return fieldNameBuilder.append(modifyString(firstCharacter, name, ++index)).toString();
      }
    }

    @Override
    public MarketingTipsAutomationRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // All three properties stay null when their key is absent or holds JSON null.
      MarketingTipsAutomationRequest.Recipients recipients = null;
      MarketingTipsAutomationRequest.TriggerSettings triggerSettings = null;
      String entryPoint = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed without assignment, so an explicit null and a missing key read
        // the same.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed keys are tested before the translated recipients key; a repeated key keeps its
        // last value.
        switch (_name) {
          case "trigger_settings": {
            TypeAdapter<MarketingTipsAutomationRequest.TriggerSettings> triggerSettingsAdapter = this.triggerSettingsAdapter;
            if (triggerSettingsAdapter == null) {
              this.triggerSettingsAdapter = triggerSettingsAdapter = this.gson.getAdapter(MarketingTipsAutomationRequest.TriggerSettings.class);
            }
            triggerSettings = triggerSettingsAdapter.read(jsonReader);
            continue;
          }
          case "entry_point": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            entryPoint = stringAdapter.read(jsonReader);
            continue;
          }
          // Recipients are matched here by the translated name, so the expected key follows the
          // Gson naming policy. Any other key has its whole value skipped.
          default: {
            String recipients_name = this.realFieldNames.get("recipients");
            if (recipients_name.equals(_name)) {
              TypeAdapter<MarketingTipsAutomationRequest.Recipients> recipientsAdapter = this.recipientsAdapter;
              if (recipientsAdapter == null) {
                this.recipientsAdapter = recipientsAdapter = this.gson.getAdapter(MarketingTipsAutomationRequest.Recipients.class);
              }
              recipients = recipientsAdapter.read(jsonReader);
              continue;
            }
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's order: recipients, trigger settings, entry point.
      return new AutoValue_MarketingTipsAutomationRequest(recipients, triggerSettings, entryPoint);
    }
  }
}
