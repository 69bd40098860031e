/*
 * Converts CreateSegmentRequest values to and from JSON with Gson. GsonTypeAdapter translates the
 * property names name, emailList and options through the Gson naming strategy once, in its
 * constructor. write and read use the translated keys for name and options and the fixed key
 * static_segment for the list. Adapters for String, List<String> and SegmentOptions are fetched
 * from the same Gson on first use and kept in cached fields that both directions share. read
 * gathers values into locals and constructs one AutoValue_CreateSegmentRequest after the object
 * closes.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value class created by read; the constructor forwards the name, list and options to the
 * superclass as given.
 */
final class AutoValue_CreateSegmentRequest extends $AutoValue_CreateSegmentRequest {

  public AutoValue_CreateSegmentRequest(
      final String name,
      final List<String> emailList,
      final SegmentOptions options) {
    super(name, emailList, options);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CreateSegmentRequest> {
    private final Gson gson;
    /**
     * Each cache starts null and is filled on first use; volatile lets other threads see the
     * stored adapter, and a race only means gson is asked twice.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<String>> list__string_adapter;
    private volatile TypeAdapter<SegmentOptions> segmentOptions_adapter;

    /**
     * Maps each Java property name to its JSON key. read and write call get on "name" and
     * "options", so both must stay in the list below.
     */
    private final Map<java.lang.String, java.lang.String> realFieldNames;

    public GsonTypeAdapter(final Gson gson) {
      // With default Gson naming the keys stay "name" and "options". Under LOWER_CASE_WITH_DASHES,
      // "emailList" maps to "email-list", but write and read still use static_segment for that
      // property.
      this.realFieldNames =
          renameFields(
              new ArrayList<java.lang.String>() {
                {
                  add("name");
                  add("emailList");
                  add("options");
                }
              },
              gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final CreateSegmentRequest object)
        throws IOException {
      // A null request serializes as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }

      jsonWriter.beginObject();
      // Example: with UPPER_CAMEL_CASE the output looks like
      // {"Name":..,"static_segment":[..],"Options":{..}}.
      jsonWriter.name(realFieldNames.get("name"));
      // Null values go through nullValue, so the writer's serializeNulls setting decides whether
      // the key is emitted.
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = gson.getAdapter(String.class);
          this.string_adapter = string_adapter;
        }
        string_adapter.write(jsonWriter, object.name());
      }

      // The list's key never passes through the naming strategy.
      jsonWriter.name("static_segment");
      if (object.emailList() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list_string_adapter_1 = this.list__string_adapter;
        if (list_string_adapter_1 == null) {
          // TypeToken.getParameterized builds the List<String> type at run time so gson picks a
          // collection adapter with String elements. The cast is unchecked because getAdapter
          // returns a wildcard-typed adapter for this token.
          list_string_adapter_1 =
              (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
          this.list__string_adapter = list_string_adapter_1;
        }

        list_string_adapter_1.write(jsonWriter, object.emailList());
      }

      jsonWriter.name(realFieldNames.get("options"));
      if (object.options() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<SegmentOptions> segmentOptions_adapter = this.segmentOptions_adapter;
        if (segmentOptions_adapter == null) {
          segmentOptions_adapter = gson.getAdapter(SegmentOptions.class);
          this.segmentOptions_adapter = segmentOptions_adapter;
        }
        // The JSON shape of the options object is whatever the adapter gson resolves for
        // SegmentOptions produces.
        segmentOptions_adapter.write(jsonWriter, object.options());
      }
      jsonWriter.endObject();
    }

    @Override
    public CreateSegmentRequest read(final JsonReader jsonReader) throws IOException {
      // A JSON null instead of an object reads back as null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }

      jsonReader.beginObject();
      // Properties that are missing or JSON null stay null in the built request.
      String name = null;
      List<String> emailList = null;
      SegmentOptions options = null;
      while (jsonReader.hasNext()) {
        final java.lang.String jsonName = jsonReader.nextName();

        // Consuming the null keeps the reader aligned on the next name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }

        java.lang.String _v = jsonName;

        // Only the fixed list key can be a case label; name and options are compared in default
        // because their keys are known only at run time.
        switch (_v) {
          case "static_segment":
            {
              TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
              if (list__string_adapter == null) {
                list__string_adapter =
                    (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                this.list__string_adapter = list__string_adapter;
              }
              emailList = list__string_adapter.read(jsonReader);
              break;
            }

          default:
            // name is tested before options, and keys matching neither are skipped whole. A
            // repeated key overwrites the earlier value.
            if (realFieldNames.get("name").equals(jsonName)) {
              TypeAdapter<String> string_adapter = this.string_adapter;
              if (string_adapter == null) {
                string_adapter = gson.getAdapter(String.class);
                this.string_adapter = string_adapter;
              }

              name = string_adapter.read(jsonReader);
            } else if (realFieldNames.get("options").equals(jsonName)) {
              TypeAdapter<SegmentOptions> segmentOptions_adapter = this.segmentOptions_adapter;
              if (segmentOptions_adapter == null) {
                segmentOptions_adapter = gson.getAdapter(SegmentOptions.class);
                this.segmentOptions_adapter = segmentOptions_adapter;
              }
              options = segmentOptions_adapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
            break;
        }
      }
      // endObject requires the loop to have consumed every property; the request is then built
      // from whatever was read.
      jsonReader.endObject();
      return new AutoValue_CreateSegmentRequest(name, emailList, options);
    }

    /**
     * FieldNamingPolicy constants are handled by string rules below. Any other strategy gets the
     * superclass's declared field through reflection, and the plain name is the fallback when that
     * field is absent.
     */
    private static Map<java.lang.String, java.lang.String> renameFields(
        final ArrayList<java.lang.String> fields, final FieldNamingStrategy fieldNamingStrategy) {
      final Map<java.lang.String, java.lang.String> realFieldNames = new HashMap<>();
      for (final java.lang.String name : fields) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {

          final FieldNamingPolicy policy = (FieldNamingPolicy) fieldNamingStrategy;
          switch (policy) {
            case UPPER_CAMEL_CASE:
              // "options" becomes "Options".
              realFieldNames.put(name, upperCaseFirstLetter(name));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // "emailList" becomes "email List", then "Email List".
              realFieldNames.put(
                  name, upperCaseFirstLetter(separateCamelCase(name, AUXILIARY_SEPARATOR)));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              // "emailList" becomes "email_List", then "email_list", lowercased with
              // Locale.ENGLISH so the default locale cannot alter letters.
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
              // Policies not listed leave the name unchanged.
              realFieldNames.put(name, name);
          }

        } else {
          try {
            final Field declaredField =
                $AutoValue_CreateSegmentRequest.class.getDeclaredField(name);
            // translateName receives the real Field, so a custom strategy can inspect its
            // annotations or type.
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
     * Example: ("emailList", '.') gives "email.List"; a capital at position 0 gets no separator
     * because the builder is still empty.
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
     * Example: ('O', "options", 1) returns "Options"; an index equal to or past the length returns
     * just "O".
     */
    private static java.lang.String modifyString(char firstChar, java.lang.String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? (firstChar + srcString.substring(indexOfSubstring))
          : String.valueOf(firstChar);
    }

    /**
     * Skips past leading non-letters, copying them, then uppercases the first letter and appends
     * the rest. Trace "name": 'n' is a letter, so the loop breaks with index 0, ++index gives 1,
     * and the result is "N" + "ame" = "Name". An uppercase first letter returns the input as is,
     * and empty input throws from charAt(0).
     */
    private static java.lang.String upperCaseFirstLetter(java.lang.String name) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int i = 0;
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
