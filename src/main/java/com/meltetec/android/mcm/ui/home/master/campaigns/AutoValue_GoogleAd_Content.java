/*
 * Converts a GoogleAd.Content to and from a JSON object with one entry, "display_ads", holding a
 * list of display ads. The list adapter is requested from Gson for List<DisplayAd>, built with
 * TypeToken.getParameterized, so each element is converted by whatever adapter Gson has for
 * DisplayAd. It is cached after first use. On reading, a missing or null entry gives an empty
 * list; on writing, a null list is written as a JSON null.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AutoValue_GoogleAd_Content extends $AutoValue_GoogleAd_Content {

  /**
   * Value type whose constructor passes the ad list unchanged to its superclass.
   */
  public AutoValue_GoogleAd_Content(
      List<GoogleAd.Content.DisplayAd> displayAds) {
    super(displayAds);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GoogleAd.Content> {

    public final Map<String, String> realFieldNames;

    public final Gson gson;
    /**
     * Stays null until the first list is read or written; volatile so the adapter stored by one
     * thread is visible to others.
     */
    public volatile TypeAdapter<List<GoogleAd.Content.DisplayAd>> list__displayAd_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("displayAds");
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    /**
     * A null Content is written as a JSON null, and its list goes out under a fixed key that the
     * naming strategy does not change.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, GoogleAd.Content object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("display_ads");
      // A null list is written as an explicit JSON null rather than as an empty array.
      if (object.displayAds() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<GoogleAd.Content.DisplayAd>> displayAdsAdapter = this.list__displayAd_adapter;
        if (displayAdsAdapter == null) {
          // getAdapter returns a wildcard-typed adapter for a type token built at run time, so the
          // cast is unchecked. It holds because the token describes exactly List<DisplayAd>.
          displayAdsAdapter = (TypeAdapter<List<GoogleAd.Content.DisplayAd>>) gson.getAdapter(TypeToken.getParameterized(List.class, GoogleAd.Content.DisplayAd.class));
          this.list__displayAd_adapter = displayAdsAdapter;
        }
        displayAdsAdapter.write(jsonWriter, object.displayAds());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public GoogleAd.Content read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A missing or null entry leaves this shared, immutable empty list, so code that receives it
      // must not try to add to it.
      List<GoogleAd.Content.DisplayAd> displayAds = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON nulls are consumed and skipped, so a null list in the input reads back as the empty
        // default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "display_ads": {
            TypeAdapter<List<GoogleAd.Content.DisplayAd>> displayAdsAdapter = this.list__displayAd_adapter;
            if (displayAdsAdapter == null) {
              displayAdsAdapter = (TypeAdapter<List<GoogleAd.Content.DisplayAd>>) gson.getAdapter(TypeToken.getParameterized(List.class, GoogleAd.Content.DisplayAd.class));
              this.list__displayAd_adapter = displayAdsAdapter;
            }
            // The list instance returned is whichever one Gson's collection adapter creates.
            displayAds = displayAdsAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their whole nested value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace, so the caller's reader continues after this object.
      jsonReader.endObject();
      return new AutoValue_GoogleAd_Content(
          displayAds);
    }
    /**
     * For "displayAds", LOWER_CASE_WITH_UNDERSCORES gives "display_ads", LOWER_CASE_WITH_DOTS
     * gives "display.ads" and UPPER_CAMEL_CASE gives "DisplayAds". Any other strategy translates
     * the superclass field found by reflection, with the Java name as the fallback.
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
            default:
              fieldMap.put(fieldName, fieldName);
              break;
          }
        }
      } else {
        // A strategy that is not a built-in policy must be given a Field, so the name is resolved
        // on the superclass first.
        for (String fieldName : fieldNames) {
          try {
            Field field = $AutoValue_GoogleAd_Content.class.getDeclaredField(fieldName);
            fieldMap.put(fieldName, fns.translateName(field));
          } catch (NoSuchFieldException e) {
            fieldMap.put(fieldName, fieldName);
          }
        }
      }
      return fieldMap;
    }
    /**
     * Every uppercase character gets its own separator, so consecutive capitals split apart:
     * "adURL" with "_" gives "ad_U_R_L".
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
     * An index at or past the end returns the character alone, so ('D', "d", 1) gives "D" rather
     * than throwing.
     */
    public static String modifyString(char firstCharacter, String srg, int indexOfSubString) {
      return (indexOfSubString < srg.length())
              ? (firstCharacter + srg.substring(indexOfSubString))
              : String.valueOf(firstCharacter);
    }
    /**
     * A single-character name such as "d" skips the loop, uppercases to 'D' and returns "D". For
     * "9lives", the '9' is copied and the 'l' is uppercased, giving "9Lives".
     */
    public static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int length = name.length();
      // Stops at the first letter, or on the last character if no letter comes first, so the index
      // never leaves the string.
      while (index < length - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      // The pre-increment moves past the character being uppercased, so only the text after it is
      // appended.
      if (!Character.isUpperCase(firstCharacter)) {
        char upperCase = Character.toUpperCase(firstCharacter);
        return fieldNameBuilder.append(modifyString(upperCase, name, ++index)).toString();
      }
      return name;
    }
  }
}
