/*
 * Converts BillingSummary.Account values to and from a JSON object holding one default payment
 * method. The key default_payment_method is a fixed literal in both write and read, so the Gson
 * naming strategy does not affect it. The constructor builds a renamed-field map through
 * renameFields all the same. The nested payment method is handed to the adapter Gson provides for
 * its type, which is looked up once and cached in a volatile field.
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

final class AutoValue_BillingSummary_Account extends $AutoValue_BillingSummary_Account {

  public AutoValue_BillingSummary_Account(
      BillingSummary.Account.DefaultPaymentMethod defaultPaymentMethod) {
    super(defaultPaymentMethod);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BillingSummary.Account> {

    private final Map<String, String> realFieldNames;

    /**
     * Starts null and is set on the first write or read that needs it. Volatile publishes it to
     * other threads, and a race just repeats the lookup.
     */
    private volatile TypeAdapter<BillingSummary.Account.DefaultPaymentMethod> defaultPaymentMethodAdapter;

    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("defaultPaymentMethod");
      // With LOWER_CASE_WITH_UNDERSCORES, defaultPaymentMethod maps to default_payment_method,
      // which is the same text as the fixed key.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, BillingSummary.Account object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The literal key is written whatever naming strategy the Gson instance uses. A null payment
      // method still appears as a key with a JSON null.
      jsonWriter.name("default_payment_method");
      if (object.defaultPaymentMethod() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so the null check and the write use one
        // adapter.
        TypeAdapter<BillingSummary.Account.DefaultPaymentMethod> defaultPaymentMethodAdapter = this.defaultPaymentMethodAdapter;
        if (defaultPaymentMethodAdapter == null) {
          this.defaultPaymentMethodAdapter = defaultPaymentMethodAdapter = gson.getAdapter(BillingSummary.Account.DefaultPaymentMethod.class);
        }
        defaultPaymentMethodAdapter.write(jsonWriter, object.defaultPaymentMethod());
      }
      jsonWriter.endObject();
    }

    @Override
    public BillingSummary.Account read(JsonReader jsonReader) throws IOException {
      // A JSON null stands for a null account and is consumed before returning, leaving the reader
      // past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      BillingSummary.Account.DefaultPaymentMethod defaultPaymentMethod = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null member values are consumed and skipped, leaving defaultPaymentMethod at null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only the exact literal key is read, and the nested adapter consumes the whole nested
        // value. Any other key, including a camel-case defaultPaymentMethod, is skipped, and a
        // repeated key keeps its later value.
        switch (_name) {
          case "default_payment_method": {
            TypeAdapter<BillingSummary.Account.DefaultPaymentMethod> defaultPaymentMethodAdapter = this.defaultPaymentMethodAdapter;
            if (defaultPaymentMethodAdapter == null) {
              this.defaultPaymentMethodAdapter = defaultPaymentMethodAdapter = gson.getAdapter(BillingSummary.Account.DefaultPaymentMethod.class);
            }
            defaultPaymentMethod = defaultPaymentMethodAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // When the key is absent or null, the account is built with a null default payment method.
      return new AutoValue_BillingSummary_Account(defaultPaymentMethod);
    }
    /**
     * Turns each Java field name into its JSON name. The listed FieldNamingPolicy constants go
     * through the helpers, and other constants keep the name. Other strategies translate the
     * parent class's declared field by reflection, falling back to the plain name on
     * NoSuchFieldException.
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
            default:
              realFieldNames.put(fieldName, fieldName);
          }
          continue;
        }
        try {
          realFieldNames.put(fieldName, fieldNamingStrategy.translateName($AutoValue_BillingSummary_Account.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          realFieldNames.put(fieldName, fieldName);
        }
      }
      return realFieldNames;
    }

    /**
     * Splits camel case by inserting the separator before each uppercase character except the
     * first. "defaultPaymentMethod" with "." gives "default.Payment.Method", which the caller
     * lowercases.
     */
    private static String separateCamelCase(String name, String separator) {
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
     * Rebuilds the string from the new first character and the remainder from indexOfSubstring
     * onward, or returns just the character when nothing follows.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Keeps leading non-letters and uppercases the first letter: "defaultPaymentMethod" becomes
     * "DefaultPaymentMethod". A string that already begins with an uppercase letter is returned as
     * given, and the input must not be empty.
     */
    private static String upperCaseFirstLetter(String basicString) {
      StringBuilder stringBuilder = new StringBuilder();
      int i = 0;
      char firstCharacter = basicString.charAt(i);
      // Scanning stops at the first letter or at the last character, whichever comes first, so
      // charAt never goes past the end.
      while (i < basicString.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        stringBuilder.append(firstCharacter);
        firstCharacter = basicString.charAt(++i);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        int uppercaseChar = Character.toUpperCase(firstCharacter);
        basicString = stringBuilder.append(modifyString((char) uppercaseChar, basicString, i + 1)).toString();
      }
      return basicString;
    }
  }
}
