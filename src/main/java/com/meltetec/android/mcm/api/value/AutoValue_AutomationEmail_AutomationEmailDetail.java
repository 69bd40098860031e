/*
 * Converts the automation email detail value to and from a JSON object with Gson. The nested
 * adapter writes every property in a fixed order. It reads keys in any order into locals that
 * start at null, 0 or false, then builds one instance through the constructor. Five properties use
 * fixed snake_case keys. The other five use keys computed once in the adapter's constructor from
 * the Gson field naming strategy and kept in a map. Adapters for each property type are fetched
 * from the Gson instance on first use and cached in fields shared by later calls.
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

import org.joda.time.DateTime;

/**
 * Concrete type that the adapter builds. The constructor passes all ten values to the superclass
 * in declaration order, so read must supply them in that same order.
 */
final class AutoValue_AutomationEmail_AutomationEmailDetail extends $AutoValue_AutomationEmail_AutomationEmailDetail {

  public AutoValue_AutomationEmail_AutomationEmailDetail(
      final java.lang.String id,
      final int webId,
      final java.lang.String status,
      final ContentType contentType,
      final DateTime createTime,
      final AutomationEmail_AutomationEmailDetail.Delay delay,
      final AutomationEmail_AutomationEmailDetail.Settings settings,
      final AutomationEmail_AutomationEmailDetail.Recipients recipients,
      final boolean needsBlockRefresh,
      final boolean hasLogoMergeTag) {
    super(id, webId, status, contentType, createTime, delay, settings, recipients, needsBlockRefresh, hasLogoMergeTag);
  }

  /**
   * Gson uses this for the abstract detail type. It needs the Gson instance to look up adapters
   * for the nested Delay, Settings and Recipients types.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AutomationEmail_AutomationEmailDetail> {

    private final Gson gson;
    /**
     * Caches filled on first use. Volatile makes a filled value visible to other threads. If two
     * threads race to fill one cache, each fetches an adapter for the same type and either result
     * works.
     */
    private volatile TypeAdapter<java.lang.String> stringAdapter;
    private volatile TypeAdapter<java.lang.Integer> integerAdapter;
    private volatile TypeAdapter<java.lang.Boolean> booleanAdapter;
    private volatile TypeAdapter<ContentType> contentTypeAdapter;
    private volatile TypeAdapter<org.joda.time.DateTime> dateTimeAdapter;
    private volatile TypeAdapter<AutomationEmail_AutomationEmailDetail.Delay> delayAdapter;
    private volatile TypeAdapter<AutomationEmail_AutomationEmailDetail.Settings> settingsAdapter;
    private volatile TypeAdapter<AutomationEmail_AutomationEmailDetail.Recipients> recipientsAdapter;
    /**
     * Maps each property name to its JSON key under the naming strategy. It is filled once in the
     * constructor and only read afterwards, so read and write may look up any of the ten names.
     */
    private final Map<java.lang.String, java.lang.String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      final ArrayList<java.lang.String> fieldsNames = new ArrayList<java.lang.String>();
      fieldsNames.add("id");
      fieldsNames.add("webId");
      fieldsNames.add("status");
      fieldsNames.add("contentType");
      fieldsNames.add("createTime");
      fieldsNames.add("delay");
      fieldsNames.add("settings");
      fieldsNames.add("recipients");
      fieldsNames.add("needsBlockRefresh");
      fieldsNames.add("hasLogoMergeTag");
      // The naming strategy is applied once per adapter rather than on every call.
      // UPPER_CAMEL_CASE turns "id" and "status" into "Id" and "Status", while
      // LOWER_CASE_WITH_UNDERSCORES leaves both unchanged.
      realFieldNames = renameFields(fieldsNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AutomationEmail_AutomationEmailDetail object) throws IOException {
      // A null detail becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys for id, status, delay, settings and recipients depend on the naming strategy. The
      // other five keys are fixed snake_case whatever the strategy.
      jsonWriter.name(realFieldNames.get("id"));
      // Null references are written as explicit JSON nulls, so every key appears in the output.
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the field to a local means the null check and the use see the same value, even
        // if another thread fills the cache in between.
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      // webId is a primitive int, so there is no null check. It is boxed and written as a number,
      // 0 included.
      jsonWriter.name("web_id");
      TypeAdapter<java.lang.Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        integerAdapter = this.integerAdapter = gson.getAdapter(java.lang.Integer.class);
      }
      integerAdapter.write(jsonWriter, object.webId());
      jsonWriter.name(realFieldNames.get("status"));
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(java.lang.String.class);
        }
        stringAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name("content_type");
      if (object.contentType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ContentType> contentTypeAdapter = this.contentTypeAdapter;
        if (contentTypeAdapter == null) {
          contentTypeAdapter = this.contentTypeAdapter = gson.getAdapter(ContentType.class);
        }
        contentTypeAdapter.write(jsonWriter, object.contentType());
      }
      jsonWriter.name("create_time");
      if (object.createTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
        if (dateTimeAdapter == null) {
          dateTimeAdapter = this.dateTimeAdapter = gson.getAdapter(org.joda.time.DateTime.class);
        }
        dateTimeAdapter.write(jsonWriter, object.createTime());
      }
      jsonWriter.name(realFieldNames.get("delay"));
      if (object.delay() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AutomationEmail_AutomationEmailDetail.Delay> delayAdapter = this.delayAdapter;
        if (delayAdapter == null) {
          delayAdapter = this.delayAdapter = gson.getAdapter(AutomationEmail_AutomationEmailDetail.Delay.class);
        }
        delayAdapter.write(jsonWriter, object.delay());
      }
      jsonWriter.name(realFieldNames.get("settings"));
      if (object.settings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AutomationEmail_AutomationEmailDetail.Settings> settingsAdapter = this.settingsAdapter;
        if (settingsAdapter == null) {
          settingsAdapter = this.settingsAdapter = gson.getAdapter(AutomationEmail_AutomationEmailDetail.Settings.class);
        }
        settingsAdapter.write(jsonWriter, object.settings());
      }
      jsonWriter.name(realFieldNames.get("recipients"));
      if (object.recipients() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AutomationEmail_AutomationEmailDetail.Recipients> recipientsAdapter = this.recipientsAdapter;
        if (recipientsAdapter == null) {
          recipientsAdapter = this.recipientsAdapter = gson.getAdapter(AutomationEmail_AutomationEmailDetail.Recipients.class);
        }
        recipientsAdapter.write(jsonWriter, object.recipients());
      }
      // Both boolean keys share the one Boolean adapter cache.
      jsonWriter.name("needs_block_refresh");
      TypeAdapter<java.lang.Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = this.booleanAdapter = gson.getAdapter(java.lang.Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.needsBlockRefresh());
      jsonWriter.name("has_logo_merge_tag");
      TypeAdapter<java.lang.Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        booleanAdapter1 = this.booleanAdapter = gson.getAdapter(java.lang.Boolean.class);
      }
      booleanAdapter1.write(jsonWriter, object.hasLogoMergeTag());
      jsonWriter.endObject();
    }

    @Override
    public AutomationEmail_AutomationEmailDetail read(final JsonReader jsonReader) throws IOException {
      // A JSON null reads back as a null detail, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      // These defaults stay in place for keys that are absent or null: references stay null, webId
      // stays 0 and both flags stay false.
      java.lang.String id = null;
      int webId = 0;
      java.lang.String status = null;
      ContentType contentType = null;
      DateTime createTime = null;
      AutomationEmail_AutomationEmailDetail.Delay delay = null;
      AutomationEmail_AutomationEmailDetail.Settings settings = null;
      AutomationEmail_AutomationEmailDetail.Recipients recipients = null;
      boolean needsBlockRefresh = false;
      boolean hasLogoMergeTag = false;

      while (jsonReader.hasNext()) {
        final java.lang.String _name = jsonReader.nextName();
        // Null values are consumed and skipped. This also keeps the unboxing of the Integer and
        // Boolean results below from meeting a null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed keys are tried first, and a match continues the loop. Any other key falls through
        // to the strategy-dependent checks. A repeated key overwrites the earlier value.
        switch (_name) {
          case "web_id": {
            TypeAdapter<java.lang.Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              integerAdapter = this.integerAdapter = gson.getAdapter(java.lang.Integer.class);
            }
            webId = integerAdapter.read(jsonReader);
            continue;
          }
          case "create_time": {
            TypeAdapter<org.joda.time.DateTime> dateTimeAdapter = this.dateTimeAdapter;
            if (dateTimeAdapter == null) {
              dateTimeAdapter = this.dateTimeAdapter = gson.getAdapter(org.joda.time.DateTime.class);
            }
            createTime = dateTimeAdapter.read(jsonReader);
            continue;
          }
          case "content_type": {
            TypeAdapter<ContentType> contentTypeAdapter = this.contentTypeAdapter;
            if (contentTypeAdapter == null) {
              contentTypeAdapter = this.contentTypeAdapter = gson.getAdapter(ContentType.class);
            }
            contentType = contentTypeAdapter.read(jsonReader);
            continue;
          }
          case "needs_block_refresh": {
            TypeAdapter<java.lang.Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = this.booleanAdapter = gson.getAdapter(java.lang.Boolean.class);
            }
            needsBlockRefresh = booleanAdapter.read(jsonReader);
            continue;
          }
          case "has_logo_merge_tag": {
            TypeAdapter<java.lang.Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = this.booleanAdapter = gson.getAdapter(java.lang.Boolean.class);
            }
            hasLogoMergeTag = booleanAdapter.read(jsonReader);
            continue;
          }
        }

        // Strategy-dependent keys are matched against the names computed in the constructor. The
        // map holds every property, so get never returns null here.
        if (this.realFieldNames.get("id").equals(_name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = this.stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          id = stringAdapter.read(jsonReader);
          continue;
        } else if (this.realFieldNames.get("status").equals(_name)) {
          TypeAdapter<java.lang.String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = this.stringAdapter = gson.getAdapter(java.lang.String.class);
          }
          status = stringAdapter.read(jsonReader);
          continue;
        } else if (this.realFieldNames.get("delay").equals(_name)) {
          TypeAdapter<AutomationEmail_AutomationEmailDetail.Delay> delayAdapter = this.delayAdapter;
          if (delayAdapter == null) {
            delayAdapter = this.delayAdapter = gson.getAdapter(AutomationEmail_AutomationEmailDetail.Delay.class);
          }
          delay = delayAdapter.read(jsonReader);
          continue;
        } else if (this.realFieldNames.get("settings").equals(_name)) {
          TypeAdapter<AutomationEmail_AutomationEmailDetail.Settings> settingsAdapter = this.settingsAdapter;
          if (settingsAdapter == null) {
            settingsAdapter = this.settingsAdapter = gson.getAdapter(AutomationEmail_AutomationEmailDetail.Settings.class);
          }
          settings = settingsAdapter.read(jsonReader);
          continue;
        } else if (this.realFieldNames.get("recipients").equals(_name)) {
          TypeAdapter<AutomationEmail_AutomationEmailDetail.Recipients> recipientsAdapter = this.recipientsAdapter;
          if (recipientsAdapter == null) {
            recipientsAdapter = this.recipientsAdapter = gson.getAdapter(AutomationEmail_AutomationEmailDetail.Recipients.class);
          }
          recipients = recipientsAdapter.read(jsonReader);
          continue;
        }

        // An unrecognised key is skipped together with its whole value, nested objects and arrays
        // included, so extra fields do not stop parsing.
        jsonReader.skipValue();
      }
      jsonReader.endObject();

      // Arguments follow the constructor's order. Swapping the two booleans or two of the strings
      // would still compile but would mix up the values.
      return new AutoValue_AutomationEmail_AutomationEmailDetail(
          id,
          webId,
          status,
          contentType,
          createTime,
          delay,
          settings,
          recipients,
          needsBlockRefresh,
          hasLogoMergeTag
      );
    }

    // Maps each property name to the JSON name the given naming strategy produces for it.
    private static Map<java.lang.String, java.lang.String> renameFields(final ArrayList<java.lang.String> fieldsNames, final FieldNamingStrategy fieldNamingStrategy) {
      // FieldNamingPolicy constants are handled by the rules written below. Any other strategy is
      // given the matching declared field of the superclass through reflection. For example,
      // LOWER_CASE_WITH_DASHES turns "hasLogoMergeTag" into "has-logo-merge-tag".
      final Map<java.lang.String, java.lang.String> renamed = new HashMap<java.lang.String, java.lang.String>();
      for (java.lang.String fieldName : fieldsNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case UPPER_CAMEL_CASE: {
              renamed.put(fieldName, upperCaseFirstLetter(fieldName));
              continue;
            }
            // "hasLogoMergeTag" first becomes "has Logo Merge Tag", then "Has Logo Merge Tag".
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              renamed.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              renamed.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DASHES: {
              renamed.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DOTS: {
              renamed.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              continue;
            }
            // Other policies, IDENTITY among them, keep the property name unchanged.
            default: {
              renamed.put(fieldName, fieldName);
              continue;
            }
          }
        }
        // This is reached only for strategies that are not a FieldNamingPolicy, because every case
        // above continues the loop.
        try {
          renamed.put(fieldName,
              fieldNamingStrategy.translateName($AutoValue_AutomationEmail_AutomationEmailDetail.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          // A property with no declared field of that name in the superclass keeps its own name as
          // the key.
          renamed.put(fieldName, fieldName);
        }
      }
      return renamed;
    }

    /**
     * Inserts the separator before each upper-case letter except at the very start. "createTime"
     * with "_" gives "create_Time", which the caller then lower-cases to "create_time".
     */
    private static java.lang.String separateCamelCase(final java.lang.String name, final java.lang.String separator) {
      final StringBuilder translation = new StringBuilder();
      final int length = name.length();
      for (int index = 0; index < length; index++) {
        final char character = name.charAt(index);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns firstCharacter followed by srcString from indexOfSubstring on. When the index is at
     * or past the end, only the character is returned: ('X', "x", 1) gives "X".
     */
    private static java.lang.String modifyString(final char firstCharacter, final java.lang.String srcString, final int indexOfSubstring) {
      if (indexOfSubstring < srcString.length()) {
        return firstCharacter + srcString.substring(indexOfSubstring);
      }
      return String.valueOf(firstCharacter);
    }

    // Upper-cases the first letter, keeping any leading non-letter characters.
    private static java.lang.String upperCaseFirstLetter(java.lang.String name) {
      // Leading non-letters are copied into the builder until a letter or the last character is
      // reached. For "_id", the builder holds "_", firstCharacter is 'i' and index is 1.
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(0);
      final int length = name.length();
      for (; index < length - 1 && !Character.isLetter(firstCharacter); index++, firstCharacter = name.charAt(index)) {
        fieldNameBuilder.append(firstCharacter);
      }
      // A name whose first letter is already upper-case is returned untouched. Otherwise index
      // moves past the letter, so "_id" gives "_" + 'I' + "d" = "_Id", and "id" gives "Id".
      if (!Character.isUpperCase(firstCharacter)) {
        final char upperCased = Character.toUpperCase(firstCharacter);
        index++;
        name = fieldNameBuilder.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }
  }

}
