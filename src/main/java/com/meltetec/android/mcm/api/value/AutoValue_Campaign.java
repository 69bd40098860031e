/*
 * Converts Campaign values to and from JSON objects through Gson's streaming reader and writer,
 * with the adapter doing the work through its nested GsonTypeAdapter class. The adapter's
 * constructor maps six property names through the Gson instance's naming strategy. The remaining
 * ten keys are fixed snake_case strings used in both directions. Adapters for member types are
 * fetched from the same Gson instance on first use and cached in fields shared by write and read.
 * read gathers values into locals and builds the instance in a single constructor call at the end.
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

/**
 * Concrete Campaign value type; it only forwards its sixteen components to the superclass, which
 * holds them.
 */
final class AutoValue_Campaign extends $AutoValue_Campaign {

  /**
   * Argument order must match the superclass constructor exactly, because read passes its locals
   * positionally in this same order.
   */
  public AutoValue_Campaign(
      final String id,
      final int webId,
      final String type,
      final String status,
      final int emailsSent,
      final DateTime sendTime,
      final ContentType contentType,
      final DateTime createTime,
      final String archiveUrl,
      final boolean resendable,
      final Campaign.Recipients recipients,
      final Campaign.Settings settings,
      final Campaign.VariateSettings variateSettings,
      final Campaign.ReportSummary reportSummary,
      final ResendShortcutEligibility resendShortcutEligibility,
      final boolean needsBlockRefresh) {
    super(id, webId, type, status, emailsSent, sendTime, contentType, createTime, archiveUrl,
        resendable, recipients, settings, variateSettings, reportSummary, resendShortcutEligibility,
        needsBlockRefresh);
  }

  /**
   * Serializes and deserializes Campaign using one Gson instance, which supplies both the naming
   * strategy and the adapters for nested types.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Campaign> {

    /**
     * Each adapter field below starts null and is filled lazily from gson. Writers read it into a
     * local, fetch if null, then store, so two threads racing on first use may each call
     * getAdapter, and the last store remains.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private final Gson gson;
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Campaign.Recipients> recipientsAdapter;
    private volatile TypeAdapter<Campaign.Settings> settingsAdapter;
    private volatile TypeAdapter<Campaign.VariateSettings> variateSettingsAdapter;
    private volatile TypeAdapter<Campaign.ReportSummary> reportSummaryAdapter;
    private volatile TypeAdapter<DateTime> dateTimeAdapter;
    private volatile TypeAdapter<ContentType> contentTypeAdapter;
    private volatile TypeAdapter<ResendShortcutEligibility> resendShortcutEligibilityAdapter;

    /**
     * Maps each Java property name to its JSON key under the Gson naming strategy. Only id, type,
     * status, resendable, recipients and settings are looked up here; the other ten keys are
     * hardcoded.
     */
    private final Map<String, String> realFieldNames;

    /**
     * All sixteen property names are registered, but write and read consult the resulting map for
     * only six of them.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      final ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("webId");
      fieldNames.add("type");
      fieldNames.add("status");
      fieldNames.add("emailsSent");
      fieldNames.add("sendTime");
      fieldNames.add("contentType");
      fieldNames.add("createTime");
      fieldNames.add("archiveUrl");
      fieldNames.add("resendable");
      fieldNames.add("recipients");
      fieldNames.add("settings");
      fieldNames.add("variateSettings");
      fieldNames.add("reportSummary");
      fieldNames.add("resendShortcutEligibility");
      fieldNames.add("needsBlockRefresh");
      // Renaming runs once per adapter instance, so the naming strategy in effect when this
      // adapter is built is fixed for its lifetime.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    /**
     * Writes every property, including null ones as explicit JSON null, in constructor order. For
     * example, webId 12 with the identity policy yields "web_id":12, while id "a1" under
     * UPPER_CAMEL_CASE yields "Id":"a1".
     */
    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final Campaign object) throws IOException {
      // A null Campaign becomes a bare JSON null rather than an empty object, mirroring the null
      // check at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Key comes from realFieldNames, so it follows the configured naming policy.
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
      // Fixed key, written as "web_id" whatever naming policy Gson is configured with.
      jsonWriter.name("web_id");
      // The primitive int is boxed to Integer for the adapter, so no null branch is needed here.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.webId());
      jsonWriter.name(realFieldNames.get("type"));
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name("emails_sent");
      // Reuses the local declared for webId, refreshing it from the field in case it was just
      // populated.
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.emailsSent());
      jsonWriter.name("send_time");
      if (object.sendTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.sendTime());
      }
      jsonWriter.name("content_type");
      if (object.contentType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ContentType> contentTypeAdapter = this.contentTypeAdapter;
        if (contentTypeAdapter == null) {
          this.contentTypeAdapter = contentTypeAdapter = gson.getAdapter(ContentType.class);
        }
        contentTypeAdapter.write(jsonWriter, object.contentType());
      }
      jsonWriter.name("create_time");
      if (object.createTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.createTime());
      }
      jsonWriter.name("archive_url");
      if (object.archiveUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.archiveUrl());
      }
      // Like webId, the primitive is boxed and always written, so false is emitted rather than
      // omitted.
      jsonWriter.name(realFieldNames.get("resendable"));
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.resendable());
      jsonWriter.name(realFieldNames.get("recipients"));
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Campaign.Recipients> recipientsAdapter = this.recipientsAdapter;
        if (recipientsAdapter == null) {
          this.recipientsAdapter = recipientsAdapter = gson.getAdapter(Campaign.Recipients.class);
        }
        recipientsAdapter.write(jsonWriter, object.recipients());
      }
      jsonWriter.name(realFieldNames.get("settings"));
      if (object.settings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Campaign.Settings> settingsAdapter = this.settingsAdapter;
        if (settingsAdapter == null) {
          this.settingsAdapter = settingsAdapter = gson.getAdapter(Campaign.Settings.class);
        }
        settingsAdapter.write(jsonWriter, object.settings());
      }
      jsonWriter.name("variate_settings");
      if (object.variateSettings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Campaign.VariateSettings> variateSettingsAdapter = this.variateSettingsAdapter;
        if (variateSettingsAdapter == null) {
          this.variateSettingsAdapter = variateSettingsAdapter =
              gson.getAdapter(Campaign.VariateSettings.class);
        }
        variateSettingsAdapter.write(jsonWriter, object.variateSettings());
      }
      jsonWriter.name("report_summary");
      if (object.reportSummary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Campaign.ReportSummary> reportSummaryAdapter = this.reportSummaryAdapter;
        if (reportSummaryAdapter == null) {
          this.reportSummaryAdapter = reportSummaryAdapter =
              gson.getAdapter(Campaign.ReportSummary.class);
        }
        reportSummaryAdapter.write(jsonWriter, object.reportSummary());
      }
      jsonWriter.name("resend_shortcut_eligibility");
      if (object.resendShortcutEligibility() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ResendShortcutEligibility> resendShortcutEligibilityAdapter =
            this.resendShortcutEligibilityAdapter;
        if (resendShortcutEligibilityAdapter == null) {
          this.resendShortcutEligibilityAdapter = resendShortcutEligibilityAdapter =
              gson.getAdapter(ResendShortcutEligibility.class);
        }
        resendShortcutEligibilityAdapter.write(jsonWriter, object.resendShortcutEligibility());
      }
      // Reuses the boolean adapter local from resendable; the key itself is fixed snake_case.
      jsonWriter.name("needs_block_refresh");
      booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.needsBlockRefresh());
      // Closing the object here balances beginObject; leaving it out would leave the writer in an
      // unfinished state for whatever follows.
      jsonWriter.endObject();
    }

    /**
     * Reads one JSON object into a new Campaign, accepting keys in any order and ignoring unknown
     * ones.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Campaign read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null Campaign and consumes the token, so the reader stays
      // positioned correctly for the caller.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults used when a key is absent or explicitly null: null for objects, 0 for ints and
      // false for booleans.
      String id = null;
      int webId = 0;
      String type = null;
      String status = null;
      int emailsSent = 0;
      DateTime sendTime = null;
      ContentType contentType = null;
      DateTime createTime = null;
      String archiveUrl = null;
      boolean resendable = false;
      Campaign.Recipients recipients = null;
      Campaign.Settings settings = null;
      Campaign.VariateSettings variateSettings = null;
      Campaign.ReportSummary reportSummary = null;
      ResendShortcutEligibility resendShortcutEligibility = null;
      boolean needsBlockRefresh = false;
      // If a key appears more than once, the later value overwrites the earlier one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit null values are consumed and skipped, leaving the default, so a null web_id
        // gives 0 rather than failing when an Integer is unboxed.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The fixed snake_case keys are matched first by the switch. A renamed key equal to one of
        // them would therefore never reach the default branch.
        switch (_name) {
          case "web_id": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            webId = intAdapter.read(jsonReader);
            break;
          }
          case "emails_sent": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            emailsSent = intAdapter.read(jsonReader);
            break;
          }
          case "send_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            sendTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "content_type": {
            TypeAdapter<ContentType> contentTypeAdapter = this.contentTypeAdapter;
            if (contentTypeAdapter == null) {
              this.contentTypeAdapter = contentTypeAdapter = gson.getAdapter(ContentType.class);
            }
            contentType = contentTypeAdapter.read(jsonReader);
            break;
          }
          case "create_time": {
            TypeAdapter<DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              this.dateTimeAdapter = dateTimeAdapter = gson.getAdapter(DateTime.class);
            }
            createTime = dateTimeAdapter.read(jsonReader);
            break;
          }
          case "archive_url": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            archiveUrl = stringAdapter.read(jsonReader);
            break;
          }
          case "variate_settings": {
            TypeAdapter<Campaign.VariateSettings> variateSettingsAdapter = this.variateSettingsAdapter;
            if (variateSettingsAdapter == null) {
              this.variateSettingsAdapter = variateSettingsAdapter =
                  gson.getAdapter(Campaign.VariateSettings.class);
            }
            variateSettings = variateSettingsAdapter.read(jsonReader);
            break;
          }
          case "report_summary": {
            TypeAdapter<Campaign.ReportSummary> reportSummaryAdapter = this.reportSummaryAdapter;
            if (reportSummaryAdapter == null) {
              this.reportSummaryAdapter = reportSummaryAdapter =
                  gson.getAdapter(Campaign.ReportSummary.class);
            }
            reportSummary = reportSummaryAdapter.read(jsonReader);
            break;
          }
          case "resend_shortcut_eligibility": {
            TypeAdapter<ResendShortcutEligibility> resendShortcutEligibilityAdapter =
                this.resendShortcutEligibilityAdapter;
            if (resendShortcutEligibilityAdapter == null) {
              this.resendShortcutEligibilityAdapter = resendShortcutEligibilityAdapter =
                  gson.getAdapter(ResendShortcutEligibility.class);
            }
            resendShortcutEligibility = resendShortcutEligibilityAdapter.read(jsonReader);
            break;
          }
          case "needs_block_refresh": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            needsBlockRefresh = booleanAdapter.read(jsonReader);
            break;
          }
          // Policy-dependent keys cannot be switch cases because they are known only at runtime,
          // so they are compared one by one against realFieldNames.
          default: {
            if (realFieldNames.get("id").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              id = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("type").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              type = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("status").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              status = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("resendable").equals(_name)) {
              TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
              if (booleanAdapter == null) {
                this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
              }
              resendable = booleanAdapter.read(jsonReader);
            } else if (realFieldNames.get("recipients").equals(_name)) {
              TypeAdapter<Campaign.Recipients> recipientsAdapter = this.recipientsAdapter;
              if (recipientsAdapter == null) {
                this.recipientsAdapter = recipientsAdapter =
                    gson.getAdapter(Campaign.Recipients.class);
              }
              recipients = recipientsAdapter.read(jsonReader);
            } else if (realFieldNames.get("settings").equals(_name)) {
              TypeAdapter<Campaign.Settings> settingsAdapter = this.settingsAdapter;
              if (settingsAdapter == null) {
                this.settingsAdapter = settingsAdapter = gson.getAdapter(Campaign.Settings.class);
              }
              settings = settingsAdapter.read(jsonReader);
            } else {
              // Unrecognized keys are consumed with skipValue, including nested objects or arrays,
              // so the loop stays aligned on the next name.
              jsonReader.skipValue();
            }
          }
        }
      }
      // Consumes the closing brace; hasNext returned false only because the object ended.
      jsonReader.endObject();
      // Missing properties are passed as their defaults; no required-field check is made before
      // construction.
      return new AutoValue_Campaign(id, webId, type, status, emailsSent, sendTime, contentType,
          createTime, archiveUrl, resendable, recipients, settings, variateSettings, reportSummary,
          resendShortcutEligibility, needsBlockRefresh);
    }

    /**
     * Builds the name-to-key map. Known FieldNamingPolicy constants are applied by string rules
     * here, and any other strategy is asked to translate the matching declared field of the
     * superclass.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames,
        final FieldNamingStrategy fieldNamingStrategy) {
      final Map<String, String> realNames = new HashMap<String, String>();
      for (String name : fieldNames) {
        // Each policy transforms the camelCase name. For example, "emailsSent" becomes
        // "EmailsSent", "Emails Sent", "emails_sent", "emails-sent" or "emails.sent" for the five
        // handled cases.
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          final FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) fieldNamingStrategy;
          switch (fieldNamingPolicy) {
            case UPPER_CAMEL_CASE:
              realNames.put(name, upperCaseFirstLetter(name));
              break;
            // Splits first and then capitalizes, so "reportSummary" becomes "report Summary" and
            // then "Report Summary".
            case UPPER_CAMEL_CASE_WITH_SPACES:
              final String upperCaseFirstLetterSpaces = separateCamelCase(name, " ");
              realNames.put(name, upperCaseFirstLetter(upperCaseFirstLetterSpaces));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              final String lowerCaseUnderscores = separateCamelCase(name, "_");
              realNames.put(name, lowerCaseUnderscores.toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              final String lowerCaseDashes = separateCamelCase(name, "-");
              realNames.put(name, lowerCaseDashes.toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              final String lowerCaseDots = separateCamelCase(name, ".");
              realNames.put(name, lowerCaseDots.toLowerCase(Locale.ENGLISH));
              break;
            // IDENTITY and any constant not listed above keep the Java name unchanged.
            case IDENTITY:
            default:
              realNames.put(name, name);
          }
        } else {
          // Custom strategies need a Field object, so the field with the same name is looked up
          // reflectively on the superclass.
          try {
            final Field field = $AutoValue_Campaign.class.getDeclaredField(name);
            realNames.put(name, fieldNamingStrategy.translateName(field));
          } catch (NoSuchFieldException ignore) {
            // When no such field exists, the raw name is kept, so such a property still serializes
            // under its Java name.
            realNames.put(name, name); // If for some reason the field is not found, don't break
          }
        }
      }
      return realNames;
    }

    /**
     * Inserts the separator before each uppercase character except one at the very start, e.g.
     * "needsBlockRefresh" with "_" gives "needs_Block_Refresh". Consecutive capitals are each
     * split: "aBC" gives "a_B_C".
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        final char character = name.charAt(i);
        // The length check stops a leading capital from producing a separator at position zero, so
        // "Id" stays "Id".
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns firstLetter followed by srt from index newLetter onward, or firstLetter alone when
     * newLetter is at or past the end. For example ('I', "id", 1) gives "Id", and ('A', "a", 1)
     * gives "A".
     */
    private static String modifyString(final char firstLetter, final String srt, final int newLetter) {
      return newLetter < srt.length() ? (firstLetter) + srt.substring(newLetter) : String.valueOf(
          firstLetter);
    }

    /**
     * Uppercases the first letter, keeping any leading non-letter characters before it. The name
     * must be non-empty, since charAt(0) is read unconditionally; every name registered in the
     * constructor meets this.
     */
    private static String upperCaseFirstLetter(final String name) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      // firstCharacter walks forward with index until it reaches a letter; the skipped characters
      // are collected in fieldNameBuilder.
      char firstCharacter = name.charAt(index);

      // The loop runs at most length minus one times, so index never passes the last character,
      // even if no letter is found. For "_x", '_' is copied and the loop ends at 'x' with index 1.
      for (int i = 0, length = name.length(); i < length - 1; ++i) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // The pre-increment makes index point just past the letter being replaced: "_x" gives
      // modifyString('X', "_x", 2), which returns "X", and the final result is "_X".
      if (!Character.isUpperCase(firstCharacter)) {
        final String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      }
      // An already uppercase letter means the name is returned unchanged, and the collected prefix
      // in the builder is discarded since it equals the start of name anyway.
      return name;
    }
  }
}
