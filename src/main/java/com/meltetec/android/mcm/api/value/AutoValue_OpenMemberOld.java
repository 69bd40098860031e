/*
 * Converts the five-property open-member value to and from JSON using Gson's streaming API.
 * GsonTypeAdapter is built once per Gson instance. Its constructor translates the Java property
 * names with that Gson's field naming strategy, but only the vip key comes from that translation;
 * the other four keys are fixed snake_case strings. write and read share three delegate adapters
 * (String, Integer, Boolean) that are fetched on first use. read builds the value through this
 * class's constructor only after it has consumed the whole JSON object.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete value type whose constructor only forwards to $AutoValue_OpenMemberOld; read uses it to
 * build the value it returns.
 */
final class AutoValue_OpenMemberOld extends $AutoValue_OpenMemberOld {

  public AutoValue_OpenMemberOld(
      String emailId,
      String emailAddress,
      int opensCount,
      boolean vip,
      String listId) {
    super(emailId, emailAddress, opensCount, vip, listId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<OpenMemberOld> {

    /**
     * Maps each Java property name to its JSON key and is fixed at construction; write and read
     * look up only "vip" in it.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Each delegate adapter is fetched from gson the first time it is needed and then cached here.
     * Each use copies the field into a local first, so the null check and the call work on the
     * same reference.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      List<String> fieldNames = new ArrayList<>();
      fieldNames.add("emailId");
      fieldNames.add("emailAddress");
      fieldNames.add("opensCount");
      fieldNames.add("vip");
      fieldNames.add("listId");
      // With the default IDENTITY policy every name maps to itself, so vip uses the key "vip";
      // under UPPER_CAMEL_CASE the key becomes "Vip".
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
      this.gson = gson;
    }

    @Override public void write(JsonWriter jsonWriter, OpenMemberOld object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is fixed, so no naming policy changes it, and a null emailId is written as an
      // explicit JSON null rather than left out.
      jsonWriter.name("email_id");
      if (object.emailId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.emailId());
      }
      jsonWriter.name("email_address");
      if (object.emailAddress() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.emailAddress());
      }
      jsonWriter.name("opens_count");
      // opensCount is a primitive int, so it needs no null branch; it is boxed to Integer for the
      // delegate.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.opensCount());
      // The only key in this object that follows the Gson naming policy, because it is looked up
      // in realFieldNames instead of written as a constant.
      jsonWriter.name(realFieldNames.get("vip"));
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.vip());
      jsonWriter.name("list_id");
      if (object.listId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.listId());
      }
      jsonWriter.endObject();
    }

    @Override public OpenMemberOld read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole value yields null, which mirrors write for a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These locals start at their defaults. A key that is missing from the input, or present
      // with a JSON null, leaves its default: null for the strings, 0 for opensCount and false for
      // vip.
      String emailId = null;
      String emailAddress = null;
      int opensCount = 0;
      boolean vip = false;
      String listId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped before the switch, so the Integer and Boolean
        // results unboxed below come only from non-null tokens.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "email_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            emailId = stringAdapter.read(jsonReader);
            break;
          }
          case "email_address": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            emailAddress = stringAdapter.read(jsonReader);
            break;
          }
          case "opens_count": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
            }
            opensCount = intAdapter.read(jsonReader);
            break;
          }
          case "list_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            listId = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            // vip's key depends on the naming policy, so it can't be a switch constant and is
            // matched here instead. Any other unknown key has its whole value skipped, including
            // nested objects or arrays.
            if (realFieldNames.get("vip").equals(_name)) {
              TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
              if (booleanAdapter == null) {
                this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
              }
              vip = booleanAdapter.read(jsonReader);
            } else {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_OpenMemberOld(emailId, emailAddress, opensCount, vip, listId);
    }

    /**
     * Builds the Java-name-to-JSON-name map. For the built-in FieldNamingPolicy values it applies
     * each rule to the bare name; for example, LOWER_CASE_WITH_UNDERSCORES turns "opensCount" into
     * "opens_Count" and then "opens_count". Any other strategy gets the matching declared Field of
     * the superclass through reflection, because translateName takes a Field and not a name.
     */
    private static Map<String, String> renameFields(List<String> fieldNames, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> renameFields = new HashMap<>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case IDENTITY:
              renameFields.put(fieldName, fieldName);
              break;
            case UPPER_CAMEL_CASE:
              renameFields.put(fieldName, upperCaseFirstLetter(fieldName));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              renameFields.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              renameFields.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              renameFields.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              renameFields.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              break;
            default:
              renameFields.put(fieldName, fieldName);
              break;
          }
        } else {
          try {
            Field field = $AutoValue_OpenMemberOld.class.getDeclaredField(fieldName);
            renameFields.put(fieldName, fieldNamingStrategy.translateName(field));
          } catch (NoSuchFieldException ignore) {
            // Should never happen
            renameFields.put(fieldName, fieldName);
          }
        }
      }
      return renameFields;
    }

    /**
     * Inserts the separator before each upper-case character except the first one written. For
     * example, "emailAddress" with "-" gives "email-Address". Case is kept as it is; the callers
     * lower-case the result afterwards.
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
     * Joins the replacement first character to the rest of srcString starting at indexOfSubstring;
     * when that index is past the end, only the character is returned.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Upper-cases the first letter and keeps any leading non-letters: "vip" gives "Vip", and "_a"
     * gives "_A". A name whose first letter is already upper case is returned unchanged. The name
     * must not be empty, because charAt(0) is read before any check.
     */
    private static String upperCaseFirstLetter(String fieldName) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = fieldName.charAt(index);
      // The loop stops one before the last character so that charAt(index + 1) stays in range. If
      // every character before the last is a non-letter, the last character becomes the one that
      // is upper-cased.
      for (int limit = fieldName.length() - 1; index < limit; ++index) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }
        fieldNameBuilder.append(firstCharacter);
        firstCharacter = fieldName.charAt(index + 1);
      }
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), fieldName, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return fieldName;
      }
    }
  }
}
