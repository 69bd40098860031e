/*
 * Converts a BillingSummary, which holds one nested account, to and from a JSON object. The
 * account member's key comes from the map that renameFields builds from the Gson field naming
 * strategy, and that key is used both for writing and for matching on read. The nested value is
 * serialized by whatever adapter Gson returns for BillingSummary.Account, fetched on first use and
 * kept in a volatile field.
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

final class AutoValue_BillingSummary extends $AutoValue_BillingSummary {

  public AutoValue_BillingSummary(
      BillingSummary.Account account) {
    super(account);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BillingSummary> {

    private final Map<String, String> realFieldNames;

    /**
     * Filled lazily by write or read. Volatile lets other threads see the stored adapter, and a
     * concurrent first use at worst looks it up twice.
     */
    private volatile TypeAdapter<BillingSummary.Account> accountAdapter;

    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("account");
      // UPPER_CAMEL_CASE maps account to Account, while the lowercase policies and IDENTITY leave
      // it as account.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, BillingSummary object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is written even when the account is null, followed by an explicit JSON null.
      jsonWriter.name(realFieldNames.get("account"));
      if (object.account() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field into a local once keeps the null check and the call on the
        // same adapter.
        TypeAdapter<BillingSummary.Account> accountAdapter = this.accountAdapter;
        if (accountAdapter == null) {
          this.accountAdapter = accountAdapter = gson.getAdapter(BillingSummary.Account.class);
        }
        accountAdapter.write(jsonWriter, object.account());
      }
      jsonWriter.endObject();
    }

    @Override
    public BillingSummary read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object is consumed and read back as a null summary.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      BillingSummary.Account account = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member with a null value is skipped, so the account stays null as if the key were
        // absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only the renamed account key is read; the nested adapter consumes the whole nested
        // object, and any other key's value is skipped so the reader stays aligned. A repeated key
        // keeps the later value.
        if (realFieldNames.get("account").equals(_name)) {
          TypeAdapter<BillingSummary.Account> accountAdapter = this.accountAdapter;
          if (accountAdapter == null) {
            this.accountAdapter = accountAdapter = gson.getAdapter(BillingSummary.Account.class);
          }
          account = accountAdapter.read(jsonReader);
        } else {
          jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // An empty object, or one with only unknown keys, gives a summary with a null account.
      return new AutoValue_BillingSummary(account);
    }
    /**
     * Produces the JSON name for each Java field name. Known FieldNamingPolicy constants use the
     * string helpers below, and other constants keep the name. Custom strategies translate the
     * declared field found by reflection on the parent class, with the plain name as fallback when
     * no field of that name exists.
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
          realFieldNames.put(fieldName, fieldNamingStrategy.translateName($AutoValue_BillingSummary.class.getDeclaredField(fieldName)));
        } catch (NoSuchFieldException e) {
          realFieldNames.put(fieldName, fieldName);
        }
      }
      return realFieldNames;
    }

    /**
     * Adds the separator ahead of each uppercase character not at the start. "account" has none,
     * so it comes back unchanged for every separator.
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
     * Prepends the given character to the tail of srcString starting at indexOfSubstring,
     * returning the character alone once the index reaches the end.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Leading non-letters are kept as they are and the first letter is uppercased, so "account"
     * becomes "Account". An already-uppercase start returns the input unchanged, and an empty
     * string throws at charAt(0).
     */
    private static String upperCaseFirstLetter(String basicString) {
      StringBuilder stringBuilder = new StringBuilder();
      int i = 0;
      char firstCharacter = basicString.charAt(i);
      // The loop ends at the last character whether or not it is a letter, so the index never runs
      // past the string.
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
