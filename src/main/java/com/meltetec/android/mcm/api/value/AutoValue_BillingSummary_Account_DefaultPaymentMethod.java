/*
 * Converts a billing account's default payment method between its immutable value object and a
 * JSON object, using the Gson streaming API. The value class only forwards its six components to
 * its superclass, and the nested adapter does the conversion. Writing emits six keys in a fixed
 * order under snake_case names written into the code, and writes JSON null for each absent
 * component. Reading accepts those keys in any order and builds a new value. The String and Type
 * adapters are fetched from the Gson instance on first use and cached in volatile fields that both
 * directions share.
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

/**
 * Concrete value type that the adapter's read creates; any component may be null, because read
 * passes null for each key that is absent or null in the JSON.
 */
final class AutoValue_BillingSummary_Account_DefaultPaymentMethod extends $AutoValue_BillingSummary_Account_DefaultPaymentMethod {

  /**
   * Arguments go to the superclass in this order, and read's constructor call depends on the same
   * order.
   */
  public AutoValue_BillingSummary_Account_DefaultPaymentMethod(
      final BillingSummary.Account.DefaultPaymentMethod.Type paymentType,
      final String credit_card_type,
      final String creditCardLast4Digits,
      final String payPalEmail,
      final String adyenType,
      final String bankLast4Digits) {
    super(paymentType, credit_card_type, creditCardLast4Digits, payPalEmail, adyenType, bankLast4Digits);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BillingSummary.Account.DefaultPaymentMethod> {
    private final Map<String, String> realFieldNames;

    /**
     * Adapters are looked up from gson lazily and cached here; volatile makes a stored adapter
     * visible to other threads, and if two threads race, each only does its own lookup and store.
     */
    private volatile TypeAdapter<BillingSummary.Account.DefaultPaymentMethod.Type> type_adapter;
    /**
     * A single String adapter is shared by all five String components, so only the first non-null
     * one triggers the lookup.
     */
    private volatile TypeAdapter<String> string_adapter;

    private final Gson gson;

    /**
     * For a custom naming strategy these names must match fields declared on
     * $AutoValue_BillingSummary_Account_DefaultPaymentMethod; if a name has no matching field,
     * renameFields keeps it unchanged.
     */
    public GsonTypeAdapter(final Gson gson) {
      final ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("paymentType");
      fieldNames.add("credit_card_type");
      fieldNames.add("creditCardLast4Digits");
      fieldNames.add("payPalEmail");
      fieldNames.add("adyenType");
      fieldNames.add("bankLast4Digits");
      this.gson = gson;
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final BillingSummary.Account.DefaultPaymentMethod object) throws IOException {
      // A null value becomes JSON null, not an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys in this method are fixed strings, so the output names are the same under any Gson
      // naming policy.
      jsonWriter.name("payment_type");
      if (object.paymentType() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local, so the null check and the write use the
        // same adapter.
        TypeAdapter<BillingSummary.Account.DefaultPaymentMethod.Type> local_type_adapter = type_adapter;
        if (local_type_adapter == null) {
          type_adapter = local_type_adapter = gson.getAdapter(BillingSummary.Account.DefaultPaymentMethod.Type.class);
        }
        local_type_adapter.write(jsonWriter, object.paymentType());
      }
      jsonWriter.name("credit_card_type");
      if (object.credit_card_type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> local_string_adapter = string_adapter;
        if (local_string_adapter == null) {
          string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.credit_card_type());
      }
      jsonWriter.name("credit_card_last_4_digits");
      if (object.creditCardLast4Digits() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> local_string_adapter = string_adapter;
        if (local_string_adapter == null) {
          string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.creditCardLast4Digits());
      }
      jsonWriter.name("paypal_email");
      if (object.payPalEmail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> local_string_adapter = string_adapter;
        if (local_string_adapter == null) {
          string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.payPalEmail());
      }
      jsonWriter.name("adyen_type");
      if (object.adyenType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> local_string_adapter = string_adapter;
        if (local_string_adapter == null) {
          string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.adyenType());
      }
      jsonWriter.name("bank_last_4_digits");
      if (object.bankLast4Digits() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> local_string_adapter = string_adapter;
        if (local_string_adapter == null) {
          string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.bankLast4Digits());
      }
      jsonWriter.endObject();
    }

    @Override
    public BillingSummary.Account.DefaultPaymentMethod read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and yields null, so no object is opened.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every component starts as null, so any key missing from the JSON leaves that component
      // null in the result.
      BillingSummary.Account.DefaultPaymentMethod.Type paymentType = null;
      String credit_card_type = null;
      String creditCardLast4Digits = null;
      String payPalEmail = null;
      String adyenType = null;
      String bankLast4Digits = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // An explicit null value is consumed and skipped; the component keeps its current value,
        // which is null unless an earlier duplicate key set it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
        }
        // Key matching is exact and case-sensitive; unknown keys fall to default and their whole
        // value is skipped, and a repeated key overwrites the earlier value.
        switch (_name) {
          default: {
            jsonReader.skipValue();
            break;
          }
          case "payment_type":
            // Unlike the other cases, this one reads the type_adapter field again after storing
            // it, instead of using the local copy.
            final TypeAdapter<BillingSummary.Account.DefaultPaymentMethod.Type> query_adapter = type_adapter;
            if (query_adapter == null) {
              type_adapter = gson.getAdapter(BillingSummary.Account.DefaultPaymentMethod.Type.class);
            }
            paymentType = type_adapter.read(jsonReader);
            break;
          case "credit_card_type":
            TypeAdapter<String> creditCardTypeAdapter = string_adapter;
            if (creditCardTypeAdapter == null) {
              this.string_adapter = creditCardTypeAdapter = gson.getAdapter(String.class);
            }
            credit_card_type = creditCardTypeAdapter.read(jsonReader);
            break;
          case "credit_card_last_4_digits":
            TypeAdapter<String> local_string_adapter = string_adapter;
            if (local_string_adapter == null) {
              this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
            }
            creditCardLast4Digits = local_string_adapter.read(jsonReader);
            break;
          case "paypal_email":
            TypeAdapter<String> payPalEmailAdapter = string_adapter;
            if (payPalEmailAdapter == null) {
              this.string_adapter = payPalEmailAdapter = gson.getAdapter(String.class);
            }
            payPalEmail = payPalEmailAdapter.read(jsonReader);
            break;
          case "adyen_type":
            TypeAdapter<String> adyenTypeAdapter = string_adapter;
            if (adyenTypeAdapter == null) {
              this.string_adapter = adyenTypeAdapter = gson.getAdapter(String.class);
            }
            adyenType = adyenTypeAdapter.read(jsonReader);
            break;
          case "bank_last_4_digits":
            TypeAdapter<String> bankLast4DigitsAdapter = string_adapter;
            if (bankLast4DigitsAdapter == null) {
              this.string_adapter = bankLast4DigitsAdapter = gson.getAdapter(String.class);
            }
            bankLast4Digits = bankLast4DigitsAdapter.read(jsonReader);
            break;
        }
      }
      jsonReader.endObject();
      // Components are passed in constructor order: paymentType, credit_card_type,
      // creditCardLast4Digits, payPalEmail, adyenType, bankLast4Digits.
      return new AutoValue_BillingSummary_Account_DefaultPaymentMethod(paymentType, credit_card_type, creditCardLast4Digits, payPalEmail, adyenType, bankLast4Digits);
    }

    // Maps each property name to the JSON name produced by the given naming strategy.
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy strategy) {
      final Map<String, String> renamed = new HashMap<>();
      for (final String fieldName : fieldNames) {
        // Built-in policies are FieldNamingPolicy constants, so they are translated here without
        // reflection; for example, LOWER_CASE_WITH_UNDERSCORES turns creditCardLast4Digits into
        // credit_Card_Last4_Digits and then credit_card_last4_digits, since the digit 4 is not
        // upper-case and gets no separator.
        if (strategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE:
              renamed.put(fieldName, upperCaseFirstLetter(fieldName));
              continue;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // payPalEmail becomes "pay Pal Email" and then "Pay Pal Email".
              renamed.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamed.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              continue;
            case LOWER_CASE_WITH_DASHES:
              renamed.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              continue;
            case LOWER_CASE_WITH_DOTS:
              renamed.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              continue;
            // Any other policy constant keeps the property name unchanged.
            default:
              renamed.put(fieldName, fieldName);
              continue;
          }
        }
        // A custom strategy needs a Field, so the field with the same name is looked up on the
        // generated superclass; if there is none, the property name stays as it is.
        try {
          renamed.put(fieldName, strategy.translateName($AutoValue_BillingSummary_Account_DefaultPaymentMethod.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          renamed.put(fieldName, fieldName);
        }
      }
      return renamed;
    }

    /**
     * Inserts the separator before every upper-case character except at the start, without
     * changing case; paymentType with "_" gives payment_Type, and a name with no capitals comes
     * back unchanged.
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      final int length = name.length();
      for (int i = 0; i < length; i++) {
        final char character = name.charAt(i);
        // The length check stops a leading separator when the name itself starts with a capital.
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns first followed by s from start onward, or first alone once start reaches the end;
     * ('A', "_abc", 2) gives "Abc".
     */
    private static String modifyString(final char first, final String s, final int start) {
        return start < s.length() ? first + s.substring(start) : String.valueOf(first);
    }

    /**
     * Upper-cases the first letter after any leading non-letters, so payPalEmail gives PayPalEmail
     * and _abc gives _Abc; an empty name throws at charAt(0).
     */
    private static String upperCaseFirstLetter(String name) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(0);
      final int length = name.length();
      // Copy leading non-letters, then upper-case the first letter found.
      for (; index < length - 1 && !Character.isLetter(firstCharacter); index++, firstCharacter = name.charAt(index)) {
        fieldNameBuilder.append(firstCharacter);
      }
      // A name whose first letter is already upper-case is returned as given; otherwise index
      // moves past that letter, so modifyString appends only what follows it.
      if (!Character.isUpperCase(firstCharacter)) {
        final char upperCased = Character.toUpperCase(firstCharacter);
        index++;
        name = fieldNameBuilder.append(modifyString(upperCased, name, index)).toString();
      }
      return name;
    }
  }
}
