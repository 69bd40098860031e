/*
 * Reads and writes a GoogleAd.Budget as a JSON object with four entries: a duration integer,
 * "total_amount", "currency_code" and "is_billed_weekly". Three keys are fixed strings. The
 * duration key is looked up in realFieldNames, so its spelling follows the Gson instance's naming
 * strategy: "duration" under IDENTITY, "Duration" under UPPER_CAMEL_CASE. Each value type has its
 * own Gson adapter, fetched on first use and cached in a volatile field. On reading, absent, null
 * or unknown entries leave the defaults 0, 0.0f, false and a null currency code.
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
 * Value type built from a duration, total amount, currency code and weekly-billing flag, all
 * passed unchanged to the superclass.
 */
public final class AutoValue_GoogleAd_Budget extends $AutoValue_GoogleAd_Budget {

  public AutoValue_GoogleAd_Budget(
      int duration,
      float totalAmount,
      String currencyCode,
      boolean billedWeekly) {
    super(duration, totalAmount, currencyCode, billedWeekly);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GoogleAd.Budget> {

    /**
     * Holds an entry for each of the four property names, but write and read use only the
     * "duration" entry.
     */
    public final Map<String, String> realFieldNames;

    public final Gson gson;
    /**
     * One cache per value type, each null until its first use and then shared by write and read.
     */
    public volatile TypeAdapter<Integer> int__adapter;
    public volatile TypeAdapter<Float> float__adapter;
    public volatile TypeAdapter<String> string_adapter;
    public volatile TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("duration");
      fieldNames.add("totalAmount");
      fieldNames.add("currencyCode");
      fieldNames.add("billedWeekly");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, GoogleAd.Budget object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key comes from the map the constructor built. Every branch of renameFields puts an
      // entry for "duration", so this lookup finds one.
      jsonWriter.name(realFieldNames.get("duration"));
      TypeAdapter<Integer> intAdapter = this.int__adapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.int__adapter = intAdapter;
      }
      // duration, totalAmount and billedWeekly are primitives, so they are boxed for their
      // adapters and always written, never as null.
      intAdapter.write(jsonWriter, object.duration());
      jsonWriter.name("total_amount");
      TypeAdapter<Float> floatAdapter = this.float__adapter;
      if (floatAdapter == null) {
        floatAdapter = gson.getAdapter(Float.class);
        this.float__adapter = floatAdapter;
      }
      floatAdapter.write(jsonWriter, object.totalAmount());
      jsonWriter.name("currency_code");
      // Only the currency code can be null; in that case an explicit JSON null is written under
      // its key.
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
      jsonWriter.name("is_billed_weekly");
      TypeAdapter<Boolean> booleanAdapter = this.boolean__adapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.boolean__adapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.billedWeekly());
      jsonWriter.endObject();
    }

    @Override
    public GoogleAd.Budget read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults survive when a key is absent or its value is a JSON null.
      int duration = 0;
      float totalAmount = 0.0f;
      String currencyCode = null;
      boolean billedWeekly = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null tokens are consumed and skipped here, so the unboxing assignments below are never
        // fed a null token and each default stays in place.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "total_amount": {
            TypeAdapter<Float> floatAdapter = this.float__adapter;
            if (floatAdapter == null) {
              floatAdapter = gson.getAdapter(Float.class);
              this.float__adapter = floatAdapter;
            }
            totalAmount = floatAdapter.read(jsonReader);
            break;
          }
          case "currency_code": {
            TypeAdapter<String> stringAdapter = this.string_adapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.string_adapter = stringAdapter;
            }
            currencyCode = stringAdapter.read(jsonReader);
            break;
          }
          case "is_billed_weekly": {
            TypeAdapter<Boolean> booleanAdapter = this.boolean__adapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = booleanAdapter;
            }
            billedWeekly = booleanAdapter.read(jsonReader);
            break;
          }
          // The duration key is known only at run time, so it cannot be a case label and is
          // matched here instead. Any other key is skipped together with its nested content.
          default: {
            // Under IDENTITY this matches a JSON entry such as "duration": 30, which sets duration
            // to 30.
            if (realFieldNames.get("duration").equals(_name)) {
              TypeAdapter<Integer> intAdapter = this.int__adapter;
              if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.int__adapter = intAdapter;
              }
              duration = intAdapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      // Consumes the closing brace, so the caller's reader is positioned after this object.
      jsonReader.endObject();
      return new AutoValue_GoogleAd_Budget(
          duration,
          totalAmount,
          currencyCode,
          billedWeekly);
    }
    /**
     * Reproduces built-in policies by hand. For "totalAmount", LOWER_CASE_WITH_DASHES gives
     * "total-amount", LOWER_CASE_WITH_DOTS gives "total.amount" and UPPER_CAMEL_CASE_WITH_SPACES
     * gives "Total Amount". Other strategies translate the superclass field found by reflection.
     */
    public static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fns) {
      Map<String, String> fieldMap = new HashMap<String, String>();
      if (fns instanceof FieldNamingPolicy) {
        for (String fieldName : fieldNames) {
          FieldNamingPolicy fnp = (FieldNamingPolicy) fns;
          switch (fnp) {
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              fieldMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              fieldMap.put(fieldName, fieldName);
              break;
          }
        }
      } else {
        for (String fieldName : fieldNames) {
          try {
            // getDeclaredField finds fields of any visibility, but only those the superclass
            // declares itself, not inherited ones. A miss keeps the Java name.
            Field field = $AutoValue_GoogleAd_Budget.class.getDeclaredField(fieldName);
            fieldMap.put(fieldName, fns.translateName(field));
          } catch (NoSuchFieldException e) {
            fieldMap.put(fieldName, fieldName);
          }
        }
      }
      return fieldMap;
    }
    /**
     * Puts the separator before each uppercase character after the first appended one:
     * "currencyCode" with "." gives "currency.Code", and callers lowercase it to "currency.code".
     */
    public static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for (int i = 0; i < name.length(); i++) {
        char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }
    /**
     * ('C', "currencyCode", 1) gives "CurrencyCode". When the index reaches the end, as with ('X',
     * "x", 1), only "X" is returned.
     */
    public static String modifyString(char firstCharacter, String srg, int indexOfSubString) {
      return (indexOfSubString < srg.length())
              ? (firstCharacter + srg.substring(indexOfSubString))
              : String.valueOf(firstCharacter);
    }
    /**
     * Non-letters before the first letter are copied as they are. For example, "_total" copies
     * '_', stops at 't' with index 1, and returns "_" plus modifyString('T', "_total", 2), which
     * is "_Total". The name must not be empty.
     */
    public static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      // Stopping one short of the end keeps charAt(++index) inside the string when no letter is
      // found.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      // The pre-increment moves past the uppercased character, so modifyString appends only what
      // follows it.
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCase = Character.toUpperCase(firstCharacter);
        return fieldNameBuilder.append(modifyString(upperCase, name, ++index)).toString();
      }
      return name;
    }
  }
}
