/*
 * Converts a response holding a list of merge fields to and from JSON with Gson, and supplies the
 * concrete value class built from the parsed list. The type adapter writes and reads one JSON
 * object whose only recognised key is "merge_fields". The list itself is handled by the adapter
 * Gson supplies for a list of MergeField, which is fetched on first use and then cached. The
 * constructor also builds a map from each Java field name to the JSON name that Gson's naming
 * strategy would give it, using the string helpers at the end.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Passes the list straight to its parent's constructor and adds nothing else.
 */
final class AutoValue_ListMergeFieldsResponse extends $AutoValue_ListMergeFieldsResponse {

    public AutoValue_ListMergeFieldsResponse(List<ListMergeFieldsResponse.MergeField> mergeFields) {
        super(mergeFields);
    }

    /**
     * Holds the Gson it was built with, a lazily filled list adapter cache and the naming map;
     * apart from the cache being filled, none of these change during a read or write.
     */
    @SuppressWarnings("unchecked")
    public static final class GsonTypeAdapter extends TypeAdapter<ListMergeFieldsResponse> {
        private final Gson gson;
        /**
         * Null until the first read or write that needs it; volatile so a value stored by one
         * thread is visible to others.
         */
        private volatile TypeAdapter<List<ListMergeFieldsResponse.MergeField>> list__mergeField_adapter;
        /**
         * Maps each Java field name to its translated JSON name, for example "mergeFields" to
         * "merge_fields" under LOWER_CASE_WITH_UNDERSCORES; filled once in the constructor.
         */
        private final Map<String, String> realFieldNames;
        public GsonTypeAdapter(Gson gson) {
            ArrayList<String> fieldsList = new ArrayList<String>();
            fieldsList.add("mergeFields");
            this.gson = gson;
            // The naming strategy is read here, so the map reflects the Gson configuration this
            // adapter was created with.
            this.realFieldNames = renameFields(fieldsList, gson.fieldNamingStrategy());
        }

        @Override
        public void write(JsonWriter jsonWriter, ListMergeFieldsResponse object) throws IOException {
            // A null response is written as JSON null rather than an empty object, and read turns
            // that back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The key is a fixed string and does not follow the naming strategy, so it always
            // matches the case that read checks.
            jsonWriter.name("merge_fields");
            if (object.mergeFields() == null) {
                jsonWriter.nullValue();
            } else {
                // Copying the volatile cache into a local means the field is read once; on a miss
                // the adapter for the parameterized List<MergeField> type is fetched from Gson and
                // stored for later calls.
                TypeAdapter<List<ListMergeFieldsResponse.MergeField>> list__mergeField_adapter = this.list__mergeField_adapter;
                if (list__mergeField_adapter == null) {
                    this.list__mergeField_adapter = list__mergeField_adapter = (TypeAdapter<List<ListMergeFieldsResponse.MergeField>>) gson.getAdapter(TypeToken.getParameterized(List.class, ListMergeFieldsResponse.MergeField.class));
                }
                list__mergeField_adapter.write(jsonWriter, object.mergeFields());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public ListMergeFieldsResponse read(JsonReader jsonReader) throws IOException {
            // JSON null gives a null response, not one with an empty list.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // The empty list is the result when the key is absent or its value is null, so callers
            // get a non-null list in those cases.
            List<ListMergeFieldsResponse.MergeField> mergeFields = Collections.emptyList();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so the default above stays in place.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "merge_fields": {
                        TypeAdapter<List<ListMergeFieldsResponse.MergeField>> list__mergeField_adapter = this.list__mergeField_adapter;
                        if (list__mergeField_adapter == null) {
                            this.list__mergeField_adapter = list__mergeField_adapter = (TypeAdapter<List<ListMergeFieldsResponse.MergeField>>) gson.getAdapter(TypeToken.getParameterized(List.class, ListMergeFieldsResponse.MergeField.class));
                        }
                        mergeFields = list__mergeField_adapter.read(jsonReader);
                        break;
                    }
                    // Unrecognised keys have their whole value skipped, including nested objects
                    // or arrays, so extra keys do not stop parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_ListMergeFieldsResponse(mergeFields);
        }

        /**
         * Builds the Java-name to JSON-name map. A built-in FieldNamingPolicy is applied with the
         * local helpers. Any other strategy is given the declared field of the parent class, found
         * by reflection, and a name with no such field maps to itself.
         */
        private static Map<String, String> renameFields(ArrayList<String> fieldsList, FieldNamingStrategy fieldNamingPolicy) {
            Map<String, String> renamedFields = new HashMap<>();

            for(String field: fieldsList) {
                if (fieldNamingPolicy instanceof FieldNamingPolicy) {
                    switch((FieldNamingPolicy) fieldNamingPolicy) {
                        // Example: "mergeFields" becomes "MergeFields".
                        case UPPER_CAMEL_CASE: {
                            renamedFields.put(field, upperCaseFirstLetter(field));
                            break;
                        }
                        // Example: "mergeFields" becomes "merge Fields", then "Merge Fields".
                        case UPPER_CAMEL_CASE_WITH_SPACES: {
                            renamedFields.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
                            break;
                        }
                        // Example: "mergeFields" becomes "merge_Fields", then "merge_fields";
                        // Locale.ENGLISH keeps the lowercasing independent of the default locale.
                        case LOWER_CASE_WITH_UNDERSCORES: {
                            renamedFields.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        case LOWER_CASE_WITH_DASHES: {
                            renamedFields.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        case LOWER_CASE_WITH_DOTS: {
                            renamedFields.put(field , separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        // Policies without a case here, such as IDENTITY, leave the name
                        // unchanged.
                        default: {
                            renamedFields.put(field, field);
                            break;
                        }
                    }
                } else {
                    try {
                        renamedFields.put(field, fieldNamingPolicy.translateName($AutoValue_ListMergeFieldsResponse.class.getDeclaredField(field)));
                    } catch (NoSuchFieldException e) {
                        renamedFields.put(field,field);
                    }
                }
            }
            return renamedFields;
        }


        /**
         * Inserts the separator before every uppercase character except one at the very start, so
         * "mergeFields" with "_" gives "merge_Fields" and a leading capital gets no separator.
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
         * Joins the given character with the rest of the string from indexOfSubstring on; when
         * that index is at or past the end, only the character is returned.
         */
        private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
            return (indexOfSubstring < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
        }

        /**
         * Uppercases the first letter and keeps any leading non-letters in front, so "_id" becomes
         * "_Id". The scan stops at the last character even if it is not a letter. A name whose
         * first letter is already uppercase is returned unchanged.
         */
        private static String upperCaseFirstLetter(String name) {
            StringBuilder fieldNameBuilder = new StringBuilder();
            int index = 0;
            char firstCharacter = name.charAt(index);

            int limit = name.length() - 1;
            while (index < limit) {
                if (Character.isLetter(firstCharacter)) {
                    break;
                }
                fieldNameBuilder.append(firstCharacter);
                firstCharacter = name.charAt(++index);
            }
            if (!Character.isUpperCase(firstCharacter)) {
                // The index is moved past the character being replaced, so the rest of the name is
                // appended after its uppercase form.
                String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
                return fieldNameBuilder.append(modifiedTarget).toString();
            } else {
                return name;
            }
        }
    }
}
