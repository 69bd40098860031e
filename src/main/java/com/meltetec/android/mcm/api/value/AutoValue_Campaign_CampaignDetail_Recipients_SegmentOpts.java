/*
 * Maps a recipients' segment options record, a match string and a list of conditions, to and from
 * a JSON object for Gson. Unlike its sibling adapters, both write and read take their JSON keys
 * from a map that the constructor builds once from Gson's naming strategy, so renaming applies the
 * same way in both directions. Adapters for String and for the parameterized list type are fetched
 * from the shared Gson instance on first use and cached in volatile fields. read starts from
 * nulls, fills whichever recognised keys appear, skips the rest, and builds the concrete type.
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete SegmentOpts type built by read; the constructor only hands match and the conditions
 * list to the superclass.
 */
final class AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts extends $AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts {

    public AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts(
            final String match,
            final List<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions> conditions) {
        super(match, conditions);
    }

    /**
     * Gson streaming adapter for SegmentOpts whose keys follow the naming strategy captured at
     * construction.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Campaign_CampaignDetail.Recipients.SegmentOpts> {
        private final Map<String, String> realFieldNames;
        private volatile TypeAdapter<String> string_adapter;
        /**
         * Caches the adapter for List of Conditions; the element type comes from the TypeToken
         * used on first use, not from erasure.
         */
        private volatile TypeAdapter<List<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions>> list__conditions_adapter;
        private final Gson gson;
        public GsonTypeAdapter(Gson gson) {
            ArrayList<String> fieldNames = new ArrayList<String>();
            fieldNames.add("match");
            fieldNames.add("conditions");
            this.gson = gson;
            // Fixes the keys for this adapter's lifetime, e.g. "match" and "conditions" under
            // LOWER_CASE_WITH_UNDERSCORES, or "Match" and "Conditions" under UPPER_CAMEL_CASE.
            this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());

        }

        @Override
        public void write(JsonWriter jsonWriter, Campaign_CampaignDetail.Recipients.SegmentOpts object) throws IOException {
            // A null SegmentOpts is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // The key comes from the translated map; both names always have entries because the
            // constructor maps each one.
            jsonWriter.name(this.realFieldNames.get("match"));
            if (object.match() == null) {
                jsonWriter.nullValue();
            } else {
                // First use fetches the String adapter from Gson and stores it; later writes reuse
                // the stored reference.
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter  == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.match());
            }
            jsonWriter.name(this.realFieldNames.get("conditions"));
            // A null list is written as a JSON null, subject to the writer's serializeNulls
            // setting, while an empty list becomes [].
            if (object.conditions() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions>> list__conditions_adapter = this.list__conditions_adapter;
                if (list__conditions_adapter  == null) {
                    // getAdapter returns a wildcard-typed adapter for a TypeToken, so the cast to
                    // the List adapter is needed; each element is written by Gson's adapter for
                    // Conditions.
                    list__conditions_adapter = (TypeAdapter<List<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions.class));
                    this.list__conditions_adapter = list__conditions_adapter;
                }
                list__conditions_adapter.write(jsonWriter, object.conditions());
            }
            jsonWriter.endObject();
        }

        @Override
        public Campaign_CampaignDetail.Recipients.SegmentOpts read(JsonReader jsonReader) throws IOException {
            // A JSON null for the whole object returns null before beginObject.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Both fields stay null when their keys are absent or carry JSON null.
            String match = null;
            List<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions> conditions = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed and ignored, so they keep the null defaults instead of
                // reaching the adapters.
                if(jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Names are compared with the translated keys, so under UPPER_CAMEL_CASE a JSON
                // "Match" is read while a lowercase "match" falls through and is skipped.
                if (this.realFieldNames.get("match").equals(_name)) {
                    TypeAdapter<String> string_adapter = this.string_adapter;
                    if (string_adapter  == null) {
                        string_adapter = this.gson.getAdapter(String.class);
                        this.string_adapter = string_adapter;
                    }
                    match = string_adapter.read(jsonReader);
                } else if (this.realFieldNames.get("conditions").equals(_name)) {
                    TypeAdapter<List<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions>> list__conditions_adapter = this.list__conditions_adapter;
                    if (list__conditions_adapter  == null) {
                        list__conditions_adapter = (TypeAdapter<List<Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Campaign_CampaignDetail.Recipients.SegmentOpts.Conditions.class));
                        this.list__conditions_adapter = list__conditions_adapter;
                    }
                    // The list is whatever Gson's collection adapter builds from the array; a
                    // repeated key replaces the earlier list.
                    conditions = list__conditions_adapter.read(jsonReader);
                } else {
                    // Unrecognised keys are skipped whole, nested values included, keeping the
                    // reader aligned on the next name.
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Values reach the constructor exactly as read, including nulls for missing keys.
            return new AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts(
                match,
                conditions
            );
        }

        /**
         * Builds the Java name to key map; "match" and "conditions" have no capitals, so every
         * built-in lowercase rule leaves them unchanged and only the UPPER_CAMEL rules alter them.
         */
        private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingPolicy){
            Map<String, String> result = new HashMap<String, String>();
            for (String fieldName : fieldNames) {
                // Built-in policy constants are handled by the switch, and any other strategy goes
                // through translateName.
                if (fieldNamingPolicy instanceof FieldNamingPolicy) {
                    switch((FieldNamingPolicy) fieldNamingPolicy){
                        case UPPER_CAMEL_CASE:
                            result.put(fieldName, upperCaseFirstLetter(fieldName));
                            break;
                        case UPPER_CAMEL_CASE_WITH_SPACES:
                            result.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
                            break;
                        case LOWER_CASE_WITH_UNDERSCORES:
                            result.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
                            break;
                        case LOWER_CASE_WITH_DASHES:
                            result.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
                            break;
                        case LOWER_CASE_WITH_DOTS:
                            result.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
                            break;
                        // Policies without a case here, IDENTITY among them, use the Java name
                        // unchanged.
                        default:
                            result.put(fieldName, fieldName);
                            break;
                    } }
                else {
                    try {
                        // Reflects on the superclass to give translateName a Field; a missing
                        // field falls back to the Java name.
                        result.put(fieldName, fieldNamingPolicy.translateName($AutoValue_Campaign_CampaignDetail_Recipients_SegmentOpts.class.getDeclaredField(fieldName)));
                    } catch (NoSuchFieldException e) {
                        result.put(fieldName, fieldName);
                    }
                }
            } return result;
        }

        /**
         * Adds the separator before every uppercase character after the first output character;
         * "match" has no capitals and comes back as it went in.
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
         * Returns firstCharacter followed by srcString from indexOfSubstring, or only
         * firstCharacter when the index reaches the end; ('M', "match", 1) gives "Match".
         */
        private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
            return (indexOfSubstring < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
        }

        /**
         * Capitalises the first letter after any leading non-letters; a non-empty name is required
         * because charAt(0) is read unconditionally.
         */
        private static String upperCaseFirstLetter(String name) {
            StringBuilder fieldNameBuilder = new StringBuilder();
            int index = 0;
            char firstCharacter = name.charAt(index);
            // The limit of length minus one keeps ++index in range, so a name of only non-letters
            // ends on its last character.
            for (int limit = name.length() - 1; (index < limit) && !Character.isLetter(firstCharacter); firstCharacter = name.charAt(++index)) {
                fieldNameBuilder.append(firstCharacter);
            }
            // Only a non-uppercase first letter triggers the rebuild; "conditions" becomes
            // "Conditions".
            if (!Character.isUpperCase(firstCharacter)) {
                name = fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, index + 1)).toString();
            }
            return name;
        }
    }
}
