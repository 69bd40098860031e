/*
 * Maps the Ecommerce value to and from a JSON object whose keys are "has_promo_code",
 * "total_orders" and "total_revenue". Write emits all three keys in that order, writing the two
 * primitives always and the revenue as null when absent. Read consumes keys in any order, ignores
 * nulls and unknown keys, and starts from false, 0 and null. Each nested value goes through an
 * adapter fetched from the Gson instance on first use and cached in a volatile field that write
 * and read share. The constructor also computes a map of property names under Gson's naming policy
 * with the static helpers.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete class built by read; its constructor just forwards the three values to the parent.
 */
final class AutoValue_PostcardReport_Ecommerce extends $AutoValue_PostcardReport_Ecommerce {

  public AutoValue_PostcardReport_Ecommerce(
      boolean hasPromoCode,
      int totalOrders,
      PostcardReport.Ecommerce.TotalRevenue totalRevenue) {
    super(hasPromoCode, totalOrders, totalRevenue);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PostcardReport.Ecommerce> {

    /**
     * Built once in the constructor, keyed by the declared property names, holding the names the
     * current naming strategy produces.
     */
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Lazily cached adapters; volatile publishes a reference set by one thread to others, and two
     * threads racing on a null field each fetch the same adapter.
     */
    private volatile TypeAdapter<java.lang.Boolean> boolean__adapter;
    private volatile TypeAdapter<java.lang.Integer> int__adapter;
    /**
     * Whatever adapter the Gson instance resolves for TotalRevenue is cached here, so the nested
     * JSON shape depends on that registration.
     */
    private volatile TypeAdapter<PostcardReport.Ecommerce.TotalRevenue> totalRevenue_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<>();

      fieldNames.add("hasPromoCode");


      fieldNames.add("totalOrders");


      fieldNames.add("totalRevenue");


      // The naming strategy is taken from this Gson instance at construction time only.
      this.realFieldNames = renameFields(fieldNames, this.gson.fieldNamingStrategy());

    }
    public void write(JsonWriter jsonWriter, PostcardReport.Ecommerce object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();

      // Key names are written as fixed literals, independent of the naming policy.
      jsonWriter.name("has_promo_code");
      TypeAdapter<java.lang.Boolean> adapter = this.boolean__adapter;
      if (adapter == null) {
        adapter = this.gson.getAdapter(java.lang.Boolean.class);
        this.boolean__adapter = adapter;
      }
      // The primitive boolean is boxed to Boolean, so this key is never written as null.
      adapter.write(jsonWriter, object.hasPromoCode());
      jsonWriter.name("total_orders");
      TypeAdapter<java.lang.Integer> intAdapter = this.int__adapter;
      if (intAdapter == null) {
        intAdapter = this.gson.getAdapter(java.lang.Integer.class);
        this.int__adapter = intAdapter;
      }
      // Like the flag above, the order count is a primitive and always appears as a number.
      intAdapter.write(jsonWriter, object.totalOrders());
      jsonWriter.name("total_revenue");
      // Only the revenue can be absent; it is then written as an explicit JSON null rather than
      // omitted.
      if (object.totalRevenue() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PostcardReport.Ecommerce.TotalRevenue> totalRevenueAdapter = this.totalRevenue_adapter;
        if (totalRevenueAdapter == null) {
          totalRevenueAdapter = this.gson.getAdapter(PostcardReport.Ecommerce.TotalRevenue.class);
          this.totalRevenue_adapter = totalRevenueAdapter;
        }
        totalRevenueAdapter.write(jsonWriter, object.totalRevenue());
      }
      jsonWriter.endObject();
    }

    public PostcardReport.Ecommerce read(JsonReader jsonReader) throws IOException {
      // A JSON null where an object is expected produces a null Ecommerce.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Start values for keys that are missing or null: an empty object {} reads as false, 0 and a
      // null revenue.
      boolean hasPromoCode = false;
      int totalOrders = 0;
      PostcardReport.Ecommerce.TotalRevenue totalRevenue = null;
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // Null values are consumed without touching the locals, so {"has_promo_code":null} leaves
        // the flag false.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (name) {
          case "has_promo_code": {
            TypeAdapter<java.lang.Boolean> adapter = this.boolean__adapter;
            if (adapter == null) {
              adapter = this.gson.getAdapter(java.lang.Boolean.class);
              this.boolean__adapter = adapter;
            }
            // Unboxing is safe here because JSON nulls never reach this branch.
            hasPromoCode = adapter.read(jsonReader);
            continue;
          }
          case "total_orders": {
            TypeAdapter<java.lang.Integer> adapter = this.int__adapter;
            if (adapter == null) {
              adapter = this.gson.getAdapter(java.lang.Integer.class);
              this.int__adapter = adapter;
            }
            // The Integer adapter decides how non-integer numbers are handled; the result is
            // unboxed into the int.
            totalOrders = adapter.read(jsonReader);
            continue;
          }
          case "total_revenue": {
            TypeAdapter<PostcardReport.Ecommerce.TotalRevenue> adapter = this.totalRevenue_adapter;
            if (adapter == null) {
              adapter = this.gson.getAdapter(PostcardReport.Ecommerce.TotalRevenue.class);
              this.totalRevenue_adapter = adapter;
            }
            // Delegates the whole nested object to the revenue adapter, which must consume exactly
            // that value.
            totalRevenue = adapter.read(jsonReader);
            continue;
          }
          default: {
            // skipValue consumes an unknown key's value, however deeply nested, before the next
            // name is read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PostcardReport_Ecommerce(hasPromoCode, totalOrders, totalRevenue);
    }

    /**
     * Policy constants go through the switch; any other strategy is asked via translateName on the
     * parent's declared field, and the plain name is kept if that field is not found.
     */
    private static Map<String, String> renameFields(
        final ArrayList<String> fieldNames, final FieldNamingStrategy fm) {
      final Map<String, String> realFieldNames = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (fm instanceof FieldNamingPolicy) {
          switch (((FieldNamingPolicy) fm)) {
            // Dashes, dots and underscores follow the same path: "totalOrders" becomes
            // "total-orders", "total.orders" or "total_orders".
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            // "hasPromoCode" is split to "has Promo Code" and then capitalised to "Has Promo
            // Code".
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            // IDENTITY and any other constant not listed keep the name unchanged.
            default:
              realFieldNames.put(fieldName, fieldName);
          }
        } else {
          try {
            Field field = $AutoValue_PostcardReport_Ecommerce.class.getDeclaredField(fieldName);
            String realFieldName = fm.translateName(field);
            realFieldNames.put(fieldName, realFieldName);
          } catch (NoSuchFieldException e)  {
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Adds the separator before every uppercase letter except when nothing has been appended yet,
     * so a leading capital gets no separator.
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
     * Returns the character followed by the string's tail from the index, or the character alone
     * if no tail remains.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Skips leading non-letters, keeping them, and uppercases the first letter: "hasPromoCode"
     * gives "HasPromoCode"; an empty name would fail on the first charAt.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      int length = name.length();
      // The loop ends one short of the last character, so the last character is used when no
      // earlier letter exists.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // When the first letter is already uppercase the original name is returned as is.
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      }
      return name;
    }

  }

}
