/*
 * Converts CreateCampaignRequest values to and from JSON objects with three properties: an
 * OutreachType and nested Recipients and Settings objects. Every key comes from the renamed-key
 * map that the constructor builds from the Gson instance's field naming strategy, so write and
 * read always agree on key names. The nested values are not encoded here; each goes to whatever
 * adapter Gson returns for its class, fetched on first use and cached in a volatile field. When
 * reading, unknown keys and JSON nulls are skipped, and any missing property stays null.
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

/**
 * Concrete value type created by read; the constructor forwards the three values to the superclass
 * unchanged.
 */
final class AutoValue_CreateCampaignRequest extends $AutoValue_CreateCampaignRequest {
  public AutoValue_CreateCampaignRequest(
      final OutreachType type,
      final CreateCampaignRequest.Recipients recipients,
      final CreateCampaignRequest.Settings settings) {
    super(type, recipients, settings);
  }

  /**
   * Holds no per-call state, so write and read can be called repeatedly with one instance; only
   * the adapter caches change, and only from null to an adapter.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CreateCampaignRequest> {
    private final Gson gson;
    /**
     * These caches start null so that Gson is not asked for nested adapters until a value of that
     * type is actually written or read.
     */
    private volatile TypeAdapter<OutreachType> outreachType_adapter;
    private volatile TypeAdapter<CreateCampaignRequest.Recipients> recipients_adapter;
    private volatile TypeAdapter<CreateCampaignRequest.Settings> settings_adapter;
    /**
     * Holds the JSON key for each of "type", "recipients" and "settings" under the Gson's naming
     * strategy, e.g. "Recipients" under UPPER_CAMEL_CASE.
     */
    private final Map<String, String> realFieldNames;
    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("type");
      fieldNames.add("recipients");
      fieldNames.add("settings");
      // The map is built once from gson.fieldNamingStrategy(), so this adapter follows the same
      // naming rule as the Gson that created it.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }
    @Override
    public void write(final JsonWriter jsonWriter, final CreateCampaignRequest object) throws IOException {
      // A null request is written as a bare JSON null, and read maps that back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Unlike the fixed keys used in some sibling adapters, all three keys here go through
      // realFieldNames.
      jsonWriter.name(realFieldNames.get("type"));
      // A null property is written as a JSON null; a JsonWriter that does not serialize nulls
      // drops it together with its name.
      if (object.type() == null) {
        jsonWriter.nullValue();
      }
      else {
        // Copying the volatile field to a local means one volatile read on the fast path; racing
        // threads may each fetch an adapter, and the last store simply wins.
        TypeAdapter<OutreachType> outreachType_adapter = this.outreachType_adapter;
        if (outreachType_adapter == null) {
          outreachType_adapter = gson.getAdapter(OutreachType.class);
          this.outreachType_adapter = outreachType_adapter;
        }
        outreachType_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name(realFieldNames.get("recipients"));
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<CreateCampaignRequest.Recipients> recipients_adapter = this.recipients_adapter;
        if (recipients_adapter == null) {
          recipients_adapter = gson.getAdapter(CreateCampaignRequest.Recipients.class);
          this.recipients_adapter = recipients_adapter;
        }
        // The nested object is encoded entirely by the adapter Gson resolves for Recipients, so
        // its inner key names are decided there.
        recipients_adapter.write(jsonWriter, object.recipients());
      }
      jsonWriter.name(realFieldNames.get("settings"));
      if (object.settings() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<CreateCampaignRequest.Settings> settings_adapter = this.settings_adapter;
        if (settings_adapter == null) {
          settings_adapter = gson.getAdapter(CreateCampaignRequest.Settings.class);
          this.settings_adapter = settings_adapter;
        }
        settings_adapter.write(jsonWriter, object.settings());
      }
      jsonWriter.endObject();
    }
    @SuppressWarnings("unchecked")
    @Override
    public CreateCampaignRequest read(final JsonReader jsonReader) throws IOException {
      // Consumes a top-level null so the reader is left positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each property starts null and stays null if its key is missing or holds a JSON null.
      OutreachType type = null;
      CreateCampaignRequest.Recipients recipients = null;
      CreateCampaignRequest.Settings settings = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A JSON null is consumed and ignored, leaving that property as it was, so a later
        // duplicate key with a real value still sets it.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are compared against the policy-mapped names in a fixed order; a repeated key
        // simply overwrites the earlier value.
        if (realFieldNames.get("type").equals(_name)) {
          TypeAdapter<OutreachType> outreachType_adapter = this.outreachType_adapter;
          if (outreachType_adapter == null) {
            outreachType_adapter = gson.getAdapter(OutreachType.class);
            this.outreachType_adapter = outreachType_adapter;
          }
          type = outreachType_adapter.read(jsonReader);
          // continue skips the fall-through skipValue, which would otherwise consume the next
          // token after this value.
          continue;
        }
        if (realFieldNames.get("recipients").equals(_name)) {
          TypeAdapter<CreateCampaignRequest.Recipients> recipients_adapter = this.recipients_adapter;
          if (recipients_adapter == null) {
            recipients_adapter = gson.getAdapter(CreateCampaignRequest.Recipients.class);
            this.recipients_adapter = recipients_adapter;
          }
          recipients = recipients_adapter.read(jsonReader);
          continue;
        }
        if (realFieldNames.get("settings").equals(_name)) {
          TypeAdapter<CreateCampaignRequest.Settings> settings_adapter = this.settings_adapter;
          if (settings_adapter == null) {
            settings_adapter = gson.getAdapter(CreateCampaignRequest.Settings.class);
            this.settings_adapter = settings_adapter;
          }
          settings = settings_adapter.read(jsonReader);
          continue;
        }
        // Reached only when no mapped name matches; the whole value is skipped so parsing can
        // continue with the next key.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      // No property is checked for null here; whatever was read, including nulls, goes to the
      // constructor.
      return new AutoValue_CreateCampaignRequest(type, recipients, settings);
    }
    /**
     * Joins the given character to the tail of srcString starting at indexOfSubString, e.g. ('T',
     * "type", 1) gives "Type".
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubString) : String.valueOf(firstCharacter);
    }
    /**
     * Copies any leading non-letters, then upper-cases the first letter, e.g. "settings" gives
     * "Settings"; an empty string would throw at charAt(0).
     */
    private static String upperCaseFirstLetter(final String field) {
      final StringBuilder builder = new StringBuilder();
      char firstCharacter = field.charAt(0);
      final int limit = field.length() - 1;
      int index = 0;
      // Copy leading non-letter characters unchanged
      for (; index < limit && !Character.isLetter(firstCharacter); firstCharacter = field.charAt(++index)) {
        builder.append(firstCharacter);
      }
      // If the first letter is already upper case, the original string is returned, leading
      // characters included.
      if (!Character.isUpperCase(firstCharacter)) {
        final String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), field, ++index);
        return builder.append(modifiedTarget).toString();
      }
      return field;
    }
    /**
     * Adds separator before each upper-case character after the first output character, e.g.
     * "listId" with "." gives "list.Id".
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        final char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }
    /**
     * Handles the built-in FieldNamingPolicy values by string rewriting and any other
     * FieldNamingStrategy through reflection; for these one-word names, most policies give the
     * same key apart from case.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fields, final FieldNamingStrategy fieldNamingPolicy) {
      final Map<String, String> translationMap = new HashMap<>();
      for (final String string : fields) {
        if (fieldNamingPolicy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingPolicy) {
            case UPPER_CAMEL_CASE: {
              translationMap.put(string, upperCaseFirstLetter(string));
              break;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              translationMap.put(string, upperCaseFirstLetter(separateCamelCase(string, " ")));
              break;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              // Lower-casing uses Locale.ENGLISH so the result does not change with the device's
              // default locale.
              translationMap.put(string, separateCamelCase(string, "_").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DASHES: {
              translationMap.put(string, separateCamelCase(string, "-").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DOTS: {
              translationMap.put(string, separateCamelCase(string, ".").toLowerCase(Locale.ENGLISH));
              break;
            }
            // IDENTITY, and any policy value not listed, leaves the name unchanged.
            default: {
              translationMap.put(string, string);
              break;
            }
          }
          continue;
        }
        try {
          // The field is looked up on the generated superclass, where the property fields are
          // declared under these same names.
          final Field f = $AutoValue_CreateCampaignRequest.class.getDeclaredField(string);
          final String newName = fieldNamingPolicy.translateName(f);
          translationMap.put(string, newName);
        } catch (final NoSuchFieldException e) {
          translationMap.put(string, string);
        }
      }
      return translationMap;
    }
  }
}
