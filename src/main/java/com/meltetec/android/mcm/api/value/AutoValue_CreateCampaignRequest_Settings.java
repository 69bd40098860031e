/*
 * Converts CreateCampaignRequest.Settings values to and from JSON objects with Gson. The nested
 * GsonTypeAdapter is built once for a given Gson: its constructor runs renameFields over the five
 * property names with that Gson's naming strategy. write and read then use the fixed keys
 * subject_line, from_name, reply_to and template_id, plus the translated key for title. Both
 * directions fetch the String and Long adapters from the same Gson on first use and share them
 * through two cached fields. read collects values into locals and builds one
 * AutoValue_CreateCampaignRequest_Settings once the object closes.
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
 * Concrete value class that read instantiates; its constructor hands all five values to the
 * superclass unchanged.
 */
final class AutoValue_CreateCampaignRequest_Settings extends $AutoValue_CreateCampaignRequest_Settings {

  public AutoValue_CreateCampaignRequest_Settings(
      final String subjectLine,
      final String title,
      final String fromName,
      final String replyTo,
      final long templateId) {
    super(subjectLine, title, fromName, replyTo, templateId);
  }

  /**
   * Must be constructed with the Gson it serves, because both the translated title key and the
   * delegate adapters come from that instance.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CreateCampaignRequest.Settings> {
    private final Gson gson;
    /**
     * Delegate caches, null until first needed; volatile makes a reference stored by one thread
     * visible to others, so concurrent first use can at most fetch the same adapter from gson more
     * than once.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Long> long__adapter;

    /**
     * Maps each Java property name to its JSON key under the naming strategy. read and write call
     * get("title"), so "title" must stay in the list below, or get returns null and those calls
     * fail with a NullPointerException.
     */
    private final Map<java.lang.String, java.lang.String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      // The anonymous ArrayList subclass uses an instance initializer to add the names in order
      // before renameFields reads them.
      this.realFieldNames =
          renameFields(
              new ArrayList<java.lang.String>() {
                {
                  add("subjectLine");
                  add("title");
                  add("fromName");
                  add("replyTo");
                  add("templateId");
                }
              },
              gson.fieldNamingStrategy());

      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final CreateCampaignRequest.Settings object)
        throws IOException {
      // A null Settings becomes a JSON null literal, not an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }

      // Keys are written in a fixed order, and only title's key follows the naming strategy. With
      // default Gson naming the output is
      // {"subject_line":..,"title":..,"from_name":..,"reply_to":..,"template_id":..}; with
      // UPPER_CAMEL_CASE only the second key changes, to "Title".
      jsonWriter.beginObject();
      jsonWriter.name("subject_line");
      // A null string goes through JsonWriter.nullValue, so whether the key appears at all depends
      // on the writer's serializeNulls setting.
      if (object.subjectLine() == null) {
        jsonWriter.nullValue();
      } else {
        // The cached field is read once into a local so the null check and the write use the same
        // reference; the first call stores the String adapter that all four string properties
        // share.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.subjectLine());
      }

      jsonWriter.name(realFieldNames.get("title"));
      if (object.title() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string1_adapter = this.string_adapter;
        if (string1_adapter == null) {
          string1_adapter = gson.getAdapter(String.class);
          this.string_adapter = string1_adapter;
        }

        string1_adapter.write(jsonWriter, object.title());
      }

      jsonWriter.name("from_name");
      if (object.fromName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string2_adapter = this.string_adapter;
        if (string2_adapter == null) {
          string2_adapter = gson.getAdapter(String.class);
          this.string_adapter = string2_adapter;
        }
        string2_adapter.write(jsonWriter, object.fromName());
      }

      jsonWriter.name("reply_to");
      if (object.replyTo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter3 = this.string_adapter;
        if (string_adapter3 == null) {
          string_adapter3 = gson.getAdapter(String.class);
          this.string_adapter = string_adapter3;
        }
        string_adapter3.write(jsonWriter, object.replyTo());
      }

      // templateId is a primitive long, so it has no null branch and is always written, boxed to
      // Long for the adapter.
      jsonWriter.name("template_id");
      TypeAdapter<Long> long_adapter4 = this.long__adapter;
      if (long_adapter4 == null) {
        long_adapter4 = gson.getAdapter(Long.class);
        this.long__adapter = long_adapter4;
      }
      long_adapter4.write(jsonWriter, object.templateId());

      jsonWriter.endObject();
    }

    @Override
    public CreateCampaignRequest.Settings read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object reads back as a null Settings, mirroring write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();

      // Properties that are absent, or present as JSON null, keep these defaults: null for the
      // strings and 0 for templateId.
      String subjectLine = null;
      java.lang.String title = null;
      java.lang.String fromName = null;
      String replyTo = null;

      long templateId = 0;
      while (jsonReader.hasNext()) {

        final java.lang.String jsonName = jsonReader.nextName();

        // The null token is consumed before continue so the reader is positioned on the next name;
        // the property keeps its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }

        java.lang.String _v = jsonName;

        // Constant keys are matched here; every other key, including title's run-time key, falls
        // to default. With UPPER_CAMEL_CASE, "Title" reaches default and matches, while a plain
        // "title" is skipped.
        switch (_v) {
          case "subject_line":
            {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
              }
              subjectLine = string_adapter.read(jsonReader);
              break;
            }
          case "reply_to":
            {
              TypeAdapter<String> string1_adapter = this.string_adapter;
              if (string1_adapter == null) {
                string1_adapter = gson.getAdapter(String.class);
                this.string_adapter = string1_adapter;
              }
              replyTo = string1_adapter.read(jsonReader);
              break;
            }
          case "from_name":
            {
              TypeAdapter<java.lang.String> string2_adapter = this.string_adapter;
              if (string2_adapter == null) {
                string2_adapter = gson.getAdapter(String.class);
                this.string_adapter = string2_adapter;
              }
              fromName = string2_adapter.read(jsonReader);
              break;
            }
          case "template_id":
            {
              TypeAdapter<Long> long_adapter = this.long__adapter;
              if (long_adapter == null) {
                long_adapter = gson.getAdapter(Long.class);
                this.long__adapter = long_adapter;
              }
              // The Long is unboxed into the primitive; JSON nulls never get here because they
              // were skipped above.
              templateId = long_adapter.read(jsonReader);
              break;
            }

          default:
            // Keys matching nothing are skipped whole with skipValue, nested objects included. A
            // repeated key overwrites the local, so the last non-null value wins.
            if (realFieldNames.get("title").equals(jsonName)) {
              TypeAdapter<String> string3_adapter = this.string_adapter;
              if (string3_adapter == null) {
                string3_adapter = gson.getAdapter(String.class);
                this.string_adapter = string3_adapter;
              }
              title = string3_adapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
            break;
        }
      }
      // endObject confirms the closing brace was reached before the value is built from the
      // collected locals.
      jsonReader.endObject();
      return new AutoValue_CreateCampaignRequest_Settings(
          subjectLine, title, fromName, replyTo, templateId);
    }

    /**
     * A FieldNamingPolicy constant is applied by string rules here instead of through reflection.
     * Any other FieldNamingStrategy receives the real field declared on the superclass, and the
     * plain name is the fallback when no such field exists.
     */
    private static Map<java.lang.String, java.lang.String> renameFields(
        final ArrayList<java.lang.String> fields, final FieldNamingStrategy fieldNamingStrategy) {
      final Map<java.lang.String, java.lang.String> realFieldNames = new HashMap<>();
      for (final java.lang.String name : fields) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {

          final FieldNamingPolicy policy = (FieldNamingPolicy) fieldNamingStrategy;
          switch (policy) {
            case UPPER_CAMEL_CASE:
              // Example: "title" becomes "Title" and "templateId" becomes "TemplateId".
              realFieldNames.put(name, upperCaseFirstLetter(name));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // Example: "replyTo" becomes "reply To", then "Reply To".
              realFieldNames.put(
                  name, upperCaseFirstLetter(separateCamelCase(name, AUXILIARY_SEPARATOR)));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              // Example: "subjectLine" becomes "subject_Line", then "subject_line"; Locale.ENGLISH
              // keeps the lowercasing independent of the device's default locale.
              realFieldNames.put(
                  name, separateCamelCase(name, LOWER_CASE_SEPARATOR).toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(
                  name, separateCamelCase(name, DASH_SEPARATOR).toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(
                  name, separateCamelCase(name, DOT_SEPARATOR).toLowerCase(Locale.ENGLISH));
              break;
            default:
              // Any policy not listed keeps the Java name as the key.
              realFieldNames.put(name, name);
          }

        } else {
          try {
            final Field declaredField =
                $AutoValue_CreateCampaignRequest_Settings.class.getDeclaredField(name);
            // NoSuchFieldException means the superclass declares no field with exactly this name.
            realFieldNames.put(name, fieldNamingStrategy.translateName(declaredField));
          } catch (final NoSuchFieldException e) {
            realFieldNames.put(name, name);
          }
        }
      }
      return realFieldNames;
    }

    private static final char UNDERSCORE = '_';

    private static final char AUXILIARY_SEPARATOR = ' ';
    private static final char DOT_SEPARATOR = '.';
    private static final char DASH_SEPARATOR = '-';
    private static final char LOWER_CASE_SEPARATOR = UNDERSCORE;

    /**
     * Adds separator before each uppercase char, except while nothing has been appended yet, so a
     * leading capital gets none. "fromName" with '-' gives "from-Name", and "aBC" gives "a-B-C".
     */
    private static java.lang.String separateCamelCase(java.lang.String name, char separator) {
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
     * Puts firstChar before the rest of srcString from indexOfSubstring on; when that index is at
     * or past the end, the result is firstChar alone.
     */
    private static java.lang.String modifyString(char firstChar, java.lang.String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? (firstChar + srcString.substring(indexOfSubstring))
          : String.valueOf(firstChar);
    }

    /**
     * Copies leading non-letters unchanged, then uppercases the first letter; an already-uppercase
     * first letter returns name as is. name must be non-empty, since charAt(0) throws otherwise.
     * Trace "_x": '_' is copied, index moves to 1 and firstCharacter to 'x', the loop ends, and
     * modifyString('X', "_x", 2) returns "X", giving "_X".
     */
    private static java.lang.String upperCaseFirstLetter(java.lang.String name) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int i = 0;
      // index tracks firstCharacter's position; i stops the loop one short of the end so
      // charAt(index + 1) stays inside the string.
      for (int length = name.length(); i < length - 1; index++) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(index + 1);
        i++;
      }
      if (!Character.isUpperCase(firstCharacter)) {
        final java.lang.String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }

}
