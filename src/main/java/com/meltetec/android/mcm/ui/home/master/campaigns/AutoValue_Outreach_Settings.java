/*
 * Converts Outreach.Settings values, which hold only a long template id, to and from JSON objects
 * with Gson. The subclass constructor passes that id to its parent, and the nested GsonTypeAdapter
 * writes it under the key template_id and reads it back from the same key, skipping all other
 * keys. The Long delegate adapter is fetched from the shared Gson on first use and cached in a
 * volatile field that write and read share. The adapter's constructor also maps the Java field
 * name to the name Gson's configured naming strategy would give it.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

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
 * Concrete settings type; it declares no fields, so all state sits in the parent.
 */
public final class AutoValue_Outreach_Settings extends $AutoValue_Outreach_Settings {

    public AutoValue_Outreach_Settings(
            long templateId) {
        super(templateId);
    }

    /**
     * Streaming adapter for Outreach.Settings; keeps the Gson it was built with for lazy delegate
     * lookup.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Outreach.Settings> {
        /**
         * Null until write or read first needs it; volatile so an adapter cached by one thread is
         * visible to others.
         */
        public volatile TypeAdapter<Long> long__adapter;
        public final Gson gson;
        /**
         * Holds one entry, templateId mapped to its translated name, e.g. template_id under
         * LOWER_CASE_WITH_UNDERSCORES or template-id under LOWER_CASE_WITH_DASHES.
         */
        public final Map<String, String> realFieldNames;

        public GsonTypeAdapter(Gson gson) {
            ArrayList<String> fieldNames = new ArrayList<String>();
            fieldNames.add("templateId");
            this.gson = gson;
            this.realFieldNames = renameFields(
                    fieldNames,
                    gson.fieldNamingStrategy());
        }

        /**
         * Translates each name by policy: built-in FieldNamingPolicy values go through the string
         * helpers below, and other strategies receive the reflected Field. Trace for templateId
         * under LOWER_CASE_WITH_DOTS: separateCamelCase gives template.Id, then lower-casing gives
         * template.id.
         */
        private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
            Map<String, String> realFieldNames = new HashMap<String, String>();
            for (String fieldName : fieldNames) {
                if (fieldNamingStrategy instanceof FieldNamingPolicy) {
                    switch ((FieldNamingPolicy) fieldNamingStrategy) {
                        case UPPER_CAMEL_CASE:
                            realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
                            break;
                        case UPPER_CAMEL_CASE_WITH_SPACES:
                            realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
                            break;
                        case LOWER_CASE_WITH_UNDERSCORES:
                            realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
                            break;
                        case LOWER_CASE_WITH_DASHES:
                            realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
                            break;
                        case LOWER_CASE_WITH_DOTS:
                            realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
                            break;
                        // Any policy not listed, IDENTITY among them, keeps the Java name.
                        default:
                            realFieldNames.put(fieldName, fieldName);
                            break;
                    }
                } else {
                    try {
                        // Custom strategies need the Field from the parent class that declares it;
                        // if the lookup fails, the plain Java name is used.
                        Field field = $AutoValue_Outreach_Settings.class.getDeclaredField(fieldName);
                        realFieldNames.put(fieldName, fieldNamingStrategy.translateName(field));
                    } catch (NoSuchFieldException e) {
                        realFieldNames.put(fieldName, fieldName);
                    }

                }
            }
            return realFieldNames;
        }

        /**
         * Puts the separator before each capital except a leading one; templateId with a space
         * gives template Id.
         */
        private static String separateCamelCase(String name, String separator) {
            StringBuilder translation = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                char character = name.charAt(i);
                if (Character.isUpperCase(character) && translation.length() != 0) {
                    translation.append(separator);
                }
                translation.append(character);
            }
            return translation.toString();
        }

        /**
         * Appends the rest of the source from indexOfSubstring to the given character; an index at
         * or past the end returns the character alone.
         */
        private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
            return (indexOfSubstring < srcString.length())
                    ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
        }

        /**
         * Capitalises the first letter while keeping any non-letter prefix: templateId becomes
         * TemplateId, and a name starting with a capital is returned as is.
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

            // index is advanced past the letter before slicing, so only the rest of the name
            // follows the upper-cased letter.
            if (!Character.isUpperCase(firstCharacter)) {
                String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
                return fieldNameBuilder.append(modifiedTarget).toString();
            } else {
                return name;
            }
        }

        @Override
        public void write(JsonWriter jsonWriter, Outreach.Settings object) throws IOException {
            // A null settings object is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("template_id");
            // Read the volatile cache once into a local, ask Gson only if it is empty, then store
            // the result for later calls.
            TypeAdapter<Long> longAdapter = this.long__adapter;
            if (longAdapter == null) {
                longAdapter = gson.getAdapter(Long.class);
                this.long__adapter = longAdapter;
            }
            // templateId is a primitive long, so it is boxed and never null.
            longAdapter.write(jsonWriter, object.templateId());
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings({"unchecked", "MissingOverride"})
        public Outreach.Settings read(JsonReader jsonReader) throws IOException {
            // A top-level null token is consumed and yields null settings.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // A missing or null template_id leaves the id at 0, so an empty object reads as
            // templateId 0.
            long defaultTemplateId = 0L;
            String _name = "";
            while (jsonReader.hasNext()) {
                _name = jsonReader.nextName();
                // Null values are consumed so the reader moves on to the next key.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "template_id": {
                        TypeAdapter<Long> longAdapter = this.long__adapter;
                        if (longAdapter == null) {
                            longAdapter = gson.getAdapter(Long.class);
                            this.long__adapter = longAdapter;
                        }
                        defaultTemplateId = longAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped along with their entire value.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }

            jsonReader.endObject();
            return new AutoValue_Outreach_Settings(
                    defaultTemplateId);
        }
    }
}
