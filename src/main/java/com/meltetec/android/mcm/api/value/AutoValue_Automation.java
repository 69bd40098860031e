/*
 * Converts an automation record to and from a JSON object with six properties: id, status,
 * settings, recipients, trigger settings and report summary. The outer class passes its
 * constructor arguments straight to the superclass. The nested Gson adapter writes each property
 * through a nested adapter and rebuilds an instance in read. Adapters for each property type are
 * fetched lazily from the Gson instance and cached in volatile fields. JSON names for id, status,
 * settings and recipients come from a map built at construction from Gson's naming strategy. The
 * other two keys are fixed as "trigger_settings" and "report_summary" in both directions.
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
final class AutoValue_Automation extends $AutoValue_Automation {
  public AutoValue_Automation(
      String id,
      OutreachStatus status,
      Automation.Settings settings,
      Automation.Recipients recipients,
      Automation.TriggerSettings triggerSettings,
      Automation.ReportSummary reportSummary) {
    super(id, status, settings, recipients, triggerSettings, reportSummary);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Automation> {
    /**
     * Maps each of the six Java property names to its JSON name; read and write look up only the
     * first four. Example: under UPPER_CAMEL_CASE "id" becomes "Id", while under
     * LOWER_CASE_WITH_UNDERSCORES it stays "id".
     */
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Each adapter field here is filled on first use and reused after that. Volatile makes a
     * stored adapter visible to other threads, and concurrent first calls may each fetch one from
     * Gson before one store remains.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<OutreachStatus> outreachStatusAdapter;
    private volatile TypeAdapter<Automation.Settings> settingsAdapter;
    private volatile TypeAdapter<Automation.Recipients> recipientsAdapter;
    private volatile TypeAdapter<Automation.TriggerSettings> triggerSettingsAdapter;
    private volatile TypeAdapter<Automation.ReportSummary> reportSummaryAdapter;

    public GsonTypeAdapter(Gson gson) {
      // For a custom naming strategy, renameFields looks these strings up as declared fields of
      // the superclass, so a name that matches no field is used as it stands.
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("status");
      fieldNames.add("settings");
      fieldNames.add("recipients");
      fieldNames.add("triggerSettings");
      fieldNames.add("reportSummary");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Automation object) throws IOException {
      // A null automation becomes JSON null, the same token that read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every property is written even when null, so the output always has all six keys; read
      // treats a null value the same as a missing key.
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<OutreachStatus> outreachStatusAdapter = this.outreachStatusAdapter;
        if (outreachStatusAdapter == null) {
          outreachStatusAdapter = gson.getAdapter(OutreachStatus.class);
          this.outreachStatusAdapter = outreachStatusAdapter;
        }
        outreachStatusAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name(realFieldNames.get("settings"));
      if (object.settings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Automation.Settings> settingsAdapter = this.settingsAdapter;
        if (settingsAdapter == null) {
          settingsAdapter = gson.getAdapter(Automation.Settings.class);
          this.settingsAdapter = settingsAdapter;
        }
        settingsAdapter.write(jsonWriter, object.settings());
      }
      jsonWriter.name(realFieldNames.get("recipients"));
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Automation.Recipients> recipientsAdapter = this.recipientsAdapter;
        if (recipientsAdapter == null) {
          recipientsAdapter = gson.getAdapter(Automation.Recipients.class);
          this.recipientsAdapter = recipientsAdapter;
        }
        recipientsAdapter.write(jsonWriter, object.recipients());
      }
      // This key is fixed, so it is written as "trigger_settings" under every naming strategy, and
      // read matches the same literal.
      jsonWriter.name("trigger_settings");
      if (object.triggerSettings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Automation.TriggerSettings> triggerSettingsAdapter = this.triggerSettingsAdapter;
        if (triggerSettingsAdapter == null) {
          triggerSettingsAdapter = gson.getAdapter(Automation.TriggerSettings.class);
          this.triggerSettingsAdapter = triggerSettingsAdapter;
        }
        triggerSettingsAdapter.write(jsonWriter, object.triggerSettings());
      }
      jsonWriter.name("report_summary");
      if (object.reportSummary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Automation.ReportSummary> reportSummaryAdapter = this.reportSummaryAdapter;
        if (reportSummaryAdapter == null) {
          reportSummaryAdapter = gson.getAdapter(Automation.ReportSummary.class);
          this.reportSummaryAdapter = reportSummaryAdapter;
        }
        reportSummaryAdapter.write(jsonWriter, object.reportSummary());
      }
      jsonWriter.endObject();
    }

    @Override
    public Automation read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every property starts null and stays null when its key is missing or holds JSON null. No
      // property is required, so an empty object yields an automation with all six properties
      // null.
      String id = null;
      OutreachStatus status = null;
      Automation.Settings settings = null;
      Automation.Recipients recipients = null;
      Automation.TriggerSettings triggerSettings = null;
      Automation.ReportSummary reportSummary = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped before dispatch, so no nested adapter is handed a
        // null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The two fixed keys are matched first. Any other name falls to the default branch, where
        // it is compared with the translated names of the remaining four properties in turn. E.g.
        // under UPPER_CAMEL_CASE a key "Status" reaches the status adapter, while "status" is
        // skipped.
        switch (_name) {
          case "report_summary": {
            TypeAdapter<Automation.ReportSummary> reportSummaryAdapter = this.reportSummaryAdapter;
            if (reportSummaryAdapter == null) {
              reportSummaryAdapter = gson.getAdapter(Automation.ReportSummary.class);
              this.reportSummaryAdapter = reportSummaryAdapter;
            }
            reportSummary = reportSummaryAdapter.read(jsonReader);
            break;
          }
          case "trigger_settings": {
            TypeAdapter<Automation.TriggerSettings> triggerSettingsAdapter = this.triggerSettingsAdapter;
            if (triggerSettingsAdapter == null) {
              triggerSettingsAdapter = gson.getAdapter(Automation.TriggerSettings.class);
              this.triggerSettingsAdapter = triggerSettingsAdapter;
            }
            triggerSettings = triggerSettingsAdapter.read(jsonReader);
            break;
          }
          default: {
            if (realFieldNames.get("id").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              // If a key repeats, the later value replaces the earlier one.
              id = stringAdapter.read(jsonReader);
            }
            else if (realFieldNames.get("status").equals(_name)) {
              TypeAdapter<OutreachStatus> outreachStatusAdapter = this.outreachStatusAdapter;
              if (outreachStatusAdapter == null) {
                outreachStatusAdapter = gson.getAdapter(OutreachStatus.class);
                this.outreachStatusAdapter = outreachStatusAdapter;
              }
              status = outreachStatusAdapter.read(jsonReader);
            }
            else if (realFieldNames.get("settings").equals(_name)) {
              TypeAdapter<Automation.Settings> settingsAdapter = this.settingsAdapter;
              if (settingsAdapter == null) {
                settingsAdapter = gson.getAdapter(Automation.Settings.class);
                this.settingsAdapter = settingsAdapter;
              }
              settings = settingsAdapter.read(jsonReader);
            }
            else if (realFieldNames.get("recipients").equals(_name)) {
              TypeAdapter<Automation.Recipients> recipientsAdapter = this.recipientsAdapter;
              if (recipientsAdapter == null) {
                recipientsAdapter = gson.getAdapter(Automation.Recipients.class);
                this.recipientsAdapter = recipientsAdapter;
              }
              recipients = recipientsAdapter.read(jsonReader);
            }
            else {
              // Unknown keys are skipped whole, nested objects or arrays included, so extra fields
              // do not break parsing.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Automation(
          id,
          status,
          settings,
          recipients,
          triggerSettings,
          reportSummary);
    }

    /**
     * Built-in FieldNamingPolicy values are applied by hand below. Any other strategy gets the
     * superclass's declared field by reflection and its translateName result, falling back to the
     * Java name when no such field exists. Example: "reportSummary" under LOWER_CASE_WITH_DASHES
     * becomes "report-Summary" and then "report-summary".
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fns) {
      Map<String, String> map = new HashMap<String, String>();
      for (String fieldName: fieldNames) {
        if (fns instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy)fns;
          switch (policy) {
          case UPPER_CAMEL_CASE:
            map.put(fieldName, upperCaseFirstLetter(fieldName));
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
            map.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
            break;
          case LOWER_CASE_WITH_UNDERSCORES:
            map.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DASHES:
            map.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DOTS:
            map.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
            break;
          // Policies not listed above, such as IDENTITY, leave the name as it is.
          default:
            map.put(fieldName, fieldName);
            break;
          }
        } else {
          try {
            Field field = $AutoValue_Automation.class.getDeclaredField(fieldName);
            map.put(fieldName, fns.translateName(field));
          } catch (NoSuchFieldException nsfe) {
            // field doesn't exist so use field name
            map.put(fieldName, fieldName);
          }
        }
      }
      return map;
    }

    /**
     * Puts the separator before each uppercase letter except a leading one, and leaves case alone.
     * E.g. "triggerSettings" with " " gives "trigger Settings", which the
     * UPPER_CAMEL_CASE_WITH_SPACES branch then turns into "Trigger Settings".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = name.length();
      for (int i = 0; i < length; i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns the new first character followed by the rest of the string from indexOfSubstring on.
     * When that index is at or past the end, as for a one-letter name like "x", it returns just
     * the character.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
            ? firstCharacter + srcString.substring(indexOfSubstring)
            : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter while keeping any non-letters before it, e.g. "recipients" gives
     * "Recipients" and "_id" gives "_Id". A name that already starts with an uppercase letter, or
     * has no letters at all, comes back unchanged. The name must be non-empty, because charAt(0)
     * is read before any length check.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstChar = name.charAt(index);
      int length = name.length();
      while (index < length - 1) {
        if (Character.isLetter(firstChar)) {
          break;
        }
        fieldNameBuilder.append(firstChar);
        firstChar = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstChar)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstChar), name, ++index);
        name = fieldNameBuilder.append(modifiedTarget).toString();
      }
      return name;
    }

  }

}
