/*
 * Builds immutable email records for the automation-emails response and converts them to and from
 * JSON with Gson. The public constructor only passes its nine values to the superclass, and the
 * nested adapter does all the JSON work. When the adapter is built, it turns the Gson instance's
 * field naming strategy into a map from Java property names to JSON keys. Write and read consult
 * that map for id, delay, status and settings, while the other five properties always use fixed
 * snake_case keys. Nested values go to adapters fetched from the same Gson instance on first use
 * and then cached in fields.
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

import org.joda.time.DateTime;

@SuppressWarnings("all")
final class AutoValue_AutomationEmailsResponse_Email extends $AutoValue_AutomationEmailsResponse_Email {
  public AutoValue_AutomationEmailsResponse_Email(
      String id,
      AutomationEmailsResponse.Email.Delay delay,
      int webId,
      DateTime startTime,
      OutreachStatus status,
      int emailsSent,
      AutomationEmailsResponse.Email.Settings settings,
      int position,
      AutomationEmailsResponse.Email.ReportSummary reportSummary) {
    super(
        id,
        delay,
        webId,
        startTime,
        status,
        emailsSent,
        settings,
        position,
        reportSummary);
  }

  /**
   * Tied to one Gson instance: the naming map and every cached delegate adapter come from the Gson
   * passed to the constructor.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AutomationEmailsResponse.Email> {
    private final Gson gson;
    /**
     * Maps each of the nine Java property names to the JSON key chosen by the naming strategy; it
     * is filled once in the constructor and only read afterwards.
     */
    private final Map<String, String> realFieldNames;
    /**
     * Delegate adapters start null and are fetched from gson the first time a value of their type
     * is written or read. They are volatile so a reference stored by one thread is seen by others;
     * if two threads both fetch before either stores, the later store replaces the earlier one.
     */
    private volatile TypeAdapter<AutomationEmailsResponse.Email.ReportSummary> reportSummaryAdapter;
    private volatile TypeAdapter<DateTime> dateTimeAdapter;
    private volatile TypeAdapter<OutreachStatus> outreachStatusAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * One Integer adapter serves webId, emailsSent and position.
     */
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<AutomationEmailsResponse.Email.Settings> settingsAdapter;
    private volatile TypeAdapter<AutomationEmailsResponse.Email.Delay> delayAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      // These names must match the superclass's declared field names, because renameFields looks
      // them up by reflection when the strategy is not a FieldNamingPolicy.
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("delay");
      fieldNames.add("webId");
      fieldNames.add("startTime");
      fieldNames.add("status");
      fieldNames.add("emailsSent");
      fieldNames.add("settings");
      fieldNames.add("position");
      fieldNames.add("reportSummary");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }
    /**
     * An enum FieldNamingPolicy is applied through the string helpers below; any other strategy is
     * handed the matching declared Field of the superclass. Example: under
     * LOWER_CASE_WITH_UNDERSCORES, emailsSent becomes emails_Sent and then emails_sent.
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
          // IDENTITY and any policy not listed keep the Java name unchanged.
          default:
            newName = originalName;
            break;
          }
        } else {
          try {
            Field field = $AutoValue_AutomationEmailsResponse_Email.class.getDeclaredField(originalName);
            newName = s.translateName(field);
          } catch (NoSuchFieldException e) {
            newName = originalName;
          }
        }
        result.put(originalName, newName);
      }
      return result;
    }
    /**
     * Puts the separator before every uppercase character except one at the very start, so
     * reportSummary with a space gives report Summary; an empty name yields an empty string.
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
    
    /**
     * Joins the new first letter with the rest of srcString from indexOfSubstring on, or returns
     * the letter alone when nothing follows it.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }
    /**
     * Copies leading non-letter characters unchanged and uppercases the first letter after them,
     * so id gives Id. A name whose first letter is already uppercase is returned as is. The name
     * must be non-empty, because charAt(0) is read unconditionally.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      // Stops at the last index so charAt never runs past the end, even when the name holds no
      // letter at all.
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
     * A null email becomes JSON null. Otherwise all nine keys are written in constructor order:
     * null reference properties are written as explicit JSON nulls, while the three int properties
     * are always written as numbers.
     */
    @Override
    public void write(JsonWriter jsonWriter, AutomationEmailsResponse.Email object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      jsonWriter.name(realFieldNames.get("delay"));
      if (object.delay() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AutomationEmailsResponse.Email.Delay> delayAdapter = this.delayAdapter;
        if (delayAdapter == null) {
          this.delayAdapter = delayAdapter = gson.getAdapter(AutomationEmailsResponse.Email.Delay.class);
        }
        delayAdapter.write(jsonWriter, object.delay());
      }
      // webId, startTime, emailsSent, position and reportSummary use these fixed keys whatever
      // naming strategy the Gson uses.
      jsonWriter.name("web_id");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
      }
      integerAdapter.write(jsonWriter, object.webId());
      jsonWriter.name("start_time");
      if (object.startTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.startTime());
      }
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<OutreachStatus> outreachStatusAdapter = this.outreachStatusAdapter;
        if (outreachStatusAdapter == null) {
          this.outreachStatusAdapter = outreachStatusAdapter = gson.getAdapter(OutreachStatus.class);
        }
        outreachStatusAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name("emails_sent");
      TypeAdapter<Integer> integerAdapter1 = this.integerAdapter;
      if (integerAdapter1 == null) {
        this.integerAdapter = integerAdapter1 = gson.getAdapter(Integer.class);
      }
      integerAdapter1.write(jsonWriter, object.emailsSent());
      jsonWriter.name(realFieldNames.get("settings"));
      if (object.settings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AutomationEmailsResponse.Email.Settings> settingsAdapter = this.settingsAdapter;
        if (settingsAdapter == null) {
          this.settingsAdapter = settingsAdapter = gson.getAdapter(AutomationEmailsResponse.Email.Settings.class);
        }
        settingsAdapter.write(jsonWriter, object.settings());
      }
      jsonWriter.name("position");
      TypeAdapter<Integer> integerAdapter2 = this.integerAdapter;
      if (integerAdapter2 == null) {
        this.integerAdapter = integerAdapter2 = gson.getAdapter(Integer.class);
      }
      integerAdapter2.write(jsonWriter, object.position());
      jsonWriter.name("report_summary");
      if (object.reportSummary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AutomationEmailsResponse.Email.ReportSummary> reportSummaryAdapter = this.reportSummaryAdapter;
        if (reportSummaryAdapter == null) {
          this.reportSummaryAdapter = reportSummaryAdapter = gson.getAdapter(AutomationEmailsResponse.Email.ReportSummary.class);
        }
        reportSummaryAdapter.write(jsonWriter, object.reportSummary());
      }
      jsonWriter.endObject();
    }
    /**
     * Keys may come in any order. A key that appears twice keeps its last value.
     */
    @Override
    @SuppressWarnings("unchecked")
    public AutomationEmailsResponse.Email read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      AutomationEmailsResponse.Email.Delay delay = null;
      // A property whose key is missing or holds JSON null keeps these defaults: null for
      // references and 0 for the ints.
      int webId = 0;
      DateTime startTime = null;
      OutreachStatus status = null;
      int emailsSent = 0;
      AutomationEmailsResponse.Email.Settings settings = null;
      int position = 0;
      AutomationEmailsResponse.Email.ReportSummary reportSummary = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The null is consumed and skipped here, so no delegate adapter ever sees it and the int
        // unboxing below never receives null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed snake_case keys are matched by the case labels; any other key falls through to
        // default, which compares it against the strategy-derived names.
        switch (_name) {
          case "start_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            startTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "emails_sent": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = gson.getAdapter(Integer.class);
            }
            emailsSent = integerAdapter.read(jsonReader);
            break;
          }
          case "report_summary": {
            TypeAdapter<AutomationEmailsResponse.Email.ReportSummary> reportSummaryAdapter = this.reportSummaryAdapter;
            if (reportSummaryAdapter == null) {
              this.reportSummaryAdapter = reportSummaryAdapter = gson.getAdapter(AutomationEmailsResponse.Email.ReportSummary.class);
            }
            reportSummary = reportSummaryAdapter.read(jsonReader);
            break;
          }
          case "web_id": {
            TypeAdapter<Integer> integerAdapter1 = this.integerAdapter;
            if (integerAdapter1 == null) {
              this.integerAdapter = integerAdapter1 = gson.getAdapter(Integer.class);
            }
            webId = integerAdapter1.read(jsonReader);
            break;
          }
          case "position": {
            TypeAdapter<Integer> integerAdapter2 = this.integerAdapter;
            if (integerAdapter2 == null) {
              this.integerAdapter = integerAdapter2 = gson.getAdapter(Integer.class);
            }
            position = integerAdapter2.read(jsonReader);
            break;
          }
          // Under the default identity policy, these checks compare against id, delay, status and
          // settings.
          default: {
            if (realFieldNames.get("id").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              id = stringAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("delay").equals(_name)) {
              TypeAdapter<AutomationEmailsResponse.Email.Delay> delayAdapter = this.delayAdapter;
              if (delayAdapter == null) {
                this.delayAdapter = delayAdapter = gson.getAdapter(AutomationEmailsResponse.Email.Delay.class);
              }
              delay = delayAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("status").equals(_name)) {
              TypeAdapter<OutreachStatus> outreachStatusAdapter = this.outreachStatusAdapter;
              if (outreachStatusAdapter == null) {
                this.outreachStatusAdapter = outreachStatusAdapter = gson.getAdapter(OutreachStatus.class);
              }
              status = outreachStatusAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("settings").equals(_name)) {
              TypeAdapter<AutomationEmailsResponse.Email.Settings> settingsAdapter = this.settingsAdapter;
              if (settingsAdapter == null) {
                this.settingsAdapter = settingsAdapter = gson.getAdapter(AutomationEmailsResponse.Email.Settings.class);
              }
              settings = settingsAdapter.read(jsonReader);
              break;
            }
            // Keys that match nothing, such as webId spelled in camel case, are skipped together
            // with their whole value.
            jsonReader.skipValue();
            break;
          }
        }
      }
      // Consumes the closing brace so the reader is positioned for whatever follows in the
      // enclosing JSON.
      jsonReader.endObject();
      return new AutoValue_AutomationEmailsResponse_Email(
          id,
          delay,
          webId,
          startTime,
          status,
          emailsSent,
          settings,
          position,
          reportSummary);
    }
  }
}
