/*
 * Converts Outreach.ReportSummary.Ecommerce values to and from JSON objects with Gson. The
 * subclass constructor passes total revenue and currency code to its parent, and the nested
 * GsonTypeAdapter does the streaming work. write emits the keys total_revenue and currency_code,
 * and read accepts the same keys, skips any others and builds a new instance from what it found.
 * The Double and String delegate adapters are fetched from the shared Gson on first use and cached
 * in volatile fields that write and read both use. The adapter's constructor also maps each Java
 * field name to the name Gson's configured naming strategy would give it.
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
 * Concrete summary type; it declares no fields, so all values sit in the parent.
 */
public final class AutoValue_Outreach_ReportSummary_Ecommerce extends $AutoValue_Outreach_ReportSummary_Ecommerce {

    public AutoValue_Outreach_ReportSummary_Ecommerce(
            double totalRevenue,
            String currencyCode) {
        super(totalRevenue, currencyCode);
    }

    /**
     * Streaming adapter for the Ecommerce summary; keeps the Gson it was built with so delegate
     * adapters can be looked up lazily.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Outreach.ReportSummary.Ecommerce> {
        /**
         * Null until write or read first needs it; volatile so an adapter cached by one thread is
         * visible to others.
         */
        public volatile TypeAdapter<Double> double__adapter;
        public volatile TypeAdapter<String> string_adapter;
        public final Gson gson;
        /**
         * Maps totalRevenue and currencyCode to their names under the Gson naming strategy; filled
         * once in the constructor.
         */
        public final Map<String, String> realFieldNames;

        public GsonTypeAdapter(Gson gson) {
            ArrayList<String> fieldNames = new ArrayList<String>();
            fieldNames.add("totalRevenue");
            fieldNames.add("currencyCode");
            this.gson = gson;
            this.realFieldNames = renameFields(
                    fieldNames,
                    gson.fieldNamingStrategy());
        }

        /**
         * Builds the name map field by field: a built-in FieldNamingPolicy is applied by the
         * string helpers below, and any other strategy is handed the reflected Field. For example,
         * under LOWER_CASE_WITH_UNDERSCORES totalRevenue becomes total_revenue, and under
         * UPPER_CAMEL_CASE it becomes TotalRevenue.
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
                        // Custom strategies need a Field object, looked up on the parent class
                        // that declares it; if no field has that name, the Java name is kept.
                        Field field = $AutoValue_Outreach_ReportSummary_Ecommerce.class.getDeclaredField(fieldName);
                        realFieldNames.put(fieldName, fieldNamingStrategy.translateName(field));
                    } catch (NoSuchFieldException e) {
                        realFieldNames.put(fieldName, fieldName);
                    }

                }
            }
            return realFieldNames;
        }

        /**
         * Inserts the separator before each upper-case letter, e.g. currencyCode with an
         * underscore gives currency_Code, which the caller then lower-cases to currency_code.
         */
        private static String separateCamelCase(String name, String separator) {
            StringBuilder translation = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                char character = name.charAt(i);
                // The length check stops a leading capital from getting a separator in front of
                // it.
                if (Character.isUpperCase(character) && translation.length() != 0) {
                    translation.append(separator);
                }
                translation.append(character);
            }
            return translation.toString();
        }

        /**
         * Joins the capitalised character with the rest of the source from indexOfSubstring; if
         * that index is at or past the end, as for a one-letter name, only the character is
         * returned.
         */
        private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
            return (indexOfSubstring < srcString.length())
                    ? (firstCharacter + srcString.substring(indexOfSubstring)) : String.valueOf(firstCharacter);
        }

        /**
         * Upper-cases the first letter while keeping any leading non-letters: _total becomes
         * _Total, since the underscore is copied to the builder, t is upper-cased and otal is
         * appended. A name already starting with a capital comes back unchanged.
         */
        private static String upperCaseFirstLetter(String name) {
            StringBuilder fieldNameBuilder = new StringBuilder();
            int index = 0;
            // An empty name makes charAt throw here.
            char firstCharacter = name.charAt(index);

            // The loop stops one short of the end so charAt never runs past the string; if no
            // letter is found, the last character is the one passed on.
            while (index < name.length() - 1) {
                if (Character.isLetter(firstCharacter)) {
                    break;
                }

                fieldNameBuilder.append(firstCharacter);
                firstCharacter = name.charAt(++index);
            }

            if (!Character.isUpperCase(firstCharacter)) {
                String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
                return fieldNameBuilder.append(modifiedTarget).toString();
            } else {
                return name;
            }
        }

        @Override
        public void write(JsonWriter jsonWriter, Outreach.ReportSummary.Ecommerce object) throws IOException {
            // A null summary is written as JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // Keys are written as fixed snake_case names in this order.
            jsonWriter.name("total_revenue");
            // Read the volatile field once into a local so the null check and the use see the same
            // adapter; Gson is asked only on first use.
            TypeAdapter<Double> doubleAdapter = this.double__adapter;
            if (doubleAdapter == null) {
                doubleAdapter = gson.getAdapter(Double.class);
                this.double__adapter = doubleAdapter;
            }
            // totalRevenue is a primitive double, so it is boxed and never null; currencyCode may
            // be null and gets an explicit JSON null below.
            doubleAdapter.write(jsonWriter, object.totalRevenue());
            jsonWriter.name("currency_code");
            if (object.currencyCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.string_adapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.string_adapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.currencyCode());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings({"unchecked", "MissingOverride"})
        public Outreach.ReportSummary.Ecommerce read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null yields a null summary; the token is consumed so the reader
            // stays in step with the stream.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Keys absent from the JSON keep these defaults: an object with only currency_code USD
            // reads as revenue 0.0 and currency USD.
            double defaultTotalRevenue = 0.0;
            String defaultCurrencyCode = null;
            String _name = "";
            while (jsonReader.hasNext()) {
                _name = jsonReader.nextName();
                // An explicit null for any key is consumed and treated as absent, so total_revenue
                // null leaves the revenue at 0.0.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "total_revenue": {
                        TypeAdapter<Double> doubleAdapter = this.double__adapter;
                        if (doubleAdapter == null) {
                            doubleAdapter = gson.getAdapter(Double.class);
                            this.double__adapter = doubleAdapter;
                        }
                        defaultTotalRevenue = doubleAdapter.read(jsonReader);
                        break;
                    }
                    case "currency_code": {
                        TypeAdapter<String> stringAdapter = this.string_adapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.string_adapter = stringAdapter;
                        }
                        defaultCurrencyCode = stringAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped with their whole value, nested objects included, so
                    // extra fields do not stop parsing.
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }

            // endObject expects every member to have been consumed, which the loop above ensures.
            jsonReader.endObject();
            return new AutoValue_Outreach_ReportSummary_Ecommerce(
                    defaultTotalRevenue,
                    defaultCurrencyCode);
        }
    }
}
