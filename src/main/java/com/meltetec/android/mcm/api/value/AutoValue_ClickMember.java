/*
 * Converts ClickMember values to and from JSON objects through Gson's streaming reader and writer,
 * building instances of the concrete subclass declared here. The adapter's constructor works out
 * once how the Gson instance's field naming policy renames each Java property. Of those names only
 * the one for clicks is used; the email, list, address and vip keys are written and matched as
 * fixed snake_case strings. Per-type Gson adapters are fetched on first use and cached in volatile
 * fields that write and read share. JSON nulls and unknown keys leave properties at their
 * defaults.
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value type built by the adapter's read method; its constructor only forwards the five
 * values to the superclass.
 */
final class AutoValue_ClickMember extends $AutoValue_ClickMember {
    public AutoValue_ClickMember(
            String emailId,
            String listId,
            String emailAddress,
            int clicks,
            boolean isVip) {
        super(emailId, listId, emailAddress, clicks, isVip);
    }

    /**
     * Takes the naming map and every nested adapter from the Gson passed to its constructor.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<ClickMember> {
        private final Gson gson;
        /**
         * Maps each Java property name to the JSON key the Gson naming policy gives it; it is
         * filled once in the constructor and only read afterwards.
         */
        private final Map<String, String> realFieldNames;
        /**
         * Each adapter cache starts null and is filled when first needed; if two threads race,
         * each looks up and stores an adapter for the same type.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<Integer> intAdapter;
        private volatile TypeAdapter<Boolean> booleanAdapter;

        public GsonTypeAdapter(Gson gson) {
            // The list holds the Java property names, and renameFields turns each into its JSON
            // key: clicks stays clicks under LOWER_CASE_WITH_UNDERSCORES and becomes Clicks under
            // UPPER_CAMEL_CASE.
            List<String> fieldList = new ArrayList<String>();
            fieldList.add("emailId");
            fieldList.add("listId");
            fieldList.add("emailAddress");
            fieldList.add("clicks");
            fieldList.add("isVip");
            this.gson = gson;
            this.realFieldNames = AutoValue_ClickMember.GsonTypeAdapter.renameFields(fieldList, gson.fieldNamingStrategy());
        }

        @Override
        public void write(JsonWriter jsonWriter, ClickMember object) throws IOException {
            // A null ClickMember is written as JSON null rather than an empty object, which pairs
            // with read returning null for a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("email_id");
            // A null property is still written as its key with a null value; the writer's
            // serializeNulls setting decides whether that pair appears in the output.
            if (object.emailId() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile field is read once into a local so that the null check and the
                // write use the same adapter reference.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.emailId());
            }
            jsonWriter.name("list_id");
            if (object.listId() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                    stringAdapter1 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter1;
                }
                stringAdapter1.write(jsonWriter, object.listId());
            }
            jsonWriter.name("email_address");
            if (object.emailAddress() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                if (stringAdapter2 == null) {
                    stringAdapter2 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter2;
                }
                stringAdapter2.write(jsonWriter, object.emailAddress());
            }
            // Only this key follows the naming policy; with UPPER_CAMEL_CASE the output mixes
            // "Clicks" with the fixed "email_id", "list_id", "email_address" and "vip".
            jsonWriter.name(this.realFieldNames.get("clicks"));
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
                intAdapter = this.gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }
            // clicks and isVip are primitives, so they are always written and need no null branch.
            intAdapter.write(jsonWriter, object.clicks());
            jsonWriter.name("vip");
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
                booleanAdapter = this.gson.getAdapter(Boolean.class);
                this.booleanAdapter = booleanAdapter;
            }
            booleanAdapter.write(jsonWriter, object.isVip());
            jsonWriter.endObject();
        }

        @Override
        public ClickMember read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null ClickMember without opening an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // These defaults stay when a key is absent or null in the JSON: 0 clicks, not VIP, and
            // null strings.
            int clicks = 0;
            boolean isVip = false;
            String emailId = null;
            String listId = null;
            String emailAddress = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and skipped, so the property keeps its default instead
                // of being set from it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The fixed key names are matched by the switch; a repeated key overwrites the
                // earlier value, so the last occurrence wins.
                switch (_name) {
                    case "email_id": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        emailId = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "list_id": {
                        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                        if (stringAdapter1 == null) {
                            stringAdapter1 = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter1;
                        }
                        listId = stringAdapter1.read(jsonReader);
                        continue;
                    }
                    case "email_address": {
                        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            stringAdapter2 = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter2;
                        }
                        emailAddress = stringAdapter2.read(jsonReader);
                        continue;
                    }
                    case "vip": {
                        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
                        if (booleanAdapter == null) {
                            booleanAdapter = this.gson.getAdapter(Boolean.class);
                            this.booleanAdapter = booleanAdapter;
                        }
                        isVip = booleanAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // The clicks key depends on the naming policy, so it cannot be a constant
                        // case label and is checked here instead. Any other key has its value
                        // skipped, which leaves the reader positioned at the next name.
                        if (this.realFieldNames.get("clicks").equals(_name)) {
                            TypeAdapter<Integer> intAdapter = this.intAdapter;
                            if (intAdapter == null) {
                                intAdapter = this.gson.getAdapter(Integer.class);
                                this.intAdapter = intAdapter;
                            }
                            clicks = intAdapter.read(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                }
            }
            jsonReader.endObject();
            // An empty JSON object still produces an instance, with every property at its default.
            return new AutoValue_ClickMember(emailId, listId, emailAddress, clicks, isVip);
        }

        /**
         * Builds the Java-to-JSON name map and reproduces the built-in FieldNamingPolicy constants
         * locally. For emailAddress, UPPER_CAMEL_CASE gives EmailAddress,
         * UPPER_CAMEL_CASE_WITH_SPACES gives Email Address, and LOWER_CASE_WITH_DASHES gives
         * email-address. IDENTITY and any constant not listed keep the Java name.
         */
        private static Map<String, String> renameFields(List<String> fieldList, FieldNamingStrategy namingStrategy) {
            Map<String, String> realFieldNames = new HashMap<String, String>();
            for (String fieldName : fieldList) {
                if (namingStrategy instanceof FieldNamingPolicy) {
                    FieldNamingPolicy namingPolicy = (FieldNamingPolicy)namingStrategy;
                    switch (namingPolicy) {
                        case UPPER_CAMEL_CASE: {
                            realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
                            break;
                        }
                        case UPPER_CAMEL_CASE_WITH_SPACES: {
                            realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
                            break;
                        }
                        case LOWER_CASE_WITH_UNDERSCORES: {
                            realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        case LOWER_CASE_WITH_DASHES: {
                            realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        case LOWER_CASE_WITH_DOTS: {
                            realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
                            break;
                        }
                        case IDENTITY:
                        default: {
                            realFieldNames.put(fieldName, fieldName);
                        }
                    }
                } else {
                    // A custom strategy receives the Field that reflection finds on
                    // $AutoValue_ClickMember; if that class declares no field by that name, the
                    // Java name is used unchanged.
                    try {
                        realFieldNames.put(fieldName, namingStrategy.translateName($AutoValue_ClickMember.class.getDeclaredField(fieldName)));
                    } catch (NoSuchFieldException e) {
                        realFieldNames.put(fieldName, fieldName);
                    }
                }
            }
            return realFieldNames;
        }

        /**
         * Puts the separator before each uppercase letter except one at the very start. With "_",
         * emailAddress gives email_Address, which the caller lowercases to email_address, and
         * isVip gives is_Vip.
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
         * Joins first with the part of value from strOffset on, or returns first alone when the
         * offset has reached the end of value.
         */
        private static String modifyString(char first, String value, int strOffset) {
            return (strOffset < value.length() ? first + value.substring(strOffset) : String.valueOf(first));
        }

        /**
         * Copies leading non-letters unchanged, then uppercases the first letter after them:
         * "_vip" gives "_Vip" and isVip gives IsVip. The loop never steps past the last character.
         * A name whose first letter is already uppercase is returned as is, and the name must be
         * non-empty because charAt(0) runs first.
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
                // index is moved past the chosen letter so that modifyString appends only what
                // follows it; for "_vip", index 1 becomes 2 and the result is "_" + "V" + "ip".
                String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
                return fieldNameBuilder.append(modifiedTarget).toString();
            } else {
                return name;
            }
        }
    }

}
