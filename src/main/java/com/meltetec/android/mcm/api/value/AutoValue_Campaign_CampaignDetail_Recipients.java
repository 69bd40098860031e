/*
 * Maps a campaign recipients record (list id, active flag, list name, recipient count, segment
 * options) to and from a JSON object with Gson's streaming API. Gson calls the nested adapter's
 * write and read. Each delegates to per-type adapters that it fetches from the shared Gson
 * instance on first use and keeps in volatile fields for later calls. write emits the keys
 * list_id, list_is_active, list_name, recipient_count and segment_opts in that fixed order. read
 * accepts the same literal keys in any order and builds the concrete type. The constructor builds
 * a map of Java names to keys translated by Gson's naming strategy, but write and read here never
 * consult it, so the naming strategy does not change this object's JSON.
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
 * Concrete Recipients type that read returns; its constructor only forwards the five values, in
 * order, to the superclass.
 */
final class AutoValue_Campaign_CampaignDetail_Recipients extends $AutoValue_Campaign_CampaignDetail_Recipients {

    public AutoValue_Campaign_CampaignDetail_Recipients(
            final String listId,
            final boolean listIsActive,
            final String listName,
            final int recipientCount,
            final Campaign_CampaignDetail.Recipients.SegmentOpts segmentOpts) {
        super(listId, listIsActive, listName, recipientCount, segmentOpts);
    }

    /**
     * Gson streaming adapter for Recipients; it holds no per-call state, so one instance can serve
     * many reads and writes.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Campaign_CampaignDetail.Recipients> {
        /**
         * Java field name to JSON key, computed once in the constructor from the Gson instance's
         * naming strategy, e.g. "listIsActive" to "list_is_active" under
         * LOWER_CASE_WITH_UNDERSCORES.
         */
        private final Map<String, String> realFieldNames;
        /**
         * Adapter slots start null and are filled on first use; volatile lets a slot filled by one
         * thread be seen by others, and two threads racing only fetch the same type twice, the
         * last store winning.
         */
        private volatile TypeAdapter<String> string_adapter;
        private volatile TypeAdapter<Boolean> boolean__adapter;
        private volatile TypeAdapter<Integer> int__adapter;
        private volatile TypeAdapter<Campaign_CampaignDetail.Recipients.SegmentOpts> segmentOpts_adapter;
        private final Gson gson;
        public GsonTypeAdapter(Gson gson) {
            ArrayList<String> fieldNames = new ArrayList<String>();
            fieldNames.add("listId");
            fieldNames.add("listIsActive");
            fieldNames.add("listName");
            fieldNames.add("recipientCount");
            fieldNames.add("segmentOpts");
            this.gson = gson;
            // Both names are fed through the naming strategy here, so a custom strategy's
            // translateName runs once per field at construction time.
            this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());

        }

        @Override
        public void write(JsonWriter jsonWriter, Campaign_CampaignDetail.Recipients object) throws IOException {
            // A null Recipients becomes a JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("list_id");
            // A null string is written through nullValue; the writer's serializeNulls setting
            // decides whether the "list_id": null pair appears at all.
            if (object.listId() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile field is read once into a local so the null check and the call use
                // the same reference; listName below shares this slot, so whichever string is
                // written first fills it.
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter  == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, object.listId());
            }
            jsonWriter.name("list_is_active");
            // The flag and the count are primitives, so they are boxed and always written, even
            // when false or 0.
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter  == null) {
                boolean__adapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = boolean__adapter;
            }
            boolean__adapter.write(jsonWriter, object.listIsActive());
            jsonWriter.name("list_name");
            if (object.listName() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> string_adapter_2 = this.string_adapter;
                if (string_adapter_2  == null) {
                    string_adapter_2 = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter_2;
                }
                string_adapter_2.write(jsonWriter, object.listName());
            }
            jsonWriter.name("recipient_count");
            TypeAdapter<Integer> int__adapter = this.int__adapter;
            if (int__adapter  == null) {
                int__adapter = this.gson.getAdapter(Integer.class);
                this.int__adapter = int__adapter;
            }
            int__adapter.write(jsonWriter, object.recipientCount());
            // The nested object goes through whatever adapter Gson has registered for SegmentOpts.
            jsonWriter.name("segment_opts");
            if (object.segmentOpts() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<Campaign_CampaignDetail.Recipients.SegmentOpts> segmentOpts_adapter = this.segmentOpts_adapter;
                if (segmentOpts_adapter  == null) {
                    segmentOpts_adapter = this.gson.getAdapter(Campaign_CampaignDetail.Recipients.SegmentOpts.class);
                    this.segmentOpts_adapter = segmentOpts_adapter;
                }
                segmentOpts_adapter.write(jsonWriter, object.segmentOpts());
            }
            jsonWriter.endObject();
        }

        @Override
        public Campaign_CampaignDetail.Recipients read(JsonReader jsonReader) throws IOException {
            // A JSON null for the whole object yields null instead of failing at beginObject.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Any token other than null or an object makes beginObject throw, so arrays or strings
            // are rejected here.
            jsonReader.beginObject();
            // Defaults for keys that are absent or null: {"list_id":"a"} yields listIsActive
            // false, recipientCount 0 and null name and options.
            String listId = null;
            boolean listIsActive = false;
            String listName = null;
            int recipientCount = 0;
            Campaign_CampaignDetail.Recipients.SegmentOpts segmentOpts = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so the default stays; this also keeps a
                // null from reaching the unboxing reads of the flag and count below.
                if(jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys match only as exact literals; a key repeated in the input is read again and
                // the last value wins.
                switch (_name) {
                    case "list_id": {
                        TypeAdapter<String> string_adapter = this.string_adapter;
                        if (string_adapter  == null) {
                            string_adapter = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter;
                        }
                        listId = string_adapter.read(jsonReader);
                        break;
                    }
                    case "list_is_active": {
                        TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
                        if (boolean__adapter  == null) {
                            boolean__adapter = this.gson.getAdapter(Boolean.class);
                            this.boolean__adapter = boolean__adapter;
                        }
                        // The Boolean returned is unboxed into the primitive; null cannot arrive
                        // here because nulls were skipped above.
                        listIsActive = boolean__adapter.read(jsonReader);
                        break;
                    }
                    case "list_name": {
                        TypeAdapter<String> string_adapter_2 = this.string_adapter;
                        if (string_adapter_2  == null) {
                            string_adapter_2 = this.gson.getAdapter(String.class);
                            this.string_adapter = string_adapter_2;
                        }
                        listName = string_adapter_2.read(jsonReader);
                        break;
                    }
                    case "recipient_count": {
                        TypeAdapter<Integer> int__adapter = this.int__adapter;
                        if (int__adapter  == null) {
                            int__adapter = this.gson.getAdapter(Integer.class);
                            this.int__adapter = int__adapter;
                        }
                        recipientCount = int__adapter.read(jsonReader);
                        break;
                    }
                    case "segment_opts": {
                        TypeAdapter<Campaign_CampaignDetail.Recipients.SegmentOpts> segmentOpts_adapter = this.segmentOpts_adapter;
                        if (segmentOpts_adapter  == null) {
                            segmentOpts_adapter = this.gson.getAdapter(Campaign_CampaignDetail.Recipients.SegmentOpts.class);
                            this.segmentOpts_adapter = segmentOpts_adapter;
                        }
                        segmentOpts = segmentOpts_adapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped with skipValue, which consumes a whole nested
                    // object or array, so the reader stays on the next name.
                    default:
                        {
                            jsonReader.skipValue();
                        }
                }
            }
            // endObject consumes the closing brace, leaving the reader after this object for the
            // caller.
            jsonReader.endObject();
            return new AutoValue_Campaign_CampaignDetail_Recipients(
                listId,
                listIsActive,
                listName,
                recipientCount,
                segmentOpts
            );
        }

        /**
         * Translates each Java name with Gson's naming rules: UPPER_CAMEL_CASE turns "listId" into
         * "ListId", and UPPER_CAMEL_CASE_WITH_SPACES turns "recipientCount" into "recipient Count"
         * and then "Recipient Count".
         */
        private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingPolicy){
            Map<String, String> result = new HashMap<String, String>();
            for (String fieldName : fieldNames) {
                // Built-in policy constants are matched here by their own rules rather than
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
                            // "listIsActive" splits to "list_Is_Active", then lowercases to
                            // "list_is_active"; Locale.ENGLISH keeps the lowercasing stable
                            // whatever the device locale.
                            result.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
                            break;
                        case LOWER_CASE_WITH_DASHES:
                            result.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
                            break;
                        case LOWER_CASE_WITH_DOTS:
                            result.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
                            break;
                        // Any other constant, such as IDENTITY, keeps the Java name as the key.
                        default:
                            result.put(fieldName, fieldName);
                            break;
                    } }
                else {
                    try {
                        // A custom strategy is given the superclass field of the same name by
                        // reflection; when the superclass declares no such field, the Java name is
                        // kept.
                        result.put(fieldName, fieldNamingPolicy.translateName($AutoValue_Campaign_CampaignDetail_Recipients.class.getDeclaredField(fieldName)));
                    } catch (NoSuchFieldException e) {
                        result.put(fieldName, fieldName);
                    }
                }
            } return result;
        }

        /**
         * Inserts the separator before each uppercase character except at the start: "segmentOpts"
         * with "-" gives "segment-Opts", and "ABC" gives "A-B-C".
         */
        private static String separateCamelCase(String name, String separator) {
            StringBuilder translation = new StringBuilder();
            for (int i = 0, length = name.length(); i < length; i++) {
                char character = name.charAt(i);
                // The empty-builder check keeps a leading capital from producing a leading
                // separator.
                if (Character.isUpperCase(character) && translation.length() != 0) {
                    translation.append(separator);
                }
                translation.append(character);
            }
            return translation.toString();
        }

        /**
         * Puts firstCharacter before the rest of srcString from indexOfSubstring;
         * modifyString('L', "list", 1) gives "List", and an index at the end gives just the
         * character.
         */
        private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
            return (indexOfSubstring < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
        }

        /**
         * Uppercases the first letter and keeps any non-letters before it; the name must be
         * non-empty, since charAt(0) throws on "".
         */
        private static String upperCaseFirstLetter(String name) {
            StringBuilder fieldNameBuilder = new StringBuilder();
            int index = 0;
            char firstCharacter = name.charAt(index);
            // Copies leading non-letters into the builder but stops at the last character, so
            // "_id" gives "_" plus 'i' and "__" stops on its final '_'.
            for (int limit = name.length() - 1; (index < limit) && !Character.isLetter(firstCharacter); firstCharacter = name.charAt(++index)) {
                fieldNameBuilder.append(firstCharacter);
            }
            // An already uppercase first letter returns the original name unchanged and the
            // builder is discarded; "_id" becomes "_Id".
            if (!Character.isUpperCase(firstCharacter)) {
                name = fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, index + 1)).toString();
            }
            return name;
        }
    }
}
