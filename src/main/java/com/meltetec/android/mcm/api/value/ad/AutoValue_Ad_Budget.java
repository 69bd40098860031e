/*
 * Converts Ad.Budget values to and from JSON objects through Gson, using a value class whose
 * constructor passes the duration, total amount and currency code to its superclass. The nested
 * adapter resolves the JSON key for duration once, at construction, from the Gson instance's
 * naming strategy via renameFields, which relies on separateCamelCase, upperCaseFirstLetter and
 * modifyString. The keys total_amount and currency_code are written and matched under those fixed
 * names whatever the strategy. Adapters for Integer, Double and String are fetched from Gson on
 * first use and cached in volatile fields shared by write and read.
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

final class AutoValue_Ad_Budget extends $AutoValue_Ad_Budget {

  public AutoValue_Ad_Budget(
      final int duration,
      final double totalAmount,
      final String currencyCode) {
    super(duration, totalAmount, currencyCode);
  }

  /**
   * The name map is built from the Gson passed in, so the duration key can differ between adapters
   * made from Gson instances with different naming strategies.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Ad.Budget> {
    /**
     * Maps each Java property name to its JSON key; it is filled once in the constructor and only
     * read afterwards.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Lazily filled caches: each use copies the field into a local first, so the null check and
     * the call see the same adapter, and stores the fetched adapter back for later calls.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<Double> doubleAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    private final Gson gson;
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("duration");
      fieldNames.add("totalAmount");
      fieldNames.add("currencyCode");
      this.gson = gson;
      // Example: under LOWER_CASE_WITH_UNDERSCORES duration maps to itself, since it has no
      // capital letter, while under UPPER_CAMEL_CASE it maps to Duration.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Ad.Budget object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("duration"));
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
      }
      // duration is a primitive int, so it is always written, boxed to pass through the Integer
      // adapter.
      intAdapter.write(jsonWriter, object.duration());
      // This key does not come from realFieldNames, so it stays total_amount under every naming
      // strategy; read matches the same literal.
      jsonWriter.name("total_amount");
      TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
      }
      doubleAdapter.write(jsonWriter, object.totalAmount());
      jsonWriter.name("currency_code");
      // A null currency code is written as an explicit JSON null, so the key is still present in
      // the output.
      if (object.currencyCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.currencyCode());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Ad.Budget read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object yields a null Budget.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults kept for keys that are absent or hold JSON null: 0, 0.0 and null.
      int duration = 0;
      double totalAmount = 0.0;
      String currencyCode = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value for any key, known or not, is consumed here and leaves that property at its
        // default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "total_amount": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
            }
            totalAmount = doubleAdapter.read(jsonReader);
            break;
          }
          case "currency_code": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            currencyCode = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            // duration has no fixed case label because its key depends on the naming strategy; it
            // is compared here against the translated name.
            if (realFieldNames.get("duration").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.intAdapter;
              if (intAdapter == null) {
                this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
              }
              // The Integer result is unboxed into the int; a null cannot reach this point because
              // JSON nulls were skipped above.
              duration = intAdapter.read(jsonReader);
              break;
            }
            // Unrecognised keys have their whole value skipped, nested objects and arrays
            // included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If a key appears twice, the later value overwrites the earlier one.
      return new AutoValue_Ad_Budget(duration, totalAmount, currencyCode);
    }
  }

  @SuppressWarnings("PMD")
  private static Map<String, String> renameFields(final ArrayList<String> fields, final FieldNamingStrategy naming) {
    Map<String, String> fieldMap = new HashMap<String, String>();
    for (String field: fields) {
      if (naming instanceof FieldNamingPolicy) {
        FieldNamingPolicy policy = (FieldNamingPolicy) naming;
        switch (policy) {
          case UPPER_CAMEL_CASE:
            fieldMap.put(field, upperCaseFirstLetter(field));
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
            fieldMap.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
            break;
          case LOWER_CASE_WITH_UNDERSCORES:
            // Example: totalAmount becomes total_Amount, then total_amount.
            fieldMap.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DASHES:
            fieldMap.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DOTS:
            fieldMap.put(field, separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
            break;
          case IDENTITY:
          default:
            fieldMap.put(field, field);
        }
      } else {
        try {
          Field fld = $AutoValue_Ad_Budget.class.getDeclaredField(field);
          fieldMap.put(field, naming.translateName(fld));
        } catch (NoSuchFieldException ignore) {
          fieldMap.put(field, field);
        }
      }
    }
    return fieldMap;
  }

  /**
   * Puts the separator before every uppercase character except one at the start; e.g. currencyCode
   * with a space gives currency Code.
   */
  private static String separateCamelCase(String name, String separator){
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
   * When indexOfSubstring is at or past the end, only firstCharacter is returned; e.g. for "a"
   * with index 1 the result is "A".
   */
  private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring){
    return (indexOfSubstring < srcString.length())
        ? (firstCharacter + srcString.substring(indexOfSubstring))
        : String.valueOf(firstCharacter);

  }

  /**
   * Copies leading non-letters unchanged and upper-cases the first letter after them, so _name
   * gives _Name. A name already starting with a capital is returned as is. The name must be
   * non-empty, because charAt(0) is read first.
   */
  private static String upperCaseFirstLetter(String name) {
    StringBuilder fieldNameBuilder = new StringBuilder();
    int index = 0;
    char firstCharacter = name.charAt(index);

    // Stops at the first letter, or at the last character, so index never passes the end of the
    // name.
    for (int i = 0, length = name.length(); i < length - 1; i++) {
      if (Character.isLetter(firstCharacter)) {
        break;
      }

      fieldNameBuilder.append(firstCharacter);
      firstCharacter = name.charAt(++index);
    }

    if (!Character.isUpperCase(firstCharacter)) {
      name = fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString();
    }

    return name;
  }
}
