/*
 * Converts Ad.Feedback values, made of five nullable strings named content, audience, budget,
 * unknown and compliance, to and from JSON objects through Gson. The nested adapter calls
 * renameFields once, at construction, to turn each property name into its JSON key under the Gson
 * instance's naming strategy. Both write and read look keys up in that map, so output and input
 * agree for any one Gson. A single String adapter, fetched from Gson on first use and cached in a
 * volatile field, serves all five properties in both directions. separateCamelCase,
 * upperCaseFirstLetter and modifyString carry out the built-in naming policies.
 */
package com.meltetec.android.mcm.api.value.ad;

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

final class AutoValue_Ad_Feedback extends $AutoValue_Ad_Feedback {

  public AutoValue_Ad_Feedback(
      final String content,
      final String audience,
      final String budget,
      final String unknown,
      final String compliance) {
    super(content, audience, budget, unknown, compliance);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Ad.Feedback> {
    /**
     * Keys are the five property names and values are their JSON keys. Under the lower-case
     * policies the keys are unchanged, since none of the names has a capital letter; under
     * UPPER_CAMEL_CASE they become Content, Audience and so on.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Shared by every property. Each use copies it into a local, so the null check and the call
     * use the same adapter, and stores it back after the first fetch.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private final Gson gson;
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(final Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("content");
      fieldNames.add("audience");
      fieldNames.add("budget");
      fieldNames.add("unknown");
      fieldNames.add("compliance");
      this.gson = gson;
      // read and write call equals and name on realFieldNames.get results directly, so every
      // property name must be in this list to have a map entry.
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final Ad.Feedback object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All five properties are written, in a fixed order, even when null.
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("content"));
      // Null properties produce an explicit JSON null rather than being left out.
      if (object.content() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.content());
      }
      jsonWriter.name(realFieldNames.get("audience"));
      if (object.audience() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.audience());
      }
      // The key comes from the map like the others, so renaming it needs only a different naming
      // strategy, not a code change.
      jsonWriter.name(realFieldNames.get("budget"));
      if (object.budget() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.budget());
      }
      jsonWriter.name(realFieldNames.get("unknown"));
      if (object.unknown() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.unknown());
      }
      jsonWriter.name(realFieldNames.get("compliance"));
      if (object.compliance() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.compliance());
      }
      // Closes the object opened above; exactly one name/value pair per property lies between
      // them.
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Ad.Feedback read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object gives a null Feedback.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each property stays null if its key is missing or its value is JSON null.
      String content = null;
      String audience = null;
      String budget = null;
      String unknown = null;
      String compliance = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here and never reach the name checks, so an explicit null reads
        // the same as an absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Only a default branch exists because every key depends on the naming strategy. The
        // checks run in property order, and the first equal name wins.
        switch (_name) {
          default: {
            if (realFieldNames.get("content").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              content = stringAdapter.read(jsonReader);
              // break leaves the switch, not the while loop, so reading continues with the next
              // key.
              break;
            }
            if (realFieldNames.get("audience").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              audience = stringAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("budget").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              budget = stringAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("unknown").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              unknown = stringAdapter.read(jsonReader);
              break;
            }
            if (realFieldNames.get("compliance").equals(_name)) {
              TypeAdapter<String> stringAdapter = this.stringAdapter;
              if (stringAdapter == null) {
                this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
              }
              compliance = stringAdapter.read(jsonReader);
              break;
            }
            // Keys matching no property have their value skipped whole, nested objects and arrays
            // included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Repeated keys overwrite earlier values, so the last occurrence is kept.
      return new AutoValue_Ad_Feedback(content, audience, budget, unknown, compliance);
    }
  }

  @SuppressWarnings("PMD")
  private static Map<String, String> renameFields(final ArrayList<String> fields, final FieldNamingStrategy naming) {
    Map<String, String> fieldMap = new HashMap<String, String>();
    for (String field: fields) {
      if (naming instanceof FieldNamingPolicy) {
        FieldNamingPolicy policy = (FieldNamingPolicy) naming;
        switch (policy) {
          case UPPER_CAMEL_CASE:
            fieldMap.put(field, upperCaseFirstLetter(field));
            break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
            // Example: audience has no capital to split on, so it becomes Audience with no space.
            fieldMap.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
            break;
          case LOWER_CASE_WITH_UNDERSCORES:
            fieldMap.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DASHES:
            fieldMap.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
            break;
          case LOWER_CASE_WITH_DOTS:
            fieldMap.put(field, separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
            break;
          case IDENTITY:
          default:
            fieldMap.put(field, field);
        }
      } else {
        try {
          // getDeclaredField looks only at fields declared by that class itself, not at inherited
          // ones.
          Field fld = $AutoValue_Ad_Feedback.class.getDeclaredField(field);
          fieldMap.put(field, naming.translateName(fld));
        } catch (NoSuchFieldException ignore) {
          fieldMap.put(field, field);
        }
      }
    }
    return fieldMap;
  }

  /**
   * Puts the separator before each uppercase character unless it is the first character; e.g. with
   * - as separator, fooBar becomes foo-Bar and Foo stays Foo.
   */
  private static String separateCamelCase(String name, String separator){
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
   * Joins firstCharacter with srcString from indexOfSubstring on; when that index reaches the end,
   * only firstCharacter is returned.
   */
  private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring){
    return (indexOfSubstring < srcString.length())
        ? (firstCharacter + srcString.substring(indexOfSubstring))
        : String.valueOf(firstCharacter);

  }

  /**
   * Leading non-letters are copied unchanged, and the first letter after them is upper-cased, so
   * _name gives _Name. A name already starting with a capital is returned untouched. The name must
   * be non-empty, since charAt(0) is read first.
   */
  private static String upperCaseFirstLetter(String name) {
    StringBuilder fieldNameBuilder = new StringBuilder();
    int index = 0;
    char firstCharacter = name.charAt(index);

    // The bound stops the scan at the last character, so charAt never runs past the end even if
    // the name has no letter.
    for (int i = 0, length = name.length(); i < length - 1; i++) {
      if (Character.isLetter(firstCharacter)) {
        break;
      }

      fieldNameBuilder.append(firstCharacter);
      firstCharacter = name.charAt(++index);
    }

    if (!Character.isUpperCase(firstCharacter)) {
      name = fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, ++index)).toString();
    }

    return name;
  }
}
