/*
 * Converts a GoogleAd.Audience, which holds one string, to and from a JSON object whose only key
 * is "business_name". The nested GsonTypeAdapter keeps the Gson instance. It fetches Gson's String
 * adapter on first use, reuses it afterwards and hands each value to it. On reading, JSON nulls,
 * absent keys and unknown keys all leave businessName null. The constructor also passes the
 * property name through Gson's field naming strategy with renameFields, whose helpers rebuild each
 * built-in policy's spelling, and stores the result in realFieldNames.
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
 * Value type whose constructor passes the business name unchanged to its superclass.
 */
public final class AutoValue_GoogleAd_Audience extends $AutoValue_GoogleAd_Audience {

  public AutoValue_GoogleAd_Audience(
      String businessName) {
    super(businessName);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GoogleAd.Audience> {

    /**
     * Maps each Java property name to its JSON name under the Gson naming strategy; filled once in
     * the constructor and only read afterwards.
     */
    public final Map<String, String> realFieldNames;

    public final Gson gson;
    /**
     * Null until the first non-null name is read or written, then reused; volatile so an adapter
     * stored by one thread is seen by others.
     */
    public volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("businessName");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, GoogleAd.Audience object) throws IOException {
      // A null Audience is written as a JSON null rather than an empty object, and read turns that
      // null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("business_name");
      // A null name is written as an explicit null, so the key still appears in the output.
      if (object.businessName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.string_adapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.string_adapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.businessName());
      }
      jsonWriter.endObject();
    }

    @Override
    public GoogleAd.Audience read(JsonReader jsonReader) throws IOException {
      // nextNull consumes the null token, so the reader has moved past it when null is returned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String businessName = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so businessName keeps its null default and the
        // String adapter never sees a null token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "business_name": {
            TypeAdapter<String> stringAdapter = this.string_adapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.string_adapter = stringAdapter;
            }
            businessName = stringAdapter.read(jsonReader);
            break;
          }
          // skipValue consumes the whole value, including nested objects or arrays, so an unknown
          // key leaves the reader at the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace, so the caller's reader sits just past this object.
      jsonReader.endObject();
      return new AutoValue_GoogleAd_Audience(
          businessName);
    }
    /**
     * A built-in FieldNamingPolicy is reproduced by hand. For example, "businessName" under
     * LOWER_CASE_WITH_UNDERSCORES becomes "business_Name" and then "business_name". Any other
     * strategy is asked to translate the superclass's declared field of the same name, and the
     * Java name is kept when no such field exists.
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
            // IDENTITY and any policy not listed above keep the Java name unchanged.
            default:
              fieldMap.put(fieldName, fieldName);
              break;
          }
        }
      } else {
        for (String fieldName : fieldNames) {
          try {
            Field field = $AutoValue_GoogleAd_Audience.class.getDeclaredField(fieldName);
            fieldMap.put(fieldName, fns.translateName(field));
          } catch (NoSuchFieldException e) {
            fieldMap.put(fieldName, fieldName);
          }
        }
      }
      return fieldMap;
    }
    /**
     * Inserts the separator before every uppercase character except one at the very start, so
     * "businessName" with " " gives "business Name". Case is not changed, so callers lowercase the
     * result where a policy needs it.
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
     * Returns firstCharacter followed by srg from indexOfSubString onward, or the character alone
     * when that index is at or past the end; ('B', "businessName", 1) gives "BusinessName".
     */
    public static String modifyString(char firstCharacter, String srg, int indexOfSubString) {
      return (indexOfSubString < srg.length())
              ? (firstCharacter + srg.substring(indexOfSubString))
              : String.valueOf(firstCharacter);
    }
    /**
     * Copies leading non-letters unchanged and uppercases the first letter found, so "business
     * Name" becomes "Business Name". The scan stops at the last character even when it is not a
     * letter. An empty name throws at charAt(0).
     */
    public static String upperCaseFirstLetter(String name) {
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
      // Input whose first letter is already uppercase is returned as is; ++index points just past
      // that letter, so modifyString appends only the remainder.
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCase = Character.toUpperCase(firstCharacter);
        return fieldNameBuilder.append(modifyString(upperCase, name, ++index)).toString();
      }
      return name;
    }
  }
}
