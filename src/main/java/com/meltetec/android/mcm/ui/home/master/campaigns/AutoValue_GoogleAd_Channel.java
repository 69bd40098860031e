/*
 * Converts a GoogleAd.Channel, which holds one boolean, to and from a JSON object keyed
 * "google_ad_network". The nested adapter fetches Gson's Boolean adapter on first use, caches it
 * and uses it for both directions. When reading, a missing, null or unrecognised entry leaves the
 * flag false. The constructor also maps the property name through Gson's naming strategy with
 * renameFields and the string helpers below it.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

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
 * Value type whose constructor passes the flag unchanged to its superclass.
 */
public final class AutoValue_GoogleAd_Channel extends $AutoValue_GoogleAd_Channel {

  public AutoValue_GoogleAd_Channel(
      boolean googleAdNetwork) {
    super(googleAdNetwork);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GoogleAd.Channel> {

    /**
     * Filled once in the constructor from Gson's field naming strategy.
     */
    public final Map<String, String> realFieldNames;

    public final Gson gson;
    /**
     * Stays null until first use; volatile so the stored adapter is visible across threads.
     */
    public volatile TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("googleAdNetwork");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, GoogleAd.Channel object) throws IOException {
      // A null Channel becomes a JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is a fixed string, so Gson's naming strategy does not change it.
      jsonWriter.name("google_ad_network");
      TypeAdapter<Boolean> booleanAdapter = this.boolean__adapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.boolean__adapter = booleanAdapter;
      }
      // The primitive is boxed and always written as true or false, never null.
      booleanAdapter.write(jsonWriter, object.googleAdNetwork());
      jsonWriter.endObject();
    }

    @Override
    public GoogleAd.Channel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Default kept when the key is missing or holds a JSON null.
      boolean googleAdNetwork = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null here keeps the unboxing assignment below from being fed a null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "google_ad_network": {
            TypeAdapter<Boolean> booleanAdapter = this.boolean__adapter;
            if (booleanAdapter == null) {
              booleanAdapter = gson.getAdapter(Boolean.class);
              this.boolean__adapter = booleanAdapter;
            }
            googleAdNetwork = booleanAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with any nested value, so reading continues at the
          // next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace before the new value is built, leaving the reader after this
      // object.
      jsonReader.endObject();
      return new AutoValue_GoogleAd_Channel(
          googleAdNetwork);
    }
    /**
     * For "googleAdNetwork", LOWER_CASE_WITH_DASHES yields "google-ad-network" and
     * UPPER_CAMEL_CASE yields "GoogleAdNetwork". Strategies that are not a FieldNamingPolicy
     * translate the superclass's declared field by reflection instead.
     */
    public static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fns) {
      Map<String, String> fieldMap = new HashMap<String, String>();
      if (fns instanceof FieldNamingPolicy) {
        for (String fieldName : fieldNames) {
          FieldNamingPolicy fnp = (FieldNamingPolicy) fns;
          switch (fnp) {
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldMap.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              fieldMap.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldMap.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldMap.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldMap.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            // IDENTITY and any other unlisted policy map the name to itself.
            default:
              fieldMap.put(fieldName, fieldName);
              break;
          }
        }
      } else {
        // A strategy written in code needs a real Field, so each name is looked up on the
        // superclass; when none is found, the Java name is kept.
        for (String fieldName : fieldNames) {
          try {
            Field field = $AutoValue_GoogleAd_Channel.class.getDeclaredField(fieldName);
            fieldMap.put(fieldName, fns.translateName(field));
          } catch (NoSuchFieldException e) {
            fieldMap.put(fieldName, fieldName);
          }
        }
      }
      return fieldMap;
    }
    /**
     * "googleAdNetwork" with "_" gives "google_Ad_Network". The separator is never placed first,
     * because it needs something already appended, and letters keep their case.
     */
    public static String separateCamelCase(String name, String separator) {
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
     * Joins the uppercased character with the rest of srg; an index at or past the end yields the
     * character alone.
     */
    public static String modifyString(char firstCharacter, String srg, int indexOfSubString) {
      return (indexOfSubString < srg.length())
              ? (firstCharacter + srg.substring(indexOfSubString))
              : String.valueOf(firstCharacter);
    }
    /**
     * "google Ad Network" becomes "Google Ad Network". Leading non-letters are copied first, and
     * the character reached after them is uppercased even when it is not a letter. An empty name
     * throws at charAt(0).
     */
    public static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      // The bound length - 1 stops the scan on the last character, so charAt(++index) never reads
      // past the end.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      // When the character is already uppercase, the input is returned unchanged and the copied
      // prefix is dropped, which gives the same text.
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCase = Character.toUpperCase(firstCharacter);
        return fieldNameBuilder.append(modifyString(upperCase, name, ++index)).toString();
      }
      return name;
    }
  }
}
