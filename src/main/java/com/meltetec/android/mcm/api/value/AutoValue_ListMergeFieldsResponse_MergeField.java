/*
 * Converts one merge field description to and from JSON with Gson, and supplies the concrete value
 * class built from the parsed values. Write emits every property in a fixed order. The keys
 * "merge_id", "default_value" and "help_text" are fixed strings, while tag, name, type, required
 * and options use the names Gson's naming strategy gives them, computed once in the constructor.
 * Read accepts the same keys in any order and falls back to defaults for absent or null ones. Each
 * property type's adapter is fetched from Gson on first use and cached in a volatile field, and
 * the string adapter is shared by four properties.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Passes all eight values unchanged to the parent constructor and adds nothing else.
 */
final class AutoValue_ListMergeFieldsResponse_MergeField extends $AutoValue_ListMergeFieldsResponse_MergeField {

    public AutoValue_ListMergeFieldsResponse_MergeField(String id, String tag, String name, MergeFieldType type, boolean required, Object defaultValue, ListMergeFieldsResponse.MergeField.Options options, String helpText) {
        super(id, tag, name, type, required, defaultValue, options, helpText);
    }

    /**
     * Besides the Gson and the naming map set in the constructor, its only state is the five
     * adapter caches, each filled the first time its type is needed.
     */
    @SuppressWarnings("unchecked")
    public static final class GsonTypeAdapter extends TypeAdapter<ListMergeFieldsResponse.MergeField> {
        private final Gson gson;
        /**
         * Serves the primitive required property; the value is boxed on write and unboxed on read.
         */
        private volatile TypeAdapter<Boolean> boolean__adapter;
        private volatile TypeAdapter<MergeFieldType> mergeFieldType_adapter;
        /**
         * Serves defaultValue, whose JSON can be any kind of value; the Object adapter decides the
         * Java type when reading.
         */
        private volatile TypeAdapter<Object> object_adapter;
        private volatile TypeAdapter<ListMergeFieldsResponse.MergeField.Options> options_adapter;
        private volatile TypeAdapter<String> string_adapter;
        /**
         * Its "tag", "name", "type", "required" and "options" entries drive both write and read,
         * so read only recognises those keys when it uses the same naming strategy the writer
         * used.
         */
        private final Map<String, String> realFieldNames;
        public GsonTypeAdapter(Gson gson) {
            // The list must hold every name later looked up in realFieldNames, because a missing
            // entry would make get return null and read's equals calls throw.
            ArrayList<String> fieldsList = new ArrayList<String>();
            fieldsList.add("id");
            fieldsList.add("tag");
            fieldsList.add("name");
            fieldsList.add("type");
            fieldsList.add("required");
            fieldsList.add("defaultValue");
            fieldsList.add("options");
            fieldsList.add("helpText");
            this.gson = gson;
            this.realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
        }

        @Override
        public void write(JsonWriter jsonWriter, ListMergeFieldsResponse.MergeField object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Fixed key, so id is written as "merge_id" under any naming strategy, matching the
            // case read checks first.
            jsonWriter.name("merge_id");
            if (object.id() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.id());
            }
            // Under IDENTITY this key is "tag"; under UPPER_CAMEL_CASE it is "Tag".
            jsonWriter.name(realFieldNames.get("tag"));
            if (object.tag() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.tag());
            }
            jsonWriter.name(realFieldNames.get("name"));
            if (object.name() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.name());
            }
            // The type is written through Gson's adapter for MergeFieldType, so its JSON form is
            // whatever that adapter produces.
            jsonWriter.name(realFieldNames.get("type"));
            if (object.type() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<MergeFieldType> mergeFieldType_adapter = this.mergeFieldType_adapter;
                if (mergeFieldType_adapter == null) {
                    this.mergeFieldType_adapter = mergeFieldType_adapter = gson.getAdapter(MergeFieldType.class);
                }
                mergeFieldType_adapter.write(jsonWriter, object.type());
            }
            // There is no null branch because the primitive cannot be null, so the key is always
            // written with true or false.
            jsonWriter.name(realFieldNames.get("required"));
            TypeAdapter<Boolean> boolean_adapter = this.boolean__adapter;
            if (boolean_adapter == null) {
                this.boolean__adapter = boolean_adapter = gson.getAdapter(Boolean.class);
            }
            boolean_adapter.write(jsonWriter, object.required());
            // A null defaultValue is written as JSON null, which read skips, so after a round trip
            // it comes back as an empty list.
            jsonWriter.name("default_value");
            if (object.defaultValue() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Object> object_adapter = this.object_adapter;
                if (object_adapter == null) {
                    this.object_adapter = object_adapter = gson.getAdapter(Object.class);
                }
                object_adapter.write(jsonWriter, object.defaultValue());
            }
            jsonWriter.name(realFieldNames.get("options"));
            if (object.options() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ListMergeFieldsResponse.MergeField.Options> options_adapter = this.options_adapter;
                if (options_adapter == null) {
                    this.options_adapter = options_adapter = gson.getAdapter(ListMergeFieldsResponse.MergeField.Options.class);
                }
                options_adapter.write(jsonWriter, object.options());
            }
            jsonWriter.name("help_text");
            if (object.helpText() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    this.string_adapter = string_adapter = gson.getAdapter(String.class);
                }
                string_adapter.write(jsonWriter, object.helpText());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public ListMergeFieldsResponse.MergeField read(JsonReader jsonReader) throws IOException {
            // JSON null gives a null field object, not one filled with defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // These defaults survive when a key is missing or its value is null: null for the
            // reference properties and false for required.
            String id = null;
            String tag = null;
            String name = null;
            MergeFieldType type = null;
            boolean required = false;
            // defaultValue starts as an empty list rather than null, so a missing or null
            // "default_value" yields an empty list in the built object.
            Object defaultValue = Collections.emptyList();
            ListMergeFieldsResponse.MergeField.Options options = null;
            String helpText = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping nulls here keeps the defaults above in place, and it applies to every
                // key, whether fixed or translated.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The switch matches the fixed keys first; the remaining properties have
                // strategy-dependent names and are compared one by one in the default branch.
                switch (_name) {
                    case "merge_id": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = gson.getAdapter(String.class);
                        }
                        id = string_adapter.read(jsonReader);
                        break;
                    }
                    case "help_text": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter == null) {
                            this.string_adapter = string_adapter = gson.getAdapter(String.class);
                        }
                        helpText = string_adapter.read(jsonReader);
                        break;
                    }
                    case "default_value": {
                        TypeAdapter<Object> object_adapter = this.object_adapter;
                        if (object_adapter == null) {
                            this.object_adapter = object_adapter = gson.getAdapter(Object.class);
                        }
                        // defaultValue becomes whatever Java object Gson's Object adapter builds
                        // for the JSON value, such as a list for a JSON array.
                        defaultValue = object_adapter.read(jsonReader);
                        break;
                    }
                    // The comparisons are exact and case-sensitive, so under UPPER_CAMEL_CASE a
                    // key "tag" is skipped while "Tag" is read.
                    default: {
                        if (realFieldNames.get("tag").equals(_name)) {
                            TypeAdapter<String> string_adapter = this.string_adapter;
                            if (string_adapter == null) {
                                this.string_adapter = string_adapter = gson.getAdapter(String.class);
                            }
                            tag = string_adapter.read(jsonReader);
                        } else if (realFieldNames.get("name").equals(_name)) {
                            TypeAdapter<String> string_adapter = this.string_adapter;
                            if (string_adapter == null) {
                                this.string_adapter = string_adapter = gson.getAdapter(String.class);
                            }
                            name = string_adapter.read(jsonReader);
                        } else if (realFieldNames.get("type").equals(_name)) {
                            TypeAdapter<MergeFieldType> mergeFieldType_adapter = this.mergeFieldType_adapter;
                            if (mergeFieldType_adapter == null) {
                                this.mergeFieldType_adapter = mergeFieldType_adapter = gson.getAdapter(MergeFieldType.class);
                            }
                            type = mergeFieldType_adapter.read(jsonReader);
                        } else if (realFieldNames.get("required").equals(_name)) {
                            TypeAdapter<Boolean> boolean_adapter = this.boolean__adapter;
                            if (boolean_adapter == null) {
                                this.boolean__adapter = boolean_adapter = gson.getAdapter(Boolean.class);
                            }
                            // Nulls were skipped above, so the adapter is not handed a JSON null
                            // here, and its result is unboxed into the primitive.
                            required = boolean_adapter.read(jsonReader);
                        } else if (realFieldNames.get("options").equals(_name)) {
                            TypeAdapter<ListMergeFieldsResponse.MergeField.Options> options_adapter = this.options_adapter;
                            if (options_adapter == null) {
                                this.options_adapter = options_adapter = gson.getAdapter(ListMergeFieldsResponse.MergeField.Options.class);
                            }
                            options = options_adapter.read(jsonReader);
                        } else {
                            // Any other key, including one produced by a different naming
                            // strategy, has its whole value skipped.
                            jsonReader.skipValue();
                        }
                    }
                }
            }
            jsonReader.endObject();
            // All eight values are passed by position, in the order the constructor declares them.
            return new AutoValue_ListMergeFieldsResponse_MergeField(id, tag, name, type, required, defaultValue, options, helpText);
        }

        /**
         * Works like the list response's translation, except that a strategy other than the
         * built-in ones is given the declared fields of this class's parent. Example: under
         * LOWER_CASE_WITH_UNDERSCORES, "defaultValue" becomes "default_value" and "helpText"
         * becomes "help_text".
         */
        private static Map<String, String> renameFields(ArrayList<String> fieldsList, FieldNamingStrategy fieldNamingPolicy) {
            Map<String, String> renamedFields = new HashMap<>();

            for(String field: fieldsList) {
                if (fieldNamingPolicy instanceof FieldNamingPolicy) {
                    switch((FieldNamingPolicy) fieldNamingPolicy) {
                        // Example: "required" becomes "Required" and "defaultValue" becomes
                        // "DefaultValue".
                        case UPPER_CAMEL_CASE: {
                            renamedFields.put(field, upperCaseFirstLetter(field));
                            break;
                        }
                        // Example: "helpText" becomes "help Text", then "Help Text".
                        case UPPER_CAMEL_CASE_WITH_SPACES: {
                            renamedFields.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
                            break;
                        }
                        case LOWER_CASE_WITH_UNDERSCORES: {
                            renamedFields.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        // Example: "defaultValue" becomes "default-Value", then "default-value".
                        case LOWER_CASE_WITH_DASHES: {
                            renamedFields.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        // Example: "helpText" becomes "help.Text", then "help.text".
                        case LOWER_CASE_WITH_DOTS: {
                            renamedFields.put(field , separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        default: {
                            renamedFields.put(field, field);
                            break;
                        }
                    }
                } else {
                    // A custom strategy receives the parent's Field object for the name; if the
                    // parent declares no field by that name, the Java name is kept.
                    try {
                        renamedFields.put(field, fieldNamingPolicy.translateName($AutoValue_ListMergeFieldsResponse_MergeField.class.getDeclaredField(field)));
                    } catch (NoSuchFieldException e) {
                        renamedFields.put(field,field);
                    }
                }
            }
            return renamedFields;
        }


        /**
         * Example with ".": "defaultValue" gives "default.Value"; lowercasing is left to the
         * caller.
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

        /**
         * Example: ('T', "tag", 1) gives "Tag", while ('X', "x", 1) gives "X" because index 1 is
         * past the end.
         */
        private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
            return (indexOfSubstring < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
        }

        /**
         * Copies leading non-letters through and uppercases the first letter found. For example,
         * "a" becomes "A", and "Type" is returned as it is.
         */
        private static String upperCaseFirstLetter(String name) {
            StringBuilder fieldNameBuilder = new StringBuilder();
            int index = 0;
            char firstCharacter = name.charAt(index);

            int limit = name.length() - 1;
            // The loop stops one short of the end, so charAt never runs past the string and the
            // last character is examined even when no earlier letter was found.
            while (index < limit) {
                if (Character.isLetter(firstCharacter)) {
                    break;
                }
                fieldNameBuilder.append(firstCharacter);
                firstCharacter = name.charAt(++index);
            }
            // Returning name unchanged is correct here because the skipped prefix plus the already
            // uppercase letter equals the original.
            if (!Character.isUpperCase(firstCharacter)) {
                String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
                return fieldNameBuilder.append(modifiedTarget).toString();
            } else {
                return name;
            }
        }
    }
}
