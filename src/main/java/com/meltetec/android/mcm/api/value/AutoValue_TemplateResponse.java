/*
 * Converts TemplateResponse to and from a JSON object whose single key holds a list of Template
 * values, using Gson's streaming TypeAdapter API. The GsonTypeAdapter constructor runs the logical
 * name "templates" through the Gson instance's field naming strategy once. Both read and write
 * then take the JSON key from that map, so they always agree on it. The list adapter is fetched
 * lazily from the same Gson on first use and cached. The static helpers at the bottom reproduce
 * Gson's built-in naming policies for that name.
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

final class AutoValue_TemplateResponse extends $AutoValue_TemplateResponse {

  /**
   * Hands the list unchanged to the superclass constructor; the adapter's read calls this with
   * whatever list it collected.
   */
  public AutoValue_TemplateResponse(
      final List<Template> templates) {
    super(templates);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TemplateResponse> {
    /**
     * Maps each logical property name to its JSON key under the active naming strategy. It is
     * filled once in the constructor and only read afterwards.
     */
    private final Map<String, String> realFieldNames;
    /**
     * Filled on first use. It is volatile so a value stored by one thread is visible to others,
     * and each method reads it into a local once.
     */
    private volatile TypeAdapter<List<Template>> templatesAdapter;
    private final Gson gson;
    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldsNames = new ArrayList<String>();
      fieldsNames.add("templates");
      realFieldNames = renameFields(fieldsNames, gson.fieldNamingStrategy());
    }
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, TemplateResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("templates"));
      // A null list is written as an explicit JSON null, so the key is always present in the
      // output.
      if (object.templates() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Template>> templatesAdapter = this.templatesAdapter;
        if (templatesAdapter == null) {
          // getParameterized builds the List<Template> type token. The cast is unchecked because
          // Gson hands back a wildcard-typed adapter for it.
          this.templatesAdapter = templatesAdapter = (TypeAdapter<List<Template>>) gson.getAdapter(TypeToken.getParameterized(List.class, Template.class));
        }
        templatesAdapter.write(jsonWriter, object.templates());
      }
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public TemplateResponse read(JsonReader jsonReader) throws IOException {
      // A JSON null where the object should be yields a null TemplateResponse, and the token is
      // consumed so the reader moves on.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts as an empty list, so a missing key or a key set to null produces an empty list
      // rather than null.
      List<Template> templates=Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and dropped before any name matching, which leaves the default
        // in place.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        if (realFieldNames.get("templates").equals(_name)) {
          TypeAdapter<List<Template>> templatesAdapter = this.templatesAdapter;
          if (templatesAdapter == null) {
            this.templatesAdapter = templatesAdapter = (TypeAdapter<List<Template>>) gson.getAdapter(TypeToken.getParameterized(List.class, Template.class));
          }
          // If the key appears twice, the later value replaces the earlier one.
          templates = templatesAdapter.read(jsonReader);
          continue;
        }
        // Keys that match no property are skipped, including whole nested objects or arrays.
        jsonReader.skipValue();
      }
      jsonReader.endObject();
      return new AutoValue_TemplateResponse(templates);
    }

    /**
     * For a built-in FieldNamingPolicy, the switch applies its rule without reflection. Any other
     * strategy gets the declared field of the generated superclass, and a missing field falls back
     * to the unchanged name. For example, UPPER_CAMEL_CASE turns "templates" into "Templates",
     * while the lower-case policies leave "templates" alone because it has no capitals.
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
            // IDENTITY and any policy not listed keep the name as it is.
            default:
              map.put(_name, _name);
          }
          continue;
        }
        try {
          map.put(_name, fieldNamingStrategy.translateName($AutoValue_TemplateResponse.class.getDeclaredField(_name)));
        } catch (NoSuchFieldException e) {
          map.put(_name, _name);
        }
      }
      return map;
    }

    /**
     * Inserts the separator before each uppercase character except one at the very start, so
     * "fooBar" with "_" becomes "foo_Bar". Callers lower-case the result afterwards where the
     * policy needs it.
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
     * Returns firstCharacter followed by srcString from indexOfSubString on, or firstCharacter
     * alone when that index is at or past the end.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubString) {
      return (indexOfSubString < srcString.length()) ? (firstCharacter + srcString.substring(indexOfSubString)) : String.valueOf(firstCharacter);
    }

    /**
     * Copies leading non-letters, then upper-cases the first letter, so "_cta" becomes "_Cta". The
     * name must be non-empty because charAt(0) is read first. The loop stops at the last
     * character, so the index never runs past the end. A name whose first letter is already upper
     * case comes back unchanged.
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
