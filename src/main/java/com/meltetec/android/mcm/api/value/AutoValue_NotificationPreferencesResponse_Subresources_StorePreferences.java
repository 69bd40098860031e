/*
 * Holds a list of StoreNotificationSetting entries and converts it to and from a JSON object whose
 * one member, "store_preferences", carries the list as an array. Conversion of the list and its
 * elements is delegated to a List<StoreNotificationSetting> adapter that is obtained lazily from
 * the Gson instance through a parameterized TypeToken. Reading starts from an empty list, so a
 * missing or null "store_preferences" member yields an empty list rather than null. Any other
 * member is skipped.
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AutoValue_NotificationPreferencesResponse_Subresources_StorePreferences extends $AutoValue_NotificationPreferencesResponse_Subresources_StorePreferences {

  public AutoValue_NotificationPreferencesResponse_Subresources_StorePreferences(
      final List<StoreNotificationSetting> storesSettings) {
    super(storesSettings);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<NotificationPreferencesResponse.Subresources.StorePreferences> {

    private final Map<String, String> realFieldNames;

    private final Gson gson;
    /**
     * Adapter for the whole list, fetched from gson the first time write or read needs it and then
     * reused.
     */
    private volatile TypeAdapter<List<StoreNotificationSetting>> list__storeNotificationSetting_adapter;

    public GsonTypeAdapter(Gson gson) {
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("storesSettings");
      this.gson = gson;
      // For "storesSettings", LOWER_CASE_WITH_UNDERSCORES would give "stores_settings" and
      // UPPER_CAMEL_CASE_WITH_SPACES "Stores Settings".
      this.realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter out,
        NotificationPreferencesResponse.Subresources.StorePreferences value)
        throws IOException {
      // A null object becomes a bare JSON null instead of an object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // The JSON key is fixed and does not follow the naming strategy
      out.name("store_preferences");
      // A null list is written as null under the key, while an empty list is written as [].
      if (value.storesSettings() == null) {
        out.nullValue();
      } else {
        TypeAdapter<List<StoreNotificationSetting>> list__storeNotificationSetting_adapter = this.list__storeNotificationSetting_adapter;
        if (list__storeNotificationSetting_adapter == null) {
          // TypeToken.getParameterized builds the List<StoreNotificationSetting> type, so Gson
          // returns a collection adapter that knows the element type; getAdapter returns a
          // wildcard type, hence the unchecked cast.
          this.list__storeNotificationSetting_adapter = list__storeNotificationSetting_adapter = (TypeAdapter<List<StoreNotificationSetting>>) gson.getAdapter(TypeToken.getParameterized(List.class, StoreNotificationSetting.class));
        }
        list__storeNotificationSetting_adapter.write(out, value.storesSettings());
      }
      out.endObject();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public NotificationPreferencesResponse.Subresources.StorePreferences read(JsonReader in) throws IOException {
      // A JSON null where the object should be reads as a null StorePreferences.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Collections.emptyList() is immutable, so a value built from an absent member cannot be
      // appended to; a list that is read comes from the list adapter instead.
      List<StoreNotificationSetting> storesSettings = Collections.emptyList();
      while (in.hasNext()) {
        String _name = in.nextName();
        // An explicit null member is consumed and skipped, so the empty-list default survives
        // instead of becoming null.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        // The key is compared as a literal, case-sensitively, so the naming strategy has no effect
        // on which member is recognised here.
        switch (_name) {
        case "store_preferences": {
          TypeAdapter<List<StoreNotificationSetting>> list__storeNotificationSetting_adapter = this.list__storeNotificationSetting_adapter;
          if (list__storeNotificationSetting_adapter == null) {
            this.list__storeNotificationSetting_adapter = list__storeNotificationSetting_adapter = (TypeAdapter<List<StoreNotificationSetting>>) gson.getAdapter(TypeToken.getParameterized(List.class, StoreNotificationSetting.class));
          }
          // If "store_preferences" appears more than once, the last array read replaces the
          // earlier ones.
          storesSettings = list__storeNotificationSetting_adapter.read(in);
          break;
        }
        default: {
          // skipValue drops the entire value of an unknown key, however deeply nested, so the loop
          // resumes at the next member name.
          in.skipValue();
          break;
        }
        }
      }
      in.endObject();
      // storesSettings is never null at this point: it is either the empty default or the list the
      // adapter produced.
      return new AutoValue_NotificationPreferencesResponse_Subresources_StorePreferences(storesSettings);
    }
    /**
     * Each built-in policy is reproduced by hand on the Java name; other policy constants leave it
     * unchanged.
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
            // Custom strategies translate a reflected Field, so the superclass field of the same
            // name is fetched; a missing field falls back to the untranslated name.
            Field fieldFromSuper = $AutoValue_NotificationPreferencesResponse_Subresources_StorePreferences.class.getDeclaredField(originalName);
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
     * No separator goes before a capital at position zero, so "StoresSettings" with "-" gives
     * "Stores-Settings", not "-Stores-Settings".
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
     * Appends the rest of srcString from indexOfSubstring; when the index is at or past the end,
     * the single letter is the whole result.
     */
    private static String modifyString(char firstLetter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
        ? firstLetter + srcString.substring(indexOfSubstring)
        : String.valueOf(firstLetter);
    }

    /**
     * Walks past leading non-letter characters, stopping at the first letter or at the last
     * character, then uppercases that character; "storesSettings" gives "StoresSettings", and an
     * already uppercase first letter returns the input unchanged.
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
