/*
 * Converts a one-field cost value, a double called amount, to and from JSON with Gson, following
 * the field naming strategy of the Gson instance it is given. The constructor works out once which
 * JSON key stands for amount, and both write and read look that key up in the shared
 * realFieldNames map. The Double adapter is fetched from Gson only when first needed and is then
 * kept in a volatile field that both directions reuse. renameFields spells the key itself for
 * built-in naming policies using the string helpers at the bottom, and asks any other strategy
 * through reflection on the parent class's field.
 */
package com.meltetec.android.mcm.api.value.ad;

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

public final class AutoValue_AdReport_ReportSummary_TotalCost extends $AutoValue_AdReport_ReportSummary_TotalCost {

    public AutoValue_AdReport_ReportSummary_TotalCost(
            final double amount) {
        super(amount);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AdReport.ReportSummary.TotalCost> {

        private final Gson gson;
        /**
         * Null until the first write or read needs it; each direction checks it and fills it from
         * Gson, so either one may be the first caller.
         */
        private volatile TypeAdapter<Double> doubleAdapter;
        private final Map<String, String> realFieldNames;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
            ArrayList<String> fieldNames = new ArrayList<String>();
            fieldNames.add("amount");
            // The key is computed once per adapter. For example, under LOWER_CASE_WITH_UNDERSCORES
            // "amount" stays "amount" because it has no capitals, while under UPPER_CAMEL_CASE it
            // becomes "Amount".
            this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, AdReport.ReportSummary.TotalCost object) throws IOException {
            // A null value is written as a JSON null instead of an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name(this.realFieldNames.get("amount"));
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
                doubleAdapter = this.gson.getAdapter(Double.class);
                this.doubleAdapter = doubleAdapter;
            }
            doubleAdapter.write(jsonWriter, object.amount());
            jsonWriter.endObject();
        }


        @Override
        @SuppressWarnings("unchecked")
        public AdReport.ReportSummary.TotalCost read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and read back as a null value, not as a cost of
            // zero.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Stays 0.0 when the key is absent or its value is null, so reading {} yields an
            // amount of 0.0.
            double amount = 0.0d;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null member is consumed and skipped, which leaves amount at its default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // The switch holds only a default branch, so matching goes through realFieldNames
                // and a renamed key such as "Amount" is still recognised. Unknown members are
                // skipped with skipValue, so extra keys in the input do not stop the parse.
                switch (_name) {
                    default: {
                        if (realFieldNames.get("amount").equals(_name)) {
                            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
                            if (doubleAdapter == null) {
                                doubleAdapter = this.gson.getAdapter(Double.class);
                                this.doubleAdapter = doubleAdapter;
                            }
                            amount = doubleAdapter.read(jsonReader);
                        } else {
                            jsonReader.skipValue();
                        }
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_AdReport_ReportSummary_TotalCost(
                    amount);
        }

        private static Map<String, String> renameFields(ArrayList<String> fieldNames,
                FieldNamingStrategy fieldNamingStrategy) {
            Map<String, String> realNames = new HashMap<String, String>();
            for (String fieldName : fieldNames) {
                // Built-in policies are spelled here by local string transforms. Any policy not
                // listed, such as IDENTITY, falls to default and keeps the Java name.
                if (fieldNamingStrategy instanceof FieldNamingPolicy) {
                    switch ((FieldNamingPolicy) fieldNamingStrategy) {
                        case UPPER_CAMEL_CASE:
                            realNames.put(fieldName, upperCaseFirstLetter(fieldName));
                            break;
                        case UPPER_CAMEL_CASE_WITH_SPACES:
                            realNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
                            break;
                        case LOWER_CASE_WITH_UNDERSCORES:
                            realNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
                            break;
                        case LOWER_CASE_WITH_DASHES:
                            realNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
                            break;
                        case LOWER_CASE_WITH_DOTS:
                            realNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
                            break;
                        default:
                            realNames.put(fieldName, fieldName);
                            break;
                    }
                } else {
                    try {
                        // A custom strategy receives the real Field declared on the parent class;
                        // if that field cannot be found, the Java name is used as the key.
                        Field field = $AutoValue_AdReport_ReportSummary_TotalCost.class.getDeclaredField(fieldName);
                        realNames.put(fieldName, fieldNamingStrategy.translateName(field));
                    } catch (NoSuchFieldException e) {
                        realNames.put(fieldName, fieldName);
                    }
                }
            }
            return realNames;
        }

        /**
         * Puts the separator before every uppercase character except at the very start. For
         * example, "totalCost" with "_" gives "total_Cost", which the lower-case callers then turn
         * into "total_cost".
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
         * Joins the new first character with the rest of the string from indexOfSubstring onward.
         * When that index is past the end, only the character is returned, so ('A', "a", 1) gives
         * "A".
         */
        private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
            return (indexOfSubstring < srcString.length())
                    ? (firstCharacter + srcString.substring(indexOfSubstring))
                    :
                    String.valueOf(firstCharacter);
        }

        /**
         * Copies any leading non-letters unchanged and upper-cases the first letter after them.
         * For example, "_amount" keeps "_", the loop stops at 'a' with index 1, and the result is
         * "_" + "A" + "mount" = "_Amount". A name that is already capitalised is returned as it
         * is. The name must not be empty, because charAt(0) is read before any check.
         */
        private static String upperCaseFirstLetter(String name) {
            StringBuilder fieldNameBuilder = new StringBuilder();
            int index = 0;
            char firstCharacter = name.charAt(index);
            int length = name.length();
            while (index < length - 1) {
                if (Character.isLetter(firstCharacter)) {
                    break;
                }
                fieldNameBuilder.append(firstCharacter);
                firstCharacter = name.charAt(++index);
            }
            if (!Character.isUpperCase(firstCharacter)) {
                firstCharacter = Character.toUpperCase(firstCharacter);
                name = fieldNameBuilder.append(modifyString(firstCharacter, name, index + 1))
                        .toString();
            }
            return name;
        }
    }
}
