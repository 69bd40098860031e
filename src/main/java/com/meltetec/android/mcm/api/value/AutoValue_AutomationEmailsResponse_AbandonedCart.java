/*
 * Supplies the concrete AutomationEmailsResponse_AbandonedCart class, which holds one list of
 * Email items, and its Gson adapter. The adapter works like the account adapter: the constructor
 * resolves the emails key from Gson's naming strategy, write emits one object under that key, and
 * read fills the list through a lazily cached List adapter. An absent or null emails key reads
 * back as an empty list, not null.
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

final class AutoValue_AutomationEmailsResponse_AbandonedCart extends $AutoValue_AutomationEmailsResponse_AbandonedCart {
  /**
   * Forwards the list as given; read passes either an adapter-built list or the shared empty list.
   */
  public AutoValue_AutomationEmailsResponse_AbandonedCart(
      final List<AutomationEmailsResponse_AbandonedCart.Email> emails) {
    super(
        emails);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AutomationEmailsResponse_AbandonedCart> {
    private final Gson gson;

    /**
     * Holds a single entry, emails mapped to its JSON key.
     */
    private final Map<String, String> realFieldNames;

    /**
     * Adapter for a List of Email, looked up on first use and cached; volatile publishes it across
     * threads, and a race only repeats the lookup.
     */
    private volatile TypeAdapter<List<AutomationEmailsResponse_AbandonedCart.Email>> emailsAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
      ArrayList<String> fieldNames = new ArrayList<String>();
      fieldNames.add("emails");
      // Resolves the key once: UPPER_CAMEL_CASE and UPPER_CAMEL_CASE_WITH_SPACES give Emails, and
      // the lowercase policies leave emails.
      realFieldNames = renameFields(fieldNames, gson.fieldNamingStrategy());
    }

    @Override
    public void write(final JsonWriter jsonWriter,
        final AutomationEmailsResponse_AbandonedCart object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      String fieldName = realFieldNames.get("emails");
      jsonWriter.name(fieldName);
      // Whether the key survives a null list depends on the writer's serializeNulls setting.
      if (object.emails() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<AutomationEmailsResponse_AbandonedCart.Email>> emailsAdapter = this.emailsAdapter;
        if (emailsAdapter == null) {
          // TypeToken.getParameterized builds the List of Email type so that Gson returns an
          // adapter that handles the elements; the adapter comes back untyped, hence the cast.
          this.emailsAdapter = emailsAdapter = (TypeAdapter<List<AutomationEmailsResponse_AbandonedCart.Email>>) gson.getAdapter(TypeToken.getParameterized(List.class, AutomationEmailsResponse_AbandonedCart.Email.class));
        }
        emailsAdapter.write(jsonWriter, object.emails());
      }
      jsonWriter.endObject();
    }

    @Override
    public AutomationEmailsResponse_AbandonedCart read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starts as Collections.emptyList(), so a missing or null emails key gives an empty,
      // unmodifiable list instead of null.
      List<AutomationEmailsResponse_AbandonedCart.Email> emails = Collections.emptyList();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, leaving the default in place.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // The only property's key depends on the naming strategy, so all matching happens in
        // default.
        switch (_name) {
          default: {
            if (realFieldNames.get("emails").equals(_name)) {
              TypeAdapter<List<AutomationEmailsResponse_AbandonedCart.Email>> emailsAdapter = this.emailsAdapter;
              if (emailsAdapter == null) {
                this.emailsAdapter = emailsAdapter = (TypeAdapter<List<AutomationEmailsResponse_AbandonedCart.Email>>) gson.getAdapter(TypeToken.getParameterized(List.class, AutomationEmailsResponse_AbandonedCart.Email.class));
              }
              emails = emailsAdapter.read(jsonReader);
              continue;
            }
            else {
              // Any other key is skipped together with its value.
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AutomationEmailsResponse_AbandonedCart(
          emails);
    }

    /**
     * Same mapping as in the account adapter: built-in policies are applied by hand to the
     * property name, and other strategies get the reflected field of
     * $AutoValue_AutomationEmailsResponse_AbandonedCart, falling back to the bare name.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldNames,
        FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> realFieldNames = new HashMap<String, String>();
      for (String fieldName : fieldNames) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case UPPER_CAMEL_CASE: {
              realFieldNames.put(fieldName, upperCaseFirstLetter(fieldName));
              continue;
            }
            case UPPER_CAMEL_CASE_WITH_SPACES: {
              realFieldNames.put(fieldName, upperCaseFirstLetter(separateCamelCase(fieldName, " ")));
              continue;
            }
            case LOWER_CASE_WITH_UNDERSCORES: {
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "_").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DASHES: {
              realFieldNames.put(fieldName, separateCamelCase(fieldName, "-").toLowerCase(Locale.ENGLISH));
              continue;
            }
            case LOWER_CASE_WITH_DOTS: {
              realFieldNames.put(fieldName, separateCamelCase(fieldName, ".").toLowerCase(Locale.ENGLISH));
              continue;
            }
            default: {
              realFieldNames.put(fieldName, fieldName);
              continue;
            }
          }
        }
        else {
          try {
            java.lang.reflect.Field field = $AutoValue_AutomationEmailsResponse_AbandonedCart.class.getDeclaredField(fieldName);
            realFieldNames.put(fieldName, fieldNamingStrategy.translateName(field));
          } catch (NoSuchFieldException e) {
            realFieldNames.put(fieldName, fieldName);
          }
        }
      }
      return realFieldNames;
    }

    /**
     * Inserts the separator before each uppercase letter not at the start; emails has none, so it
     * comes back unchanged.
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
     * Prefixes firstCharacter to srcString from indexOfSubstring on, or returns the character
     * alone when the index is at or past the end.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length())
          ? firstCharacter + srcString.substring(indexOfSubstring)
          : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter after any non-letter prefix: emails becomes Emails.
     */
    private static String upperCaseFirstLetter(String name) {
      StringBuilder fieldNameBuilder = new StringBuilder();
      int index = 0;
      char firstCharacter = name.charAt(index);

      while (index < name.length() - 1) {
        if (Character.isLetter(firstCharacter)) {
          break;
        }

        fieldNameBuilder.append(firstCharacter);
        firstCharacter = name.charAt(++index);
      }

      // A name that already starts with an uppercase letter is returned unchanged.
      if (!Character.isUpperCase(firstCharacter)) {
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }
}
