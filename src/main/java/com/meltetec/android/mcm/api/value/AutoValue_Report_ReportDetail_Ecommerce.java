/*
 * Converts an order-and-revenue value, two doubles and a currency string, to and from a JSON
 * object keyed by the fixed strings total_orders, total_revenue and currency_code. The outer class
 * only forwards its constructor arguments to its superclass. The nested Gson adapter writes the
 * keys in a fixed order, reads them in any order, ignores unknown keys and JSON nulls, and then
 * constructs a new instance. A Double adapter shared by both amounts and a String adapter for the
 * currency are fetched from the supplied Gson on first use and cached. The currency is the only
 * member that can be null.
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

final class AutoValue_Report_ReportDetail_Ecommerce extends $AutoValue_Report_ReportDetail_Ecommerce {

  /**
   * Both amounts are primitive doubles and cannot be null, while currencyCode is a reference and
   * may be null.
   */
  public AutoValue_Report_ReportDetail_Ecommerce(
      final double totalOrders,
      final double totalRevenue,
      final String currencyCode) {
    super(totalOrders, totalRevenue, currencyCode);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Report_ReportDetail.Ecommerce> {
    private final Gson gson;
    /**
     * Shared by total_orders and total_revenue. It is null until first use, and volatile so
     * concurrent first calls at most fetch it twice.
     */
    private volatile TypeAdapter<Double> doubleAdapter;
    /**
     * Fetched only when a non-null currency is written or a currency_code value is read.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Maps each property name to the strategy's form of it, for example totalRevenue to
     * total_revenue under LOWER_CASE_WITH_UNDERSCORES.
     */
    private final Map<String, String> realFieldNames;

    /**
     * The three names are translated once, here, against whatever naming strategy the Gson
     * instance carries.
     */
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("totalOrders");
      fieldNames.add("totalRevenue");
      fieldNames.add("currencyCode");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, Report_ReportDetail.Ecommerce object) throws IOException {
      // A null value produces a JSON null, which read converts back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("total_orders");
      // The volatile cache is copied into a local so the check and the write see one adapter.
      TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
      if (doubleAdapter == null) {
        doubleAdapter = gson.getAdapter(Double.class);
        this.doubleAdapter = doubleAdapter;
      }
      doubleAdapter.write(jsonWriter, object.totalOrders());
      jsonWriter.name("total_revenue");
      TypeAdapter<Double> doubleAdapter1 = this.doubleAdapter;
      if (doubleAdapter1 == null) {
        doubleAdapter1 = gson.getAdapter(Double.class);
        this.doubleAdapter = doubleAdapter1;
      }
      doubleAdapter1.write(jsonWriter, object.totalRevenue());
      jsonWriter.name("currency_code");
      // A null currency skips the String adapter and calls nullValue. Under JsonWriter's rules,
      // the currency_code name and null appear in the output only if the writer serializes nulls,
      // and otherwise the pair is dropped.
      if (object.currencyCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.currencyCode());
      }
      jsonWriter.endObject();
    }

    @Override
    public Report_ReportDetail.Ecommerce read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object returns null before beginObject is called.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // An absent or null amount stays 0.0 and an absent or null currency stays null, so 0.0
      // cannot be told apart from a missing amount.
      double totalOrders = 0;
      double totalRevenue = 0;
      String currencyCode = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null before the switch keeps the Double adapter from returning null into a
        // primitive double, where unboxing would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Any key order is accepted. When a key repeats, the last value read overwrites the
        // earlier ones.
        switch (_name) {
        case "total_orders": {
          TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
          if (doubleAdapter == null) {
            doubleAdapter = gson.getAdapter(Double.class);
            this.doubleAdapter = doubleAdapter;
          }
          totalOrders = doubleAdapter.read(jsonReader);
          break;
        }
        case "total_revenue": {
          TypeAdapter<Double> doubleAdapter1 = this.doubleAdapter;
          if (doubleAdapter1 == null) {
            doubleAdapter1 = gson.getAdapter(Double.class);
            this.doubleAdapter = doubleAdapter1;
          }
          totalRevenue = doubleAdapter1.read(jsonReader);
          break;
        }
        case "currency_code": {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            stringAdapter = gson.getAdapter(String.class);
            this.stringAdapter = stringAdapter;
          }
          currencyCode = stringAdapter.read(jsonReader);
          break;
        }
        // An unrecognised key has its entire value skipped, nested objects and arrays included, so
        // the next nextName call is valid.
        default: {
          jsonReader.skipValue();
        }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Report_ReportDetail_Ecommerce(
          totalOrders,
          totalRevenue,
          currencyCode);
    }

    /**
     * Reproduces the built-in FieldNamingPolicy values with string helpers. For example,
     * LOWER_CASE_WITH_DOTS turns currencyCode into currency.Code and then currency.code. Any
     * unlisted policy leaves the name alone.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy strategy) {
      Map<String, String> map = new HashMap<>();
      for (String name : fieldNames) {
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              map.put(name, upperCaseFirstLetter(name));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              map.put(name, upperCaseFirstLetter(separateCamelCase(name, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              map.put(name, separateCamelCase(name, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              map.put(name, separateCamelCase(name, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              map.put(name, separateCamelCase(name, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              map.put(name, name);
              break;
          }
        } else {
          // A custom strategy is applied to the field of that name declared on
          // $AutoValue_Report_ReportDetail_Ecommerce. If no such field exists, the unchanged name
          // is stored.
          try {
            map.put(name, strategy.translateName($AutoValue_Report_ReportDetail_Ecommerce.class.getDeclaredField(name)));
          } catch (NoSuchFieldException unused) {
            map.put(name, name);
          }
        }
      }
      return map;
    }

    /**
     * Puts the separator before every uppercase character except a leading one and does not change
     * case. For example, totalOrders with a space gives total Orders.
     */
    static private String separateCamelCase(String name, String separator) {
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
     * Joins firstCharacter to srcString from indexOfSubstring onward. For example, ('T',
     * totalOrders, 1) gives TotalOrders, and an index at or past the length yields only the
     * character.
     */
    static private String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < (srcString.length())) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter, keeping leading non-letters in front, so _x gives _X and
     * currencyCode gives CurrencyCode. The name is returned as-is if that letter is already
     * uppercase. An empty name fails at charAt(0).
     */
    static private String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      // The loop runs only to length - 1 so that charAt(index + 1) never reads past the end. It
      // breaks with index on the first letter.
      for (int length = name.length(); index < length - 1; index++) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(index + 1);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        firstCharacter = Character.toUpperCase(firstCharacter);
        // Starting at index + 1 drops the prefix and the replaced letter from name. The builder
        // then puts the prefix back in front.
        name = modifyString(firstCharacter, name, index + 1);
        return fieldNameBuilder.append(name).toString();
      }
    }
  }
}
