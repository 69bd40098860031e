/*
 * Converts the three-string phone verification value to and from JSON using Gson's streaming API.
 * The constructor translates the property names under the Gson's naming strategy, but only the
 * email key uses that translation; "phone_number" and "verification_code" are fixed. One String
 * delegate, fetched on first use, serves every property in both write and read. read builds the
 * result through this class's constructor after it has consumed the whole object.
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value type; read constructs it, and its constructor only passes the three strings to
 * $AutoValue_PhoneVerification.
 */
final class AutoValue_PhoneVerification extends $AutoValue_PhoneVerification {

  public AutoValue_PhoneVerification(
      String phoneNumber,
      String email,
      String verificationCode) {
    super(phoneNumber, email, verificationCode);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PhoneVerification> {

    /**
     * Maps each Java property name to its JSON key; only the "email" entry is read by write and
     * read.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Shared by all three properties. It is fetched from gson on first use, and each use copies it
     * into a local before calling it.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      List<String> fieldNames = new ArrayList<>();
      fieldNames.add("phoneNumber");
      fieldNames.add("email");
      fieldNames.add("verificationCode");
      // Under IDENTITY, "email" maps to itself, and under UPPER_CAMEL_CASE it becomes "Email". The
      // lower-case separator policies also give "email", because the name has no capitals to split
      // on.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @Override public void write(JsonWriter jsonWriter, PhoneVerification object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is fixed whatever the naming policy; a null phone number is written as an explicit
      // JSON null.
      jsonWriter.name("phone_number");
      if (object.phoneNumber() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.phoneNumber());
      }
      // This key follows the Gson naming policy, so a Gson with UPPER_CAMEL_CASE writes "Email".
      jsonWriter.name(realFieldNames.get("email"));
      if (object.email() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.email());
      }
      jsonWriter.name("verification_code");
      if (object.verificationCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.verificationCode());
      }
      jsonWriter.endObject();
    }

    @Override public PhoneVerification read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole value reads back as null, which matches write for a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Any key that is missing or holds a JSON null leaves its property null in the result.
      String phoneNumber = null;
      String email = null;
      String verificationCode = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here so that the string stays at its null default and the
        // delegate never receives a NULL token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The order of the case labels has no effect; if a key repeats, the later value wins.
        switch (_name) {
          case "verification_code": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            verificationCode = stringAdapter.read(jsonReader);
            break;
          }
          case "phone_number": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            phoneNumber = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            // email's key depends on the naming policy, so it is compared here rather than used as
            // a case label. When the policy gives "email", an input key "Email" doesn't match and
            // its value is skipped like any unknown key.
            if (realFieldNames.get("email").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              email = stringAdapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PhoneVerification(phoneNumber, email, verificationCode);
    }

    /**
     * For built-in FieldNamingPolicy values it applies the rule to the name string; for example,
     * LOWER_CASE_WITH_DOTS turns "phoneNumber" into "phone.Number" and then "phone.number". Any
     * other strategy receives the superclass field that has the same name.
     */
    private static Map<String, String> renameFields(List<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> renameFields = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              renameFields.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              renameFields.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renameFields.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renameFields.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renameFields.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renameFields.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renameFields.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            // translateName needs a Field, so the declared field with the same name is looked up
            // on $AutoValue_PhoneVerification.
            Field field = $AutoValue_PhoneVerification.class.getDeclaredField(fieldName);
            renameFields.put(fieldName, fieldNamingStrategy.translateName(field));
          } catch (NoSuchFieldException ignore) {
            // Should never happen
            renameFields.put(fieldName, fieldName);
          }
        }
      }
      return renameFields;
    }

    /**
     * Puts the separator before each capital except the first character, so "verificationCode"
     * with "_" gives "verification_Code". The caller lower-cases the result.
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
     * Returns the new first character followed by srcString from indexOfSubstring on, or only that
     * character when the index is at or past the end.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Upper-cases the first letter and keeps leading non-letters as they are, so "email" gives
     * "Email". A name that already starts with a capital is returned as it is. An empty name fails
     * at charAt(0).
     */
    private static String upperCaseFirstLetter(String fieldName) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = fieldName.charAt(index);
      // Reading charAt(index + 1) is in range only because the limit is one less than the length;
      // if no letter is found earlier, the last character is the one upper-cased.
      for (int limit = fieldName.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = fieldName.charAt(index + 1);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), fieldName, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return fieldName;
      }
    }
  }
}
