/*
 * Converts User values, a username and a password string, to and from JSON objects through Gson,
 * and builds an AutoValue_User on read. Both JSON keys come from realFieldNames, which the
 * constructor computes once from the Gson naming strategy, so write and read agree on them. One
 * String adapter is fetched lazily from Gson and cached for both properties. Reading ignores null
 * and unknown keys, so that property stays null.
 */
package com.meltetec.android.mcm.api.value;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class AutoValue_User extends $AutoValue_User {
  public AutoValue_User(String username,String password) {
    super(username,password);
  }
  
  
  public static final class GsonTypeAdapter extends TypeAdapter<User> {
    private final Gson gson;
    /**
     * This maps "username" and "password" to their JSON keys; under UPPER_CAMEL_CASE they become
     * "Username" and "Password".
     */
    private final Map<String, String> realFieldNames;
    /**
     * The adapter is filled on first use by write or read and then reused; a local copy is checked
     * before each use.
     */
    private volatile TypeAdapter<String> stringAdapter;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldList = new ArrayList<String>();
    fieldList.add("username");
    fieldList.add("password");
    
    this.gson = gson;
    this.realFieldNames = renameFields(fieldList, gson.fieldNamingStrategy());
    
    }
    @Override public void write(JsonWriter jsonWriter, User object) throws IOException {
      // A null User is written as JSON null, which read maps back to null.
      if(object == null) {
    jsonWriter.nullValue();
    return;
    }
    jsonWriter.beginObject();
    // Both keys go through the naming strategy, unlike a fixed literal key.
    jsonWriter.name(this.realFieldNames.get("username"));
    if (object.username() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> typeAdapter = this.stringAdapter;
      if(typeAdapter == null) {
        this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
      }
      typeAdapter.write(jsonWriter, object.username());
    }
    // A null password is written as an explicit JSON null, not left out.
    jsonWriter.name(this.realFieldNames.get("password"));
    if (object.password() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> typeAdapter = this.stringAdapter;
      if(typeAdapter == null) {
        this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
      }
      typeAdapter.write(jsonWriter, object.password());
    }
    jsonWriter.endObject();
    }
    @Override public User read(JsonReader jsonReader) throws IOException {
      if(jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Both values start null and stay null unless a non-null value appears under their key.
      String nextUsername = (String) null;
      String nextPassword = (String) null;
      while(jsonReader.hasNext()) {
        String nextFieldName = jsonReader.nextName();
        // A JSON null is consumed and skipped, so it leaves the property at null.
        if(jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // An if-chain is used because the keys are runtime values. If a strategy mapped both names
        // to one key, username would take it.
        if(this.realFieldNames.get("username").equals(nextFieldName)) {
        TypeAdapter<String> typeAdapter = this.stringAdapter;
        if(typeAdapter == null) {
          this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
        }
        nextUsername = typeAdapter.read(jsonReader);
          continue;
        }
        if(this.realFieldNames.get("password").equals(nextFieldName)) {
        TypeAdapter<String> typeAdapter = this.stringAdapter;
        if(typeAdapter == null) {
          this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
        }
        nextPassword = typeAdapter.read(jsonReader);
          continue;
        }
        // Unknown keys are skipped, including any nested structure.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      // Repeated keys keep the last value read.
      return new AutoValue_User(nextUsername, nextPassword);
    }
    
    /**
     * Built-in policies are reproduced from the plain name. Any other strategy is given the
     * reflected field from $AutoValue_User, and the name itself is the fallback when that field is
     * absent.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldList, final FieldNamingStrategy fnStrategy) {
      Map<String, String> fieldNames = new HashMap<String, String>();
      for(String field : fieldList) {
        if(fnStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy)fnStrategy;
          switch(policy) {
          case LOWER_CASE_WITH_UNDERSCORES:
          // "username" has no capitals, so under this policy it stays "username".
          fieldNames.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
          break;
          case UPPER_CAMEL_CASE:
          fieldNames.put(field, upperCaseFirstLetter(field));
          break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
          fieldNames.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
          break;
          case LOWER_CASE_WITH_DASHES:
          fieldNames.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
          break;
          case LOWER_CASE_WITH_DOTS:
          fieldNames.put(field, separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
          break;
          default:
          fieldNames.put(field, field);
          break;
          }
        } else {
          try {
          // NoSuchFieldException from this lookup is caught below and the name is kept unchanged.
          Field f = $AutoValue_User.class.getDeclaredField(field);
          String name = fnStrategy.translateName(f);
          fieldNames.put(field, name);
          } catch(NoSuchFieldException ex) {
          fieldNames.put(field, field);
          }
        }
      }
      return fieldNames;
    }
    
    /**
     * A separator goes before each uppercase character that is not first; "userName" with "_"
     * gives "user_Name".
     */
    private static String separateCamelCase(String name, String separator) {
      StringBuilder translation = new StringBuilder();
      for(int i = 0, length = name.length(); i < length; i++) {
        char character = name.charAt(i);
        if(Character.isUpperCase(character) && translation.length() != 0) {
        translation.append(separator);
        }
        translation.append(character);
      }
      return translation.toString();
    }
    
    /**
     * Returns the letter followed by srcString from indexOfSubstring on, or the letter alone when
     * the index reaches the end.
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return indexOfSubstring < srcString.length() ? firstLetter + srcString.substring(indexOfSubstring) : String.valueOf(firstLetter);
    }
    
    /**
     * Leading non-letters are kept and the first letter is uppercased, so "password" gives
     * "Password". The name must be non-empty because charAt(0) is read first.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      for(int length = name.length(); index < length - 1; ++index) {
        if(Character.isLetter(firstCharacter)) {
        break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(index + 1);
      }
      // If the first letter is already uppercase, the original name is returned untouched.
      return Character.isUpperCase(firstCharacter) ? name : fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, index + 1)).toString();
    }
  }
}
