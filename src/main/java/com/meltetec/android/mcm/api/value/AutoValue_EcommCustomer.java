/*
 * Serializes EcommCustomer values to a JSON object with two keys, id and email_address, and parses
 * them back using Gson's streaming API. The constructor derives the id key once from the Gson
 * naming strategy. The email_address key is fixed and ignores that strategy. write and read share
 * one lazily fetched String adapter, and read accepts the keys in any order.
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

final class AutoValue_EcommCustomer extends $AutoValue_EcommCustomer {

  public AutoValue_EcommCustomer(
      final String id,
      final String emailAddress) {
    super(id, emailAddress);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<EcommCustomer> {

    /**
     * Maps each property name to its JSON key under the naming strategy; only the id entry is ever
     * looked up.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Fetched from gson on first use, then reused; volatile so other threads see it, and a race at
     * most fetches it twice.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("id");
      fieldNames.add("emailAddress");
      this.gson = gson;
      // These names must match the parent's declared fields, because a custom strategy looks each
      // one up by reflection.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, EcommCustomer object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The id key follows the strategy, so under UPPER_CAMEL_CASE it is written as Id.
      jsonWriter.name(realFieldNames.get("id"));
      if (object.id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.id());
      }
      // Fixed key, independent of the strategy; it must stay equal to the case label in read.
      jsonWriter.name("email_address");
      if (object.emailAddress() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.emailAddress());
      }
      jsonWriter.endObject();
    }

    @Override
    public EcommCustomer read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      String emailAddress = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and skipped, leaving that property null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The fixed label takes priority; the default branch compares against the derived id key,
        // and unknown keys are skipped instead of failing.
        switch (_name) {
          default: {
            if (realFieldNames.get("id").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                stringAdapter = gson.getAdapter(String.class);
                this.stringAdapter = stringAdapter;
              }
              id = stringAdapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
            break;
          }
          case "email_address": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            emailAddress = stringAdapter.read(jsonReader);
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_EcommCustomer(id, emailAddress);
    }

    /**
     * Adds separator before each uppercase letter except at the start, e.g. emailAddress with _
     * gives email_Address.
     */
    private static String separateCamelCase(String input, String separator) {
      StringBuilder translation = new StringBuilder();
      int length = input.length();
      for (int i = 0; i < length; i++) {
        char character = input.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * Returns firstLetter followed by srcString from indexOfSubstring, or firstLetter alone when
     * that index is past the end.
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return indexOfSubstring < srcString.length()
          ? (firstLetter + srcString.substring(indexOfSubstring))
          : String.valueOf(firstLetter);
    }

    /**
     * Copies leading non-letters, then uppercases the first letter: id gives modifyString('I', id,
     * 1), which is Id. An already-uppercase letter returns input unchanged, and empty input is not
     * allowed because charAt(0) runs first.
     */
    private static String upperCaseFirstLetter(String input) {
      StringBuilder result = new StringBuilder();
      int length = input.length();
      int index = 0;
      char firstCharacter = input.charAt(index);
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        result.append(firstCharacter);
        firstCharacter = input.charAt(++index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return input;
      }
      return result.append(modifyString(Character.toUpperCase(firstCharacter), input, 1+index))
          .toString();
    }

    /**
     * Built-in policies use the helpers above, so LOWER_CASE_WITH_UNDERSCORES maps emailAddress to
     * email_address. Unlisted policy constants keep the name. A custom strategy receives the
     * reflected parent field, and a missing field keeps its Java name.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> renamedFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              renamedFieldNames.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              renamedFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renamedFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renamedFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renamedFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renamedFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renamedFieldNames.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            renamedFieldNames.put(fieldName, fieldNamingStrategy.translateName($AutoValue_EcommCustomer.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException e) {
            renamedFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return renamedFieldNames;
    }

  }

}
