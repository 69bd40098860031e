/*
 * Converts OpenMember values to and from JSON objects with Gson. write emits the five properties
 * in a fixed order under literal snake_case keys, except vip, whose key comes from realFieldNames,
 * built at construction by passing the property names through the Gson instance's naming strategy.
 * read accepts the same keys in any order, leaves defaults for absent or null values, skips
 * unknown keys and builds the result through the AutoValue_OpenMember constructor. String, Integer
 * and Boolean delegate adapters are fetched lazily and cached in volatile fields that both
 * directions share.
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
 * Concrete value class; read creates instances through this constructor.
 */
final class AutoValue_OpenMember extends $AutoValue_OpenMember {
  public AutoValue_OpenMember(
      final String emailId, final String emailAddress, final int opensCount, final boolean vip,
      final String listId) {
    // read passes its locals in this same order; emailId, emailAddress and listId are all Strings,
    // so reordering either side would swap them without a compile error.
    super(emailId, emailAddress, opensCount, vip, listId);
  }
  /**
   * Streaming adapter for OpenMember, holding a Gson and its precomputed key map.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<OpenMember> {
    private final Gson gson;

    /**
     * Starts null and is filled on first use; volatile publishes the stored adapter to other
     * threads, and a race only repeats the getAdapter lookup.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<Integer> intAdapter;

    private volatile TypeAdapter<Boolean> booleanAdapter;

    /**
     * Only "vip" is looked up; renameFields gives every listed name an entry, so that lookup never
     * returns null.
     */
    private final Map<String, String> realFieldNames;
    public GsonTypeAdapter(final Gson gson) {
      // Names must match the fields declared in $AutoValue_OpenMember for a custom naming strategy
      // to receive the real field.
      ArrayList<String> fieldList = new ArrayList<String>();
      fieldList.add("emailId");
      fieldList.add("emailAddress");
      fieldList.add("opensCount");
      fieldList.add("vip");
      fieldList.add("listId");
      this.gson = gson;
      realFieldNames = renameFields(fieldList, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter, final OpenMember object) throws IOException {
      // A null OpenMember is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("email_id");
      if (object.emailId() == null) {
        jsonWriter.nullValue();
      }
      else {
        // Read the cache once into a local and fill it from Gson when still empty.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.emailId());
      }
      jsonWriter.name("email_address");
      if (object.emailAddress() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.emailAddress());
      }
      // opensCount and vip are primitives, so they are always written.
      jsonWriter.name("opens_count");
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      intAdapter.write(jsonWriter, object.opensCount());
      // Strategy-derived key: "Vip" under UPPER_CAMEL_CASE, "vip" under the lowercase policies.
      jsonWriter.name(realFieldNames.get("vip"));
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.vip());
      jsonWriter.name("list_id");
      if (object.listId() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.listId());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public OpenMember read(final JsonReader jsonReader) throws IOException {
      // A JSON null yields a null OpenMember after the null is consumed.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Absent or null keys leave these defaults: null strings, 0 opens, vip false.
      String emailId = null;
      String emailAddress = null;
      int opensCount = 0;
      boolean vip = false;
      String listId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();

        // Nulls are skipped before dispatch, so the Integer and Boolean reads never unbox a null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "email_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            emailId = stringAdapter.read(jsonReader);
            continue;
          }
          case "email_address": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            emailAddress = stringAdapter.read(jsonReader);
            continue;
          }
          case "opens_count": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            opensCount = intAdapter.read(jsonReader);
            continue;
          }
          case "list_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            listId = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // vip's key depends on the naming strategy, so it cannot be a case label and is
            // matched here.
            if (realFieldNames.get("vip").equals(_name)) {
              TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
              if (booleanAdapter == null) {
                booleanAdapter = gson.getAdapter(Boolean.class);
                this.booleanAdapter = booleanAdapter;
              }
              vip = booleanAdapter.read(jsonReader);
              continue;
            }
            // Unknown keys are skipped with their whole value; a repeated key overwrites the
            // earlier one.
            jsonReader.skipValue();
            continue;
          }
        }
      }
      jsonReader.endObject();
      // No presence check; defaults go straight to the constructor.
      return new AutoValue_OpenMember(emailId, emailAddress, opensCount, vip, listId);
      }
    /**
     * Same translation as in OAuthToken's adapter: policy constants by local rules, other
     * strategies through the reflected field, unmatched names unchanged.
     */
    private static Map<String, String> renameFields(final ArrayList<String> fieldNames, final FieldNamingStrategy nameStrategy) {
      Map<String,String> renamedFields = new HashMap<String, String>();
      for(String fieldName : fieldNames) {
        if(nameStrategy instanceof FieldNamingPolicy) {
        switch((FieldNamingPolicy)nameStrategy) {
          case UPPER_CAMEL_CASE: {
            renamedFields.put(fieldName, upperCaseFirstLetter(fieldName));
            break;
          }
          case LOWER_CASE_WITH_DASHES: {
            renamedFields.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
            break;
          }
          case LOWER_CASE_WITH_DOTS: {
            renamedFields.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
            break;
          }
          case LOWER_CASE_WITH_UNDERSCORES: {
            // e.g. "opensCount" becomes "opens_Count", then "opens_count".
            renamedFields.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
            break;
          }
          case UPPER_CAMEL_CASE_WITH_SPACES: {
            renamedFields.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
            break;
          }
          default: {
            renamedFields.put(fieldName, fieldName);
            break;
          }
        }
      }
        else {
          try {
            // getDeclaredField searches only $AutoValue_OpenMember, not its superclasses.
            renamedFields.put(fieldName, nameStrategy.translateName($AutoValue_OpenMember.class.getDeclaredField(fieldName)));

          } catch(NoSuchFieldException nsfe) {
            renamedFields.put(fieldName, fieldName);

          }
        }
      }
      return renamedFields;
    }

    /**
     * e.g. ("emailAddress", ".") gives "email.Address", which the caller lowercases to
     * "email.address".
     */
    private static String separateCamelCase(final String name, final String separator) {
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
     * e.g. ('V', "vip", 1) gives "Vip"; an index at or past the end returns the character alone.
     */
    private static String modifyString(final char firstCharacter, final String srcString, final int indexOfSubString) {
      return (indexOfSubString < srcString.length())
             ? firstCharacter + srcString.substring(indexOfSubString)
             : String.valueOf(firstCharacter);
    }

    /**
     * Keeps leading non-letters and uppercases the first letter, e.g. "vip" becomes "Vip";
     * requires a non-empty name.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      for(int i = 0, length = name.length(); i < length - 1; i++) {
        if(Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      if(!Character.isUpperCase(firstCharacter)) {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        fieldNameBuilder.append(modifyString(modifiedChar, name, ++index));
        name = fieldNameBuilder.toString();
      }
      return name;
    }
  }
}
