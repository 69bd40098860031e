/*
 * Converts LoginResponse values to and from JSON objects through Gson, and builds
 * AutoValue_LoginResponse instances from parsed fields. GsonTypeAdapter.write emits every property
 * in a fixed order, and read walks the object's keys in any order, collecting values into locals
 * before one constructor call. Most JSON keys are fixed snake_case literals, but username and
 * email go through names translated once, in the constructor, by the Gson instance's field naming
 * strategy. Nested value adapters are fetched from that Gson lazily and cached in the adapter's
 * own fields.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Immutable LoginResponse value whose state lives in $AutoValue_LoginResponse; this subclass adds
 * no state of its own.
 */
final class AutoValue_LoginResponse extends $AutoValue_LoginResponse {
  public AutoValue_LoginResponse(
      List<OAuthToken> oAuthTokens,
      long loginId,
      String twoFactorChallenge,
      TwoFactorAuthType twoFactorAuthType,
      String firstName,
      String username,
      String email,
      String avatarUrl,
      String phoneNumber,
      Boolean isUserVerified,
      String phoneNumberCC) {
    // Argument order must match the superclass constructor and the call at the end of read, since
    // several neighbouring parameters share the String type and a swap would not fail to compile.
    super(oAuthTokens, loginId, twoFactorChallenge, twoFactorAuthType, firstName, username, email, avatarUrl, phoneNumber, isUserVerified, phoneNumberCC);
  }

  /**
   * Reads and writes one LoginResponse per call; a JSON null maps to a Java null both ways.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<LoginResponse> {
    private final Gson gson;
    /**
     * Maps each Java property name to the JSON key the Gson naming strategy gives it; write and
     * read look up only "username" and "email" here.
     */
    private final Map<String, String> realFieldNames;
    /**
     * Each cache starts null and is filled on first use by either write or read; volatile makes a
     * stored adapter visible to other threads, and a race only means more than one call to
     * getAdapter.
     */
    private volatile TypeAdapter<List<OAuthToken>> listOAuthTokenAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<TwoFactorAuthType> twoFactorAuthTypeAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList();
      fieldNames.add("oAuthTokens");
      fieldNames.add("loginId");
      fieldNames.add("twoFactorChallenge");
      fieldNames.add("twoFactorAuthType");
      fieldNames.add("firstName");
      fieldNames.add("username");
      fieldNames.add("email");
      fieldNames.add("avatarUrl");
      fieldNames.add("phoneNumber");
      fieldNames.add("isUserVerified");
      fieldNames.add("phoneNumberCC");
      // Translation is done once per adapter, so changing the Gson instance's naming strategy
      // later needs a new adapter.
      this.realFieldNames = renameFields(fieldNames, this.gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, LoginResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Fixed key, written the same under every naming policy.
      jsonWriter.name("oauth_tokens");
      // A null property becomes an explicit JSON null; a JsonWriter with null serialization turned
      // off drops both the name and the value.
      if (object.oAuthTokens() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local keeps the null check and the use on the
        // same adapter.
        TypeAdapter<List<OAuthToken>> listOAuthTokenAdapter = this.listOAuthTokenAdapter;
        if (listOAuthTokenAdapter == null) {
          this.listOAuthTokenAdapter = listOAuthTokenAdapter = (TypeAdapter<List<OAuthToken>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, OAuthToken.class));
        }
        listOAuthTokenAdapter.write(jsonWriter, object.oAuthTokens());
      }
      jsonWriter.name("login_id");
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
      }
      // loginId is a primitive, so it has no null branch and is boxed to Long for the adapter.
      longAdapter.write(jsonWriter, object.loginId());
      jsonWriter.name("two_factor_challenge_id");
      if (object.twoFactorChallenge() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.twoFactorChallenge());
      }
      jsonWriter.name("two_factor_auth_type");
      if (object.twoFactorAuthType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<TwoFactorAuthType> twoFactorAuthTypeAdapter = this.twoFactorAuthTypeAdapter;
        if (twoFactorAuthTypeAdapter == null) {
          this.twoFactorAuthTypeAdapter = twoFactorAuthTypeAdapter = this.gson.getAdapter(TwoFactorAuthType.class);
        }
        twoFactorAuthTypeAdapter.write(jsonWriter, object.twoFactorAuthType());
      }
      jsonWriter.name("first_name");
      if (object.firstName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.firstName());
      }
      // Translated key: for example, under UPPER_CAMEL_CASE "username" becomes "Username", and
      // under the default identity policy it stays "username".
      jsonWriter.name(this.realFieldNames.get("username"));
      if (object.username() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.username());
      }
      jsonWriter.name(this.realFieldNames.get("email"));
      if (object.email() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.email());
      }
      jsonWriter.name("avatar_url");
      if (object.avatarUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.avatarUrl());
      }
      jsonWriter.name("phone_number");
      if (object.phoneNumber() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.phoneNumber());
      }
      jsonWriter.name("is_user_verified");
      if (object.isUserVerified() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.isUserVerified());
      }
      jsonWriter.name("phone_number_cc");
      if (object.phoneNumberCC() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.phoneNumberCC());
      }
      jsonWriter.endObject();
    }

    /**
     * Builds the key map for each listed property name. A built-in FieldNamingPolicy is applied by
     * the helpers below; any other strategy is handed the declared field of
     * $AutoValue_LoginResponse so it can inspect the field itself.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy){
      Map<String, String> translatedNamesMap = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) fieldNamingStrategy;
          String translatedName;
          switch (fieldNamingPolicy) {
            case UPPER_CAMEL_CASE:
              translatedNamesMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              // "avatarUrl" becomes "avatar Url" after separation, then "Avatar Url" once its
              // first letter is raised.
              translatedNamesMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              // Worked example: "isUserVerified" becomes "is_User_Verified" and then
              // "is_user_verified"; "phoneNumberCC" gives "phone_Number_C_C" and then
              // "phone_number_c_c". Locale.ENGLISH keeps the lowering the same in every default
              // locale.
              translatedName = separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH);
              translatedNamesMap.put(fieldName, translatedName);
              break;
            case LOWER_CASE_WITH_DASHES:
              translatedName = separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH);
              translatedNamesMap.put(fieldName, translatedName);
              break;
            case LOWER_CASE_WITH_DOTS:
              translatedName = separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH);
              translatedNamesMap.put(fieldName, translatedName);
              break;
            // IDENTITY and any policy not listed keep the Java name unchanged.
            default:
              translatedNamesMap.put(fieldName, fieldName);
          }
        } else {
          try {
            // custom strategies translate the generated class's own field
            String alternateName = fieldNamingStrategy.translateName($AutoValue_LoginResponse.class.getDeclaredField(fieldName));
            translatedNamesMap.put(fieldName, alternateName);
          } catch (NoSuchFieldException e) {
            // A strategy for a name with no matching declared field falls back to the Java name,
            // so the map still has an entry for every listed name.
            translatedNamesMap.put(fieldName, fieldName);
          }
        }
      }
      return translatedNamesMap;
    }

    /**
     * Inserts the separator before each uppercase character except one at the very start:
     * "firstName" with "_" gives "first_Name", while "Email" gives "Email".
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
     * Puts firstCharacter in front of srcString from indexOfSubstring on; when that index is past
     * the end, the result is just the character. For ('X', "x", 1) that gives "X".
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Copies leading non-letters unchanged, then raises the first letter: "_x" gives "_X", and
     * "email" gives "Email". A name whose first letter is already uppercase is returned as is.
     * Expects a non-empty name, since charAt(0) runs before any length check.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      // The loop stops at the last character, so the index never runs past the end even when the
      // name has no letter at all.
      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (Character.isUpperCase(firstCharacter)) {
        return name;
      } else {
        firstCharacter = Character.toUpperCase(firstCharacter);
        return fieldNameBuilder.append(modifyString(firstCharacter, name, ++index)).toString();
      }
    }

    @Override
    public LoginResponse read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed so the reader is left just after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for keys that are absent or null: the token list is empty rather than null,
      // loginId is 0, and every other property is null.
      List<OAuthToken> oAuthTokens = Collections.emptyList();
      long loginId = 0;
      String twoFactorChallenge = null;
      TwoFactorAuthType twoFactorAuthType = null;
      String firstName = null;
      String username = null;
      String email = null;
      String avatarUrl = null;
      String phoneNumber = null;
      Boolean isUserVerified = null;
      String phoneNumberCC = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so it never overwrites a default; this also keeps
        // null out of the Long unboxing below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Fixed keys are matched first. Translated names are checked only when no fixed key
        // matches, and if a key appears twice the later value wins.
        switch (_name) {
          case "oauth_tokens": {
            TypeAdapter<List<OAuthToken>> listOAuthTokenAdapter = this.listOAuthTokenAdapter;
            if (listOAuthTokenAdapter == null) {
              this.listOAuthTokenAdapter = listOAuthTokenAdapter = (TypeAdapter<List<OAuthToken>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, OAuthToken.class));
            }
            oAuthTokens = listOAuthTokenAdapter.read(jsonReader);
            continue;
          }
          case "login_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = this.gson.getAdapter(Long.class);
            }
            // The Long from the adapter is unboxed here; a non-numeric value makes the adapter
            // throw rather than leave 0.
            loginId = longAdapter.read(jsonReader);
            continue;
          }
          case "two_factor_challenge_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            twoFactorChallenge = stringAdapter.read(jsonReader);
            continue;
          }
          case "two_factor_auth_type": {
            TypeAdapter<TwoFactorAuthType> twoFactorAuthTypeAdapter = this.twoFactorAuthTypeAdapter;
            if (twoFactorAuthTypeAdapter == null) {
              this.twoFactorAuthTypeAdapter = twoFactorAuthTypeAdapter = this.gson.getAdapter(TwoFactorAuthType.class);
            }
            twoFactorAuthType = twoFactorAuthTypeAdapter.read(jsonReader);
            continue;
          }
          case "first_name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            firstName = stringAdapter.read(jsonReader);
            continue;
          }
          case "avatar_url": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            avatarUrl = stringAdapter.read(jsonReader);
            continue;
          }
          case "phone_number": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            phoneNumber = stringAdapter.read(jsonReader);
            continue;
          }
          case "is_user_verified": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
            }
            isUserVerified = booleanAdapter.read(jsonReader);
            continue;
          }
          case "phone_number_cc": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            phoneNumberCC = stringAdapter.read(jsonReader);
            continue;
          }
          // Keys matching neither a fixed literal nor the translated username or email key are
          // skipped whole, nested objects included, so unknown fields do not break parsing.
          default: {
            String username_name = this.realFieldNames.get("username");
            if (username_name.equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              username = stringAdapter.read(jsonReader);
              continue;
            }
            String email_name = this.realFieldNames.get("email");
            if (email_name.equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
              }
              email = stringAdapter.read(jsonReader);
              continue;
            }
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order.
      return new AutoValue_LoginResponse(oAuthTokens, loginId, twoFactorChallenge, twoFactorAuthType, firstName, username, email, avatarUrl, phoneNumber, isUserVerified, phoneNumberCC);
    }
  }
}
