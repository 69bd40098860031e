/*
 * Converts ContactInfo values to and from JSON objects with Gson's streaming API, creating
 * instances of the concrete subclass declared here. The adapter's constructor takes the Gson
 * instance's field naming strategy and maps all nine Java property names to JSON keys once. Both
 * write and read look up every key in that map, so a change of policy renames the whole object
 * consistently. Every property is a string, and they all share one String adapter that is fetched
 * on first use and held in a volatile field. write emits the keys in a fixed order, and read
 * accepts them in any order while skipping nulls and unknown keys.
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
 * Concrete value type returned by the adapter's read method; its constructor forwards the nine
 * strings to the superclass in the same order the adapter collects them.
 */
final class AutoValue_ContactInfo extends $AutoValue_ContactInfo {
    public AutoValue_ContactInfo(
            String addr1,
            String addr2,
            String address1,
            String address2,
            String company,
            String city,
            String state,
            String zip,
            String country) {
        super(addr1, addr2, address1, address2, company, city, state, zip, country);
    }

    /**
     * Keeps only the Gson, the name map and the cached String adapter between calls.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<ContactInfo> {
        private final Gson gson;
        /**
         * Maps each Java property name to its JSON key and is fixed in the constructor. Both write
         * and read rely on it holding an entry for every listed name, because a missing entry
         * would make get return null.
         */
        private final Map<String, String> realFieldNames;
        /**
         * Filled by whichever of write or read needs it first; concurrent callers may both fetch
         * it from Gson and each store an adapter for String.
         */
        private volatile TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(Gson gson) {
            // Each entry is renamed on its own, so the order here does not affect naming, but the
            // list must cover exactly the names that write and read look up. None of these names
            // contains a capital, so the lowercase policies leave them unchanged; for example,
            // address1 stays address1 under LOWER_CASE_WITH_DASHES.
            List<String> fieldList = new ArrayList<String>();
            fieldList.add("addr1");
            fieldList.add("addr2");
            fieldList.add("address1");
            fieldList.add("address2");
            fieldList.add("company");
            fieldList.add("city");
            fieldList.add("state");
            fieldList.add("zip");
            fieldList.add("country");
            this.gson = gson;
            this.realFieldNames = AutoValue_ContactInfo.GsonTypeAdapter.renameFields(fieldList, gson.fieldNamingStrategy());
        }

        @Override
        public void write(JsonWriter jsonWriter, ContactInfo object) throws IOException {
            // A null ContactInfo becomes JSON null, the counterpart of read returning null for a
            // JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // The output keys follow the order of the blocks below: addr1, addr2, address1,
            // address2, company, city, state, zip, country.
            jsonWriter.beginObject();
            // The key comes from the map, so with UPPER_CAMEL_CASE the object begins with "Addr1"
            // rather than "addr1".
            jsonWriter.name(this.realFieldNames.get("addr1"));
            // A null value is still written as its name plus nullValue; the writer's
            // serializeNulls setting decides whether the pair appears in the output.
            if (object.addr1() == null) {
                jsonWriter.nullValue();
            } else {
                // The volatile cache is copied into a local so that a single reference is both
                // checked and used; each later property repeats this with its own local.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.addr1());
            }
            jsonWriter.name(this.realFieldNames.get("addr2"));
            if (object.addr2() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                if (stringAdapter1 == null) {
                    stringAdapter1 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter1;
                }
                stringAdapter1.write(jsonWriter, object.addr2());
            }
            jsonWriter.name(this.realFieldNames.get("address1"));
            if (object.address1() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                if (stringAdapter2 == null) {
                    stringAdapter2 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter2;
                }
                stringAdapter2.write(jsonWriter, object.address1());
            }
            jsonWriter.name(this.realFieldNames.get("address2"));
            if (object.address2() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter3 = this.stringAdapter;
                if (stringAdapter3 == null) {
                    stringAdapter3 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter3;
                }
                stringAdapter3.write(jsonWriter, object.address2());
            }
            jsonWriter.name(this.realFieldNames.get("company"));
            if (object.company() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter4 = this.stringAdapter;
                if (stringAdapter4 == null) {
                    stringAdapter4 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter4;
                }
                stringAdapter4.write(jsonWriter, object.company());
            }
            jsonWriter.name(this.realFieldNames.get("city"));
            if (object.city() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter5 = this.stringAdapter;
                if (stringAdapter5 == null) {
                    stringAdapter5 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter5;
                }
                stringAdapter5.write(jsonWriter, object.city());
            }
            jsonWriter.name(this.realFieldNames.get("state"));
            if (object.state() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter6 = this.stringAdapter;
                if (stringAdapter6 == null) {
                    stringAdapter6 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter6;
                }
                stringAdapter6.write(jsonWriter, object.state());
            }
            // zip goes through the String adapter like the other properties, so leading zeros and
            // letters pass through as text.
            jsonWriter.name(this.realFieldNames.get("zip"));
            if (object.zip() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter7 = this.stringAdapter;
                if (stringAdapter7 == null) {
                    stringAdapter7 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter7;
                }
                stringAdapter7.write(jsonWriter, object.zip());
            }
            jsonWriter.name(this.realFieldNames.get("country"));
            if (object.country() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter8 = this.stringAdapter;
                if (stringAdapter8 == null) {
                    stringAdapter8 = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter8;
                }
                stringAdapter8.write(jsonWriter, object.country());
            }
            // Closing the object after country completes it; each non-null ContactInfo yields all
            // nine keys unless the writer drops null pairs.
            jsonWriter.endObject();
        }

        @Override
        public ContactInfo read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and yields null without opening an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // All nine locals start null, so any property missing from the JSON is null in the
            // result.
            String addr1 = null;
            String addr2 = null;
            String address1 = null;
            String address2 = null;
            String company = null;
            String city = null;
            String state = null;
            String zip = null;
            String country = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and skipped, so the property stays null, the same as for
                // an absent key.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys are compared at run time against the mapped names in an if chain, since
                // they cannot be constant case labels; each match reads the value and continues
                // with the next name.
                if (this.realFieldNames.get("addr1").equals(_name)) {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    addr1 = stringAdapter.read(jsonReader);
                    continue;
                }
                // Matching is case-sensitive: under IDENTITY a JSON key "Addr2" matches none of
                // the names and is skipped.
                if (this.realFieldNames.get("addr2").equals(_name)) {
                    TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                    if (stringAdapter1 == null) {
                        stringAdapter1 = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter1;
                    }
                    addr2 = stringAdapter1.read(jsonReader);
                    continue;
                }
                if (this.realFieldNames.get("address1").equals(_name)) {
                    TypeAdapter<String> stringAdapter2 = this.stringAdapter;
                    if (stringAdapter2 == null) {
                        stringAdapter2 = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter2;
                    }
                    address1 = stringAdapter2.read(jsonReader);
                    continue;
                }
                if (this.realFieldNames.get("address2").equals(_name)) {
                    TypeAdapter<String> stringAdapter3 = this.stringAdapter;
                    if (stringAdapter3 == null) {
                        stringAdapter3 = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter3;
                    }
                    address2 = stringAdapter3.read(jsonReader);
                    continue;
                }
                // A key that appears twice overwrites the earlier value, so the last occurrence
                // wins.
                if (this.realFieldNames.get("company").equals(_name)) {
                    TypeAdapter<String> stringAdapter4 = this.stringAdapter;
                    if (stringAdapter4 == null) {
                        stringAdapter4 = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter4;
                    }
                    company = stringAdapter4.read(jsonReader);
                    continue;
                }
                if (this.realFieldNames.get("city").equals(_name)) {
                    TypeAdapter<String> stringAdapter5 = this.stringAdapter;
                    if (stringAdapter5 == null) {
                        stringAdapter5 = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter5;
                    }
                    city = stringAdapter5.read(jsonReader);
                    continue;
                }
                if (this.realFieldNames.get("state").equals(_name)) {
                    TypeAdapter<String> stringAdapter6 = this.stringAdapter;
                    if (stringAdapter6 == null) {
                        stringAdapter6 = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter6;
                    }
                    state = stringAdapter6.read(jsonReader);
                    continue;
                }
                if (this.realFieldNames.get("zip").equals(_name)) {
                    TypeAdapter<String> stringAdapter7 = this.stringAdapter;
                    if (stringAdapter7 == null) {
                        stringAdapter7 = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter7;
                    }
                    zip = stringAdapter7.read(jsonReader);
                    continue;
                }
                if (this.realFieldNames.get("country").equals(_name)) {
                    TypeAdapter<String> stringAdapter8 = this.stringAdapter;
                    if (stringAdapter8 == null) {
                        stringAdapter8 = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter8;
                    }
                    country = stringAdapter8.read(jsonReader);
                    continue;
                }
                // A key matching none of the nine names ends up here, and its whole value, even a
                // nested object or array, is skipped so that the next nextName call sees a name.
                jsonReader.skipValue();
            }
            jsonReader.endObject();
            // An empty JSON object still produces an instance, with all nine properties null.
            return new AutoValue_ContactInfo(addr1, addr2, address1, address2, company, city, state, zip, country);
        }

        /**
         * Produces the name map, reproducing the built-in FieldNamingPolicy constants locally.
         * With UPPER_CAMEL_CASE, company becomes Company and addr1 becomes Addr1. With the three
         * lowercase policies every name here stays unchanged, because none contains a capital.
         * IDENTITY and any constant not listed keep the Java name.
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
                    try {
                        // Any other strategy receives the Field that reflection finds on
                        // $AutoValue_ContactInfo; when that class declares no field by that name,
                        // the Java name is kept.
                        realFieldNames.put(fieldName, namingStrategy.translateName($AutoValue_ContactInfo.class.getDeclaredField(fieldName)));
                    } catch (NoSuchFieldException e) {
                        realFieldNames.put(fieldName, fieldName);
                    }
                }
            }
            return realFieldNames;
        }

        /**
         * Inserts the separator before every uppercase character except at position zero, which is
         * detected by the builder still being empty. The names here contain no capitals, so each
         * comes back unchanged; city stays city.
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
         * Returns first followed by value from strOffset on; when strOffset equals the length,
         * nothing follows and first stands alone, so "a" becomes "A".
         */
        private static String modifyString(char first, String value, int strOffset) {
            return (strOffset < value.length() ? first + value.substring(strOffset) : String.valueOf(first));
        }

        /**
         * Copies leading non-letters as they are, uppercases the first letter after them and
         * appends the rest: zip gives Zip, and "_zip" gives "_Zip". A name whose first letter is
         * already uppercase is returned unchanged.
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
                // index stays below limit, so this charAt call never reads past the last
                // character.
                firstCharacter = name.charAt(++index);
            }

            if (!Character.isUpperCase(firstCharacter)) {
                // ++index skips the letter just uppercased; for "_zip", index goes from 1 to 2, so
                // the result is "_" + "Z" + "ip".
                String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
                return fieldNameBuilder.append(modifiedTarget).toString();
            } else {
                return name;
            }
        }
    }

}
