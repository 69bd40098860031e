/*
 * Holds one StorePreferences value and converts it to and from a JSON object with a single member
 * through a Gson TypeAdapter. The adapter's constructor runs the property name "stores" through
 * the Gson instance's field naming strategy once and keeps the resulting key in realFieldNames,
 * which both write and read consult. The nested value itself is handled by a StorePreferences
 * adapter that is fetched lazily from the same Gson instance, so that Gson must be able to supply
 * one.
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
import java.util.Locale;
import java.util.Map;

public final class AutoValue_NotificationPreferencesResponse_Subresources extends $AutoValue_NotificationPreferencesResponse_Subresources {

  public AutoValue_NotificationPreferencesResponse_Subresources(
      final NotificationPreferencesResponse.Subresources.StorePreferences stores) {
    super(stores);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<NotificationPreferencesResponse.Subresources> {

    /**
     * Maps each Java property name to its JSON key; filled once in the constructor and only read
     * afterwards.
     */
    private final Map<String, String> realFieldNames;

    private final Gson gson;
    /**
     * Looked up from gson on first use rather than in the constructor; volatile so other threads
     * see the cached adapter once it is stored.
     */
    private volatile TypeAdapter<NotificationPreferencesResponse.Subresources.StorePreferences> storePreferences_adapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("stores");
      this.gson = gson;
      // Under LOWER_CASE_WITH_UNDERSCORES the key stays "stores", because it has no capitals to
      // separate; under UPPER_CAMEL_CASE it becomes "Stores".
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter out,
        NotificationPreferencesResponse.Subresources value)
        throws IOException {
      // A null object becomes a bare JSON null rather than an empty object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name(realFieldNames.get("stores"));
      // The key is already written, so a null property is emitted as "key": null; whether that
      // pair survives depends on the writer's serializeNulls setting.
      if (value.stores() == null) {
        out.nullValue();
      } else {
        // Copying the volatile field into a local means the null check and the write use the same
        // reference; two threads may both fetch an adapter, and the last store wins.
        TypeAdapter<NotificationPreferencesResponse.Subresources.StorePreferences> storePreferences_adapter = this.storePreferences_adapter;
        if (storePreferences_adapter == null) {
          this.storePreferences_adapter = storePreferences_adapter = gson.getAdapter(
              NotificationPreferencesResponse.Subresources.StorePreferences.class);
        }
        storePreferences_adapter.write(out, value.stores());
      }
      out.endObject();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public NotificationPreferencesResponse.Subresources read(JsonReader in) throws IOException {
      // A JSON null in place of the object reads as a null Subresources.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      NotificationPreferencesResponse.Subresources.StorePreferences stores = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // An explicit null member is consumed and ignored, so it gives the same result as a
        // missing key: stores stays null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // Key match is exact and case-sensitive; if the key appears twice, the later value
        // replaces the earlier one.
        if (realFieldNames.get("stores").equals(_name)) {
          TypeAdapter<NotificationPreferencesResponse.Subresources.StorePreferences> storePreferences_adapter = this.storePreferences_adapter;
          if (storePreferences_adapter == null) {
            this.storePreferences_adapter = storePreferences_adapter = gson.getAdapter(
                NotificationPreferencesResponse.Subresources.StorePreferences.class);
          }
          stores = storePreferences_adapter.read(in);
          continue;
        }
        // Members with any other key are discarded whole, including nested objects or arrays.
        in.skipValue();
      }
      in.endObject();
      return new AutoValue_NotificationPreferencesResponse_Subresources(stores);
    }
    /**
     * Mirrors the built-in Gson naming policies by hand; any policy constant not listed keeps the
     * name unchanged.
     */
    private static Map<String, String> renameFields(ArrayList<String> fields, FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> result = new HashMap<String, String>();
      for (String field : fields) {
        String originalName = field;
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          FieldNamingPolicy fieldNamingPolicy = (FieldNamingPolicy) fieldNamingStrategy;
          switch(fieldNamingPolicy) {
            case UPPER_CAMEL_CASE:
              result.put(originalName, upperCaseFirstLetter(originalName)); break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              result.put(originalName, upperCaseFirstLetter(separateCamelCase(originalName, " "))); break;
            case LOWER_CASE_WITH_UNDERSCORES:
              result.put(originalName, separateCamelCase(originalName, "_").toLowerCase(Locale.ENGLISH)); break;
            case LOWER_CASE_WITH_DASHES:
              result.put(originalName, separateCamelCase(originalName, "-").toLowerCase(Locale.ENGLISH)); break;
            case LOWER_CASE_WITH_DOTS:
              result.put(originalName, separateCamelCase(originalName, ".").toLowerCase(Locale.ENGLISH)); break;
            default:
              result.put(originalName, originalName); break;
          }
        } else {
          try {
            // A custom strategy needs a Field to translate, so the field of that name is looked up
            // on the superclass; if none is declared, the Java name is used as is.
            Field fieldFromSuper = $AutoValue_NotificationPreferencesResponse_Subresources.class.getDeclaredField(originalName);
            String newName = fieldNamingStrategy.translateName(fieldFromSuper);
            result.put(originalName, newName);
          } catch (NoSuchFieldException e) {
            result.put(originalName, originalName);
          }
        }
      }
      return result;
    }

    /**
     * Puts the separator before each uppercase character except one at the start, so "storeId"
     * with "_" gives "store_Id" before lowercasing.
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
     * When the uppercased letter was the last character there is no tail to append, so only the
     * letter is returned.
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
        ? firstLetter + srcString.substring(indexOfSubstring)
        : String.valueOf(firstLetter);
    }

    /**
     * Leading non-letters are copied unchanged and the first letter is uppercased, so "_id" gives
     * "_Id"; a name whose first letter is already uppercase is returned as it was. The name must
     * not be empty, since its first character is read before any check.
     */
    private static String upperCaseFirstLetter(String name) {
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

      if (!Character.isUpperCase(firstCharacter)) {
        char modifiedChar = Character.toUpperCase(firstCharacter);
        String modifiedTarget = modifyString(modifiedChar, name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      }
      return name;
    }
  }

}
