/*
 * Converts Verification values to and from JSON objects with Gson; read() builds the concrete
 * subclass of $AutoValue_Verification from the four String properties it collects. GsonTypeAdapter
 * takes email and username keys from the map that renameFields builds from the Gson instance's
 * field naming strategy. phone_number and verification_code are literal keys on both the write and
 * read sides. One lazily fetched String adapter serves all four properties.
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
 * Value type that, within this code, only read() constructs; it forwards the four properties in
 * order to $AutoValue_Verification.
 */
final class AutoValue_Verification extends $AutoValue_Verification {

  public AutoValue_Verification(
      final String phoneNumber,
      final String email,
      final String username,
      final String verificationCode) {
    super(phoneNumber, email, username, verificationCode);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Verification> {
    private final Map<String, String> realFieldNames;
    private final Gson gson;

    /**
     * This is the only delegate needed, since all four properties are Strings; it is fetched on
     * the first non-null value and kept for later calls.
     */
    private volatile TypeAdapter<String> stringAdapter;

    /**
     * The names listed must match fields declared on $AutoValue_Verification for a custom,
     * non-enum strategy to receive the real Field; otherwise the name is used as is.
     */
    public GsonTypeAdapter(final Gson gson) {
      final ArrayList<String> fieldNames = new ArrayList<>();
      fieldNames.add("phoneNumber");
      fieldNames.add("email");
      fieldNames.add("username");
      fieldNames.add("verificationCode");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Verification object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // This key is a literal independent of the naming strategy; read() matches the same literal,
      // so the two must be kept in step.
      jsonWriter.name("phone_number");
      // Null properties are written as explicit JSON nulls, so all four keys always appear in the
      // output.
      if (object.phoneNumber() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.phoneNumber());
      }
      jsonWriter.name(realFieldNames.get("email"));
      if (object.email() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.email());
      }
      jsonWriter.name(realFieldNames.get("username"));
      if (object.username() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.username());
      }
      jsonWriter.name("verification_code");
      if (object.verificationCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.verificationCode());
      }
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null; otherwise each property stays null unless a matching key
     * carries a non-null value, and unknown keys are skipped.
     */
    @Override
    public Verification read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String phoneNumber = null;
      String email = null;
      String username = null;
      String verificationCode = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored, so a later null does not clear an earlier value of
        // the same key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "phone_number": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            phoneNumber = stringAdapter.read(jsonReader);
            continue;
          }
          case "verification_code": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            verificationCode = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Strategy-derived names are matched case-sensitively: under UPPER_CAMEL_CASE the key
            // must be Email, and email would be skipped.
            if (realFieldNames.get("email").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              email = stringAdapter.read(jsonReader);
            } else if (realFieldNames.get("username").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              username = stringAdapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Verification(phoneNumber, email, username, verificationCode);
    }

    /**
     * email and username contain no capitals, so among the built-in policies only UPPER_CAMEL_CASE
     * and UPPER_CAMEL_CASE_WITH_SPACES change them, giving Email and Username.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy strategy) {
      final Map <String, String> map = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (strategy instanceof FieldNamingPolicy)
          switch ((FieldNamingPolicy) strategy) {
            case UPPER_CAMEL_CASE: {
              map.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              map.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              map.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DASHES: {
              map.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            }
            case LOWER_CASE_WITH_DOTS: {
              map.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            }
            default: {
              map.put(fieldName, fieldName);
            }
          }
        else {
          try {
            map.put(fieldName, strategy.translateName($AutoValue_Verification.class.getDeclaredField(fieldName)));
          } catch (NoSuchFieldException ignore) {
            map.put(fieldName, fieldName);
          }
        }
      }
      return map;
    }

    /**
     * Example: phoneNumber with - gives phone-Number, which the caller then lowercases to
     * phone-number.
     */
    private static String separateCamelCase(final String name, final String separator) {
      final StringBuilder translation = new StringBuilder();
      for (int i = 0, length = name.length(); i < length; i++) {
        final char character = name.charAt(i);
        if (Character.isUpperCase(character) && translation.length() != 0) {
          translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }

    /**
     * When the index reaches the end, as for a one-letter name, only the replacement character is
     * returned.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstCharacter + srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * For a single-letter name the loop never runs, so x becomes X through modifyString returning
     * just the character.
     */
    private static String upperCaseFirstLetter(final String name) {
      final StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      // When the first letter is already uppercase, the original name is returned;
      // fieldNameBuilder only held a copy of its prefix, so nothing is lost.
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }

  }

}
