/*
 * Serialises the single-amount TotalRevenue value with a Gson TypeAdapter whose one JSON key is
 * the name Gson's naming policy gives the property "amount". The constructor computes that name
 * once through renameFields, and both write and read look it up in the same map, so output and
 * input always agree on the key. The Double adapter is fetched lazily from the Gson instance and
 * cached in a volatile field. Read skips nulls and other keys, leaving the amount at 0.0 when it
 * is absent.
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
 * Concrete class created by read; the constructor hands the amount to the parent.
 */
final class AutoValue_PostcardReport_Ecommerce_TotalRevenue extends $AutoValue_PostcardReport_Ecommerce_TotalRevenue {

  public AutoValue_PostcardReport_Ecommerce_TotalRevenue(
      double amount) {
    super(amount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PostcardReport.Ecommerce.TotalRevenue> {

    /**
     * Holds one entry, "amount" mapped to its JSON key; write and read both depend on it being
     * filled before use.
     */
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Fetched from Gson on first use and cached; volatile lets other threads see the stored
     * reference, and a race just repeats the lookup.
     */
    private volatile TypeAdapter<java.lang.Double> double__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("amount");
      // The key is fixed here for the adapter's lifetime, from the strategy the Gson instance had
      // at construction.
      this.realFieldNames = renameFields(fieldNames, this.gson.fieldNamingStrategy());
    }
    public void write(JsonWriter jsonWriter, PostcardReport.Ecommerce.TotalRevenue object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();

      // The key follows the naming policy: "amount" under UPPER_CAMEL_CASE becomes "Amount", and
      // stays "amount" under the lowercase policies.
      jsonWriter.name(this.realFieldNames.get("amount"));

      TypeAdapter<java.lang.Double> adapter = this.double__adapter;
      if (adapter == null) {
        adapter = this.gson.getAdapter(java.lang.Double.class);
        this.double__adapter = adapter;
      }
      // The primitive double is boxed, so the amount is always written as a number.
      adapter.write(jsonWriter, object.amount());
      jsonWriter.endObject();
    }

    public PostcardReport.Ecommerce.TotalRevenue read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and gives null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Start value kept when the key is missing or null, so {} reads as an amount of 0.0.
      double amount = 0.0d;
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // Null values are consumed and skipped, leaving the amount at its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The incoming name must match the translated key exactly; under UPPER_CAMEL_CASE a
        // lowercase "amount" key is not recognised and is skipped.
        if (this.realFieldNames.get("amount").equals(name)) { 
          TypeAdapter<java.lang.Double> adapter = this.double__adapter;
          if (adapter == null) {
            adapter = this.gson.getAdapter(java.lang.Double.class);
            this.double__adapter = adapter;
          }
          // Unboxing cannot hit null because null tokens were skipped just above.
          amount = adapter.read(jsonReader);
          continue;
        }
        // Any other key's value, including nested structures, is consumed so the next nextName
        // call lines up.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_PostcardReport_Ecommerce_TotalRevenue(amount);
    }

    /**
     * For a FieldNamingPolicy constant the switch rewrites the name; otherwise the custom strategy
     * translates the parent's declared field, and a NoSuchFieldException keeps the name unchanged.
     */
    private static Map<String, String> renameFields(
        final ArrayList<String> fieldNames, final FieldNamingStrategy fm) {
      final Map<String, String> realFieldNames = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (fm instanceof FieldNamingPolicy) {
          switch (((FieldNamingPolicy) fm)) {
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
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // "amount" has no capitals to split on, so this gives "Amount", the same as
              // UPPER_CAMEL_CASE.
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            default:
              realFieldNames.put(fieldName, fieldName);
          }
        } else {
          try {
            Field field = $AutoValue_PostcardReport_Ecommerce_TotalRevenue.class.getDeclaredField(fieldName);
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
     * Puts the separator before each uppercase character once output has started, e.g.
     * "totalAmount" with "-" gives "total-Amount".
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
     * Returns the character plus the tail from the index, or just the character when the index
     * reaches the string's length.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Keeps leading non-letters and uppercases the first letter after them: "amount" gives
     * "Amount"; an empty name throws on the first charAt.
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

      // A name already starting with an uppercase letter comes back unchanged.
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      }
      return name;
    }

  }

}
