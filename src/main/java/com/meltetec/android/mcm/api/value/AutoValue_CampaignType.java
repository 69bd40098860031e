/*
 * Converts a campaign type value, made of settings, an outreach status and recipients, to and from
 * a JSON object using the Gson streaming API. The constructor translates the three property names
 * once with the Gson instance's naming strategy. Both write and read use those translated names as
 * JSON keys, so the output and the accepted input follow the same policy. Each component goes
 * through an adapter fetched from Gson on first use and cached in a volatile field that write and
 * read share. Absent components are written as JSON null, and null or missing keys are read back
 * as null.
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
 * Concrete value type created by read, holding the three components in constructor order.
 */
final class AutoValue_CampaignType extends $AutoValue_CampaignType {

  public AutoValue_CampaignType(
      final Campaign.Settings settings,
      final OutreachStatus status,
      final Campaign.Recipients recipients) {
    super(settings, status, recipients);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CampaignType> {
    /**
     * Filled once in the constructor with a key for each of the three property names, and
     * consulted by both write and read for every key.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Adapters are lazily cached; volatile makes a stored adapter visible across threads, and a
     * race only repeats the lookup.
     */
    private volatile TypeAdapter<Campaign.Recipients> recipients_adapter;
    private volatile TypeAdapter<OutreachStatus> outreachStatus_adapter;
    private volatile TypeAdapter<Campaign.Settings> settings_adapter;

    private final Gson gson;

    /**
     * These names must match fields declared on $AutoValue_CampaignType, because custom naming
     * strategies translate the reflected Field.
     */
    public GsonTypeAdapter(final Gson gson) {
      final ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("settings");
      fieldNames.add("status");
      fieldNames.add("recipients");
      this.gson = gson;
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final CampaignType object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is "settings" under the default identity policy and "Settings" under
      // UPPER_CAMEL_CASE.
      jsonWriter.name(realFieldNames.get("settings"));
      if (object.settings() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is read once into a local, so the null check and the write use the same
        // adapter.
        TypeAdapter<Campaign.Settings> local_settings_adapter = settings_adapter;
        if (local_settings_adapter == null) {
          settings_adapter = local_settings_adapter = gson.getAdapter(Campaign.Settings.class);
        }
        local_settings_adapter.write(jsonWriter, object.settings());
      }
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<OutreachStatus> local_outreachStatus_adapter = outreachStatus_adapter;
        if (local_outreachStatus_adapter == null) {
          outreachStatus_adapter = local_outreachStatus_adapter = gson.getAdapter(OutreachStatus.class);
        }
        local_outreachStatus_adapter.write(jsonWriter, object.status());
      }
      jsonWriter.name(realFieldNames.get("recipients"));
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Campaign.Recipients> local_recipients_adapter = recipients_adapter;
        if (local_recipients_adapter == null) {
          recipients_adapter = local_recipients_adapter = gson.getAdapter(Campaign.Recipients.class);
        }
        local_recipients_adapter.write(jsonWriter, object.recipients());
      }
      jsonWriter.endObject();
    }

    @Override
    public CampaignType read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and read returns null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Components missing from the JSON stay null in the built value.
      Campaign.Settings settings = null;
      OutreachStatus status = null;
      Campaign.Recipients recipients = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped, so the component keeps its current value.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
        }
        // Keys are compared exactly, including case, against the translated names; under
        // UPPER_CAMEL_CASE, a key written as settings does not match and is skipped, and a
        // repeated key overwrites the earlier value.
        if (realFieldNames.get("settings").equals(_name)) {
          // This branch reads the settings_adapter field again after storing it, instead of using
          // the local copy.
          final TypeAdapter<Campaign.Settings> query_adapter = settings_adapter;
          if (query_adapter == null) {
            settings_adapter = gson.getAdapter(Campaign.Settings.class);
          }
          settings = settings_adapter.read(jsonReader);
          continue;
        }
        if (realFieldNames.get("status").equals(_name)) {
          TypeAdapter<OutreachStatus> outreachStatus = outreachStatus_adapter;
          if (outreachStatus == null) {
            outreachStatus_adapter = outreachStatus = gson.getAdapter(OutreachStatus.class);
          }
          status = outreachStatus.read(jsonReader);
          continue;
        }
        if (realFieldNames.get("recipients").equals(_name)) {
          TypeAdapter<Campaign.Recipients> recipients_local = recipients_adapter;
          if (recipients_local == null) {
            recipients_adapter = recipients_local = gson.getAdapter(Campaign.Recipients.class);
          }
          recipients = recipients_local.read(jsonReader);
          continue;
        }
        // A key matching none of the three names has its whole value skipped, including any nested
        // object or array.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_CampaignType(settings, status, recipients);
    }

    // Maps each property name to the JSON name produced by the given naming strategy.
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy strategy) {
      final Map<String, String> renamed = new HashMap<>();
      for (final String fieldName : fieldNames) {
        // Built-in policies are handled without reflection; the names here contain no capitals, so
        // the LOWER_CASE_WITH_* policies leave them unchanged, while UPPER_CAMEL_CASE turns status
        // into Status.
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              renamed.put(fieldName, upperCaseFirstLetter(fieldName));
              continue;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamed.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamed.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              continue;
            case LOWER_CASE_WITH_DASHES:
              renamed.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              continue;
            case LOWER_CASE_WITH_DOTS:
              renamed.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              continue;
            // Any other policy constant maps the name to itself.
            default:
              renamed.put(fieldName, fieldName);
              continue;
          }
        }
        // For a custom strategy, the same-named field of $AutoValue_CampaignType is passed to
        // translateName; if no such field exists, the property name is kept.
        try {
          renamed.put(fieldName, strategy.translateName($AutoValue_CampaignType.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          renamed.put(fieldName, fieldName);
        }
      }
      return renamed;
    }

    /**
     * Adds the separator before each upper-case character after the first position and keeps case;
     * recipients has no capitals and comes back unchanged.
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      final int length = name.length();
      for (int i = 0; i < length; i++) {
        final char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Joins first with the remainder of s from start, or returns first alone when start is at or
     * past the end.
     */
    private static String modifyString(final char first, final String s, final int start) {
        return start < s.length() ? first + s.substring(start) : String.valueOf(first);
    }

    /**
     * Skips leading non-letters, then upper-cases the first letter, so settings gives Settings; a
     * name whose first letter is already upper-case is returned unchanged, and an empty name
     * throws at charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(0);
      final int length = name.length();
      // Copy leading non-letters, then upper-case the first letter found.
      for (; index < length - 1 && !Character.isLetter(firstCharacter); index++, firstCharacter = name.charAt(index)) {
        fieldNameBuilder.append(firstCharacter);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        final char upperCased = Character.toUpperCase(firstCharacter);
        index++;
        name = fieldNameBuilder.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }
  }
}
