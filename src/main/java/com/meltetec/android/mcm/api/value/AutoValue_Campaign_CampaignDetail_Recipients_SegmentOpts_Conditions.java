/*
 * Maps one segment condition, with a condition type, an operator and a field name, to and from a
 * JSON object for Gson. The key for conditionType is the fixed literal condition_type in both
 * write and read. op and field use keys from a map that the constructor builds with Gson's naming
 * strategy. A single String adapter, fetched lazily from the shared Gson instance and kept in a
 * volatile field, handles all three values. read skips nulls and unknown keys and builds the
 * concrete type from whatever it found.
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
 * Concrete Conditions type built by read; the constructor forwards conditionType, op and field to
 * the superclass in that order.
 */
final class AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions extends $AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions {

    public AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions(
            final String conditionType,
            final String op,
            final String field) {
        super(conditionType, op, field);
    }

    /**
     * Gson streaming adapter for one Conditions object; all three of its values are strings.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions> {
        /**
         * Holds translated keys for all three names, though only the "op" and "field" entries are
         * looked up by write and read.
         */
        private final Map<String, String> realFieldNames;
        /**
         * One cached String adapter serves all three values; whichever value is handled first
         * fills it.
         */
        private volatile TypeAdapter<String> string_adapter;

        private final Gson gson;
        public GsonTypeAdapter(Gson gson) {
            ArrayList<String> fieldNames = new ArrayList<String>();
            fieldNames.add("conditionType");
            fieldNames.add("op");
            fieldNames.add("field");
            this.gson = gson;
            // Computes the keys once; under UPPER_CAMEL_CASE "op" becomes "Op" and "field" becomes
            // "Field", while condition_type stays literal.
            this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());

        }

        @Override
        public void write(JsonWriter jsonWriter, Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions object) throws IOException {
            // A null Conditions is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // This key ignores the naming strategy, so UPPER_CAMEL_CASE output reads
            // {"condition_type":…,"Op":…,"Field":…}.
            jsonWriter.name("condition_type");
            if (object.conditionType() == null) {
                // Null strings go through nullValue; the writer's serializeNulls setting decides
                // whether the name appears with null or is dropped.
                jsonWriter.nullValue();
            } else {
                // Copies the volatile slot to a local, fetches from Gson only when it is still
                // null, and stores it for the next value or call.
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter  == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.conditionType());
            }
            // Looked up in the translated map, so this key follows the naming strategy.
            jsonWriter.name(this.realFieldNames.get("op"));
            if (object.op() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter_2 = this.string_adapter;
                if (string_adapter_2  == null) {
                    string_adapter_2 = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter_2;
                }
                string_adapter_2.write(jsonWriter, object.op());
            }
            jsonWriter.name(this.realFieldNames.get("field"));
            if (object.field() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter_3 = this.string_adapter;
                if (string_adapter_3  == null) {
                    string_adapter_3 = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter_3;
                }
                string_adapter_3.write(jsonWriter, object.field());
            }
            jsonWriter.endObject();
        }

        @Override
        public Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions read(JsonReader jsonReader) throws IOException {
            // A JSON null for the whole object returns null without entering it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws on any non-object token, so a string or array where a condition
            // is expected fails here.
            jsonReader.beginObject();
            // Each value stays null when its key is missing or holds JSON null.
            String conditionType = null;
            String op = null;
            String field = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed so the loop moves on to the next name with the default
                // kept.
                if(jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }

                // The literal is compared first, so condition_type is recognised under every
                // naming strategy.
                if ("condition_type".equals(_name)) {
                    TypeAdapter<String> string_adapter = this.string_adapter;
                    if (string_adapter  == null) {
                        string_adapter = this.gson.getAdapter(String.class);
                        this.string_adapter = string_adapter;
                    }
                    conditionType = string_adapter.read(jsonReader);
                } else if (this.realFieldNames.get("op").equals(_name)) {
                    TypeAdapter<String> string_adapter_2 = this.string_adapter;
                    if (string_adapter_2  == null) {
                        string_adapter_2 = this.gson.getAdapter(String.class);
                        this.string_adapter = string_adapter_2;
                    }
                    op = string_adapter_2.read(jsonReader);
                } else if (this.realFieldNames.get("field").equals(_name)) {
                    TypeAdapter<String> string_adapter_3 = this.string_adapter;
                    if (string_adapter_3  == null) {
                        string_adapter_3 = this.gson.getAdapter(String.class);
                        this.string_adapter = string_adapter_3;
                    }
                    field = string_adapter_3.read(jsonReader);
                } else {
                    // Unknown keys, nested values included, are consumed whole by skipValue; a
                    // repeated known key overwrites the earlier value.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Builds the result from the values read, nulls included for anything missing.
            return new AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions(
                conditionType,
                op,
                field
            );
        }

        /**
         * Maps each Java name to its key; UPPER_CAMEL_CASE_WITH_SPACES turns "conditionType" into
         * "condition Type" and then "Condition Type".
         */
        private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingPolicy){
            Map<String, String> result = new HashMap<String, String>();
            for (String fieldName : fieldNames) {
                // Enum policies use the switch; other FieldNamingStrategy implementations go
                // through reflection below.
                if (fieldNamingPolicy instanceof FieldNamingPolicy) {
                    switch((FieldNamingPolicy) fieldNamingPolicy){
                        case UPPER_CAMEL_CASE:
                            result.put(fieldName, upperCaseFirstLetter(fieldName));
                            break;
                        case UPPER_CAMEL_CASE_WITH_SPACES:
                            result.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
                            break;
                        case LOWER_CASE_WITH_UNDERSCORES:
                            // "conditionType" becomes "condition_Type" and then "condition_type";
                            // Locale.ENGLISH keeps lowercasing independent of the device locale.
                            result.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
                            break;
                        case LOWER_CASE_WITH_DASHES:
                            result.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
                            break;
                        case LOWER_CASE_WITH_DOTS:
                            result.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
                            break;
                        // Remaining constants, such as IDENTITY, keep the Java name.
                        default:
                            result.put(fieldName, fieldName);
                            break;
                    } }
                else {
                    try {
                        // translateName receives the superclass's declared field; if the
                        // superclass has none by that name, the Java name is used.
                        result.put(fieldName, fieldNamingPolicy.translateName($AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts_Conditions.class.getDeclaredField(fieldName)));
                    } catch (NoSuchFieldException e) {
                        result.put(fieldName, fieldName);
                    }
                }
            } return result;
        }

        /**
         * "conditionType" with "." gives "condition.Type"; no separator is added before a capital
         * at the very start.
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
         * ('F', "field", 1) gives "Field"; when the index equals the length, only the character is
         * returned.
         */
        private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
            return (indexOfSubstring < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
        }

        /**
         * Finds the first letter past any leading non-letters and uppercases it; an empty name
         * would throw at charAt(0).
         */
        private static String upperCaseFirstLetter(String name) {
            StringBuilder fieldNameBuilder = new StringBuilder();
            int index = 0;
            char firstCharacter = name.charAt(index);
            // Leading non-letters are copied as they are; the loop stops at the last character
            // even if no letter was found.
            for (int limit = name.length() - 1; (index < limit) && !Character.isLetter(firstCharacter); firstCharacter = name.charAt(++index)) {
                fieldNameBuilder.append(firstCharacter);
            }
            // A name whose first letter is already uppercase is returned as passed in; "op"
            // becomes "Op".
            if (!Character.isUpperCase(firstCharacter)) {
                name = fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, index + 1)).toString();
            }
            return name;
        }
    }
}
