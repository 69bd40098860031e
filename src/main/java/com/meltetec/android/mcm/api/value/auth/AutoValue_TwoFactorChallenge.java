/*
 * Turns TwoFactorChallenge values to and from JSON objects for Gson. The constructor maps both
 * property names through the Gson naming strategy once. write and read then use the fixed name
 * two_factor_challenge_id and the mapped name for passcode, sharing one String adapter fetched
 * lazily from Gson.
 */
package com.meltetec.android.mcm.api.value.auth;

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

final class AutoValue_TwoFactorChallenge extends $AutoValue_TwoFactorChallenge {

  public AutoValue_TwoFactorChallenge(
      String twoFactorChallengeId,
      String passcode) {
    super(twoFactorChallengeId, passcode);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TwoFactorChallenge> {
    private final Gson gson;
    /**
     * Cached on first use by either write or read; volatile, so a value stored by one thread is
     * seen by others.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldList = new ArrayList<>();
      fieldList.add("twoFactorChallengeId");
      fieldList.add("passcode");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldList, gson.fieldNamingStrategy());
    }

    private final Map<String, String> realFieldNames;

    /**
     * Maps each property to its JSON name. Built-in FieldNamingPolicy values go through the string
     * helpers, so passcode becomes Passcode under UPPER_CAMEL_CASE and stays passcode under the
     * lower-case policies. Other strategies get the declared field of
     * $AutoValue_TwoFactorChallenge by reflection.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames,
        FieldNamingStrategy namingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();

      for (String s : fieldNames) {
        if (namingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy) namingStrategy;
          switch (policy) {
            case UPPER_CAMEL_CASE:
              realFieldNames.put(s, upperCaseFirstLetter(s));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              realFieldNames.put(s, upperCaseFirstLetter(separateCamelCase(s, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              realFieldNames.put(s,
                  separateCamelCase(s, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              realFieldNames.put(s,
                  separateCamelCase(s, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              realFieldNames.put(s,
                  separateCamelCase(s, ".").toLowerCase(Locale.ENGLISH));
              break;
            // Policies without a case here keep the property name unchanged.
            default:
              realFieldNames.put(s, s);
          }
        } else {
          try {
            java.lang.reflect.Field field =
                $AutoValue_TwoFactorChallenge.class.getDeclaredField(s);
            realFieldNames.put(s, namingStrategy.translateName(field));
          } catch (NoSuchFieldException e) {
            realFieldNames.put(s, s);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Adds the separator before each upper-case letter except the first character; for example,
     * twoFactorChallengeId with "_" gives two_Factor_Challenge_Id before lower-casing.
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

    private static String modifyString(char firstCharacter, String srcString,
        int indexOfSubstring) {
      return Character.isUpperCase(firstCharacter) ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter) + srcString.substring(indexOfSubstring);
    }

    /**
     * Keeps leading non-letters, then upper-cases the first letter, so passcode becomes Passcode.
     * A name already starting with a capital is returned unchanged, and an empty name fails at
     * charAt(0).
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

      if (!Character.isUpperCase(firstCharacter)) {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        String modifiedTarget = modifyString(modifiedChar, name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }


    @Override
    public void write(JsonWriter out, TwoFactorChallenge value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // The id is always written under its annotated name, independent of the naming strategy.
      out.name("two_factor_challenge_id");
      if (value.twoFactorChallengeId() == null) {
        out.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.twoFactorChallengeId());
      }
      // passcode goes through the mapped name, and a null passcode is written as an explicit JSON
      // null unless the JsonWriter is set to drop null members.
      out.name(realFieldNames.get("passcode"));
      if (value.passcode() == null) {
        out.nullValue();
      } else {
        // The volatile cache is read into a local once; when it is still empty, the adapter is
        // fetched from Gson and stored.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(out, value.passcode());
      }
      out.endObject();
    }

    @Override
    public TwoFactorChallenge read(JsonReader in) throws IOException {
      // A JSON null in place of an object reads as a null challenge, which is why the typeAdapter
      // factory needs no nullSafe wrapper for reading.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String twoFactorChallengeId = null;
      String passcode = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // Null members are consumed and ignored, leaving the value at null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "two_factor_challenge_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            twoFactorChallengeId = stringAdapter.read(in);
            continue;
          }
          default: {
            // Any name other than the id is compared with passcode's mapped name; unmatched
            // members are skipped whole.
            if (realFieldNames.get("passcode").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              passcode = stringAdapter.read(in);
              continue;
            }
            else {
              in.skipValue();
            }
          }
        }
      }
      in.endObject();
      // A missing or null id makes this constructor throw NullPointerException; a missing passcode
      // stays null.
      return new AutoValue_TwoFactorChallenge(twoFactorChallengeId, passcode);
    }

  }

}
