/*
 * Converts Unsubscriber values to and from JSON objects through Gson, and builds an
 * AutoValue_Unsubscriber on read. The constructor works out a JSON key for each property from the
 * Gson instance's naming strategy, but write and read use that mapping only for vip. The keys
 * email_id, email_address and list_id are fixed. String and Boolean adapters are fetched lazily
 * from the shared Gson and cached for both directions. Reading accepts missing, null and unknown
 * keys, which leaves the defaults of null or false.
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

final class AutoValue_Unsubscriber extends $AutoValue_Unsubscriber {
  public AutoValue_Unsubscriber(String id,String email,boolean vip,String listID) {
    super(id,email,vip,listID);
  }
  
  
  public static final class GsonTypeAdapter extends TypeAdapter<Unsubscriber> {
    private final Gson gson;
    private final Map<String, String> realFieldNames;
    /**
     * Each use first copies the field into a local, then fills it from Gson if it is still null,
     * so the adapter used is the one just checked or fetched.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldList = new ArrayList<String>();
    fieldList.add("id");
    fieldList.add("email");
    fieldList.add("vip");
    fieldList.add("listId");
    
    this.gson = gson;
    // Keys are fixed here, before any write or read; a name the policy leaves unchanged maps to
    // itself.
    this.realFieldNames = renameFields(fieldList, gson.fieldNamingStrategy());
    
    }
    @Override public void write(JsonWriter jsonWriter, Unsubscriber object) throws IOException {
      // A null object is written as JSON null, which read turns back into null.
      if(object == null) {
    jsonWriter.nullValue();
    return;
    }
    jsonWriter.beginObject();
    // This key is fixed and ignores the naming strategy.
    jsonWriter.name("email_id");
    if (object.id() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> typeAdapter = this.stringAdapter;
      if(typeAdapter == null) {
        this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
      }
      typeAdapter.write(jsonWriter, object.id());
    }
    jsonWriter.name("email_address");
    if (object.email() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> typeAdapter = this.stringAdapter;
      if(typeAdapter == null) {
        this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
      }
      typeAdapter.write(jsonWriter, object.email());
    }
    // This is the only key taken from the naming strategy; under UPPER_CAMEL_CASE it is written as
    // "Vip".
    jsonWriter.name(this.realFieldNames.get("vip"));
    {
    TypeAdapter<Boolean> typeAdapter = this.booleanAdapter;
    if(typeAdapter == null) {
      this.booleanAdapter = typeAdapter = this.gson.getAdapter(Boolean.class);
    }
    // vip is a primitive, so there is no null branch and the value is always true or false.
    typeAdapter.write(jsonWriter, object.vip());
    }
    jsonWriter.name("list_id");
    if(object.listId() == null) {
      jsonWriter.nullValue();
    } else {
      TypeAdapter<String> typeAdapter = this.stringAdapter;
      if(typeAdapter == null) {
        this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
      }
      typeAdapter.write(jsonWriter, object.listId());
    }
    jsonWriter.endObject();
    }
    @Override public Unsubscriber read(JsonReader jsonReader) throws IOException {
      if(jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String nextId = (String) null;
      String nextEmail = (String) null;
      // These defaults survive when a key is absent or its value is JSON null.
      boolean nextVip = false;
      String nextListId = (String) null;
      while(jsonReader.hasNext()) {
        String nextFieldName = jsonReader.nextName();
        // A JSON null is consumed and the property keeps its default, so "vip": null yields false.
        if(jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (nextFieldName) {
          case "email_id": {
        TypeAdapter<String> typeAdapter = this.stringAdapter;
        if(typeAdapter == null) {
          this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
        }
        nextId = typeAdapter.read(jsonReader);
          continue;
          }
      case "email_address": {
        TypeAdapter<String> typeAdapter = this.stringAdapter;
        if(typeAdapter == null) {
          this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
        }
        nextEmail = typeAdapter.read(jsonReader);
          continue;
          }
      case "list_id": {
        TypeAdapter<String> typeAdapter = this.stringAdapter;
        if(typeAdapter == null) {
          this.stringAdapter = typeAdapter = this.gson.getAdapter(String.class);
        }
        nextListId = typeAdapter.read(jsonReader);
          continue;
          }
      // vip is matched here because its key is only known at runtime and cannot be a case label.
      default: {
        if(this.realFieldNames.get("vip").equals(nextFieldName)) {
        TypeAdapter<Boolean> typeAdapter = this.booleanAdapter;
        if(typeAdapter == null) {
          this.booleanAdapter = typeAdapter = this.gson.getAdapter(Boolean.class);
        }
        // booleanValue never sees a null here, because null tokens were already consumed above.
        nextVip = typeAdapter.read(jsonReader).booleanValue();
        continue;
        } else {
        // skipValue also consumes nested objects or arrays under an unrecognised key.
        jsonReader.skipValue();
        continue;
        }
        }
        }
      }
      jsonReader.endObject();
      // If a key repeats, its last value wins.
      return new AutoValue_Unsubscriber(nextId, nextEmail, nextVip, nextListId);
    }
    
    /**
     * For a built-in FieldNamingPolicy this repeats the policy's rule on the plain name. For any
     * other strategy it looks up the declared field on $AutoValue_Unsubscriber by reflection and
     * passes it to the strategy. When no field has that name, the name is kept unchanged.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldList, final FieldNamingStrategy fnStrategy) {
      Map<String, String> fieldNames = new HashMap<String, String>();
      for(String field : fieldList) {
        if(fnStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy policy = (FieldNamingPolicy)fnStrategy;
          switch(policy) {
          case LOWER_CASE_WITH_UNDERSCORES:
          // For example, "listId" becomes "list_Id" and then "list_id".
          fieldNames.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
          break;
          case UPPER_CAMEL_CASE:
          fieldNames.put(field, upperCaseFirstLetter(field));
          break;
          case UPPER_CAMEL_CASE_WITH_SPACES:
          // For example, "listId" becomes "list Id" and then "List Id".
          fieldNames.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
          break;
          case LOWER_CASE_WITH_DASHES:
          fieldNames.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
          break;
          case LOWER_CASE_WITH_DOTS:
          fieldNames.put(field, separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
          break;
          // Other policies, such as IDENTITY, keep the name as is.
          default:
          fieldNames.put(field, field);
          break;
          }
        } else {
          try {
          Field f = $AutoValue_Unsubscriber.class.getDeclaredField(field);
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
     * Puts the separator before every uppercase character except a leading one; "listId" with "-"
     * gives "list-Id".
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
     * If indexOfSubstring is at or past the end, only firstLetter is returned.
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return indexOfSubstring < srcString.length() ? firstLetter + srcString.substring(indexOfSubstring) : String.valueOf(firstLetter);
    }
    
    /**
     * Copies leading non-letters, then uppercases the first letter; "vip" gives "Vip" and "_vip"
     * gives "_Vip". The name must be non-empty because charAt(0) is read at once, and it is
     * returned unchanged if that letter is already uppercase.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);
      // The loop stops before the last character, so with no letter at all firstCharacter ends on
      // the final character.
      for(int length = name.length(); index < length - 1; ++index) {
        if(Character.isLetter(firstCharacter)) {
        break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(index + 1);
      }
      return Character.isUpperCase(firstCharacter) ? name : fieldNameBuilder.append(modifyString(Character.toUpperCase(firstCharacter), name, index + 1)).toString();
    }
  }
}
