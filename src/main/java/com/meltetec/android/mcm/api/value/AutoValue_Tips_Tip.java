/*
 * Converts Tips.Tip to and from a JSON object with three string keys: text, cta and link. The
 * GsonTypeAdapter constructor maps each logical name to a JSON key through Gson's field naming
 * strategy, and write and read both look keys up in that map. A single String adapter, fetched
 * from the Gson instance on first use and cached, handles all three values. The static naming
 * helpers reproduce Gson's built-in policies without reflection.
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

final class AutoValue_Tips_Tip extends $AutoValue_Tips_Tip {

  /**
   * Forwards text, cta and link to the superclass in that order. The adapter's read calls this
   * with whatever it parsed, nulls included.
   */
  public AutoValue_Tips_Tip(
      final String text,
      final String cta,
      final String link) {
    super(text, cta, link);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Tips.Tip> {
    /**
     * Logical property name to JSON key, computed once in the constructor and never changed.
     */
    private final Map<String, String> realFieldNames;
    /**
     * One adapter covers all three string properties. The volatile field is read once into a local
     * per use, then filled if still empty.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldsNames = new ArrayList<String>();
      fieldsNames.add("text");
      fieldsNames.add("cta");
      fieldsNames.add("link");
      realFieldNames = renameFields(fieldsNames, gson.fieldNamingStrategy());
    }
    @Override
    public void write(JsonWriter jsonWriter, Tips.Tip object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All three keys are written in a fixed order, and a null string becomes an explicit JSON
      // null.
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("text"));
      if (object.text() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          // A plain Class lookup returns a typed adapter, so no unchecked cast is needed here,
          // unlike the list adapters.
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.text());
      }
      jsonWriter.name(realFieldNames.get("cta"));
      if (object.cta() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.cta());
      }
      jsonWriter.name(realFieldNames.get("link"));
      if (object.link() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.link());
      }
      jsonWriter.endObject();
    }
    @Override
    public Tips.Tip read(JsonReader jsonReader) throws IOException {
      // A JSON null where the object should be is consumed, and read returns null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Unlike the list properties elsewhere, these start as null, so a missing key, or one set to
      // null, leaves the property null in the result.
      String text=null;
      String cta=null;
      String link=null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped before name matching, which keeps the null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names are checked against the translated keys in turn, so the JSON keys may appear in
        // any order.
        if (realFieldNames.get("text").equals(_name)) {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
          // A repeated key overwrites the earlier value, so the last one read is kept.
          text = stringAdapter.read(jsonReader);
          continue;
        }
        if (realFieldNames.get("cta").equals(_name)) {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
          cta = stringAdapter.read(jsonReader);
          continue;
        }
        if (realFieldNames.get("link").equals(_name)) {
          TypeAdapter<String> stringAdapter = this.stringAdapter;
          if (stringAdapter == null) {
            this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
          }
          link = stringAdapter.read(jsonReader);
          continue;
        }
        // Values under unrecognised keys are skipped whole, so extra fields in the input are
        // ignored.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_Tips_Tip(text, cta, link);
    }

    /**
     * Builds the logical-name-to-key map. A built-in FieldNamingPolicy is handled by the switch.
     * Any other strategy receives the declared field of the generated superclass, falling back to
     * the raw name if that field is missing. For example, UPPER_CAMEL_CASE maps "cta" to "Cta" and
     * "link" to "Link", while the lower-case policies keep all three names as they are, since none
     * has a capital.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> map = new HashMap<String,String>();
      for (String _name : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case UPPER_CAMEL_CASE_WITH_SPACES:
              map.put(_name, upperCaseFirstLetter(separateCamelCase(_name, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              map.put(_name, separateCamelCase(_name, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              map.put(_name, separateCamelCase(_name, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              map.put(_name, separateCamelCase(_name, ".").toLowerCase(Locale.ENGLISH));
              break;
            case UPPER_CAMEL_CASE:
              map.put(_name, upperCaseFirstLetter(_name));
              break;
            // IDENTITY and any unlisted policy fall through to the unchanged name.
            default:
              map.put(_name, _name);
          }
          continue;
        }
        try {
          map.put(_name, fieldNamingStrategy.translateName($AutoValue_Tips_Tip.class.getDeclaredField(_name)));
        } catch (NoSuchFieldException e) {
          map.put(_name, _name);
        }
      }
      return map;
    }

    /**
     * Adds the separator before each uppercase character unless the output is still empty. For
     * example, "linkUrl" with "." gives "link.Url", which the caller lower-cases to "link.url".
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
     * Produces firstCharacter plus the rest of srcString from indexOfSubString. If nothing remains
     * after that index, it produces just firstCharacter.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubString) {
      return (indexOfSubString < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubString)) : String.valueOf(firstCharacter);
    }

    /**
     * Walks past leading non-letters, keeping them, and upper-cases the first letter found, so
     * "_link" becomes "_Link". The loop bound of length minus one keeps the index inside the
     * string. A name of only non-letters therefore ends with its last character passed through
     * toUpperCase unchanged. The name must be non-empty, because charAt(0) is read before any
     * check.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      int limit = name.length() - 1;
      while (index < limit) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }

}
