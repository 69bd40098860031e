/*
 * Converts a ticket requester, which has a name and an email, to a JSON object and back. The
 * constructor converts both Java names using the Gson instance's field naming strategy and keeps
 * the results in realFieldNames. write and read use the stored names, so the mapping is fixed for
 * the life of the adapter. Both values are strings, so they share a single String adapter, which
 * is taken from Gson on first use and cached in a volatile field.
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

public final class AutoValue_ZendeskTicket_Ticket_Requester extends $AutoValue_ZendeskTicket_Ticket_Requester {

  public AutoValue_ZendeskTicket_Ticket_Requester(String name, String email) {
    super(name, email);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ZendeskTicket.Ticket.Requester> {

    /**
     * Keys name and email, each mapped to its JSON name. It is filled in the constructor and never
     * changed after that.
     */
    private final Map<String, String> realFieldNames;
    private final Gson gson;
    /**
     * Used for both name and email, so whichever of them is handled first fetches the adapter from
     * Gson for both.
     */
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      final ArrayList<String> fieldList = new ArrayList<>();
      fieldList.add("name");
      fieldList.add("email");
      this.gson = gson;
      this.realFieldNames = renameFields(fieldList, gson.fieldNamingStrategy());
    }

    @Override
    public void write(JsonWriter jsonWriter, ZendeskTicket.Ticket.Requester object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name(realFieldNames.get("name"));
      // A null name is written as a JSON null. If the writer has serializeNulls turned off,
      // JsonWriter leaves out the key too.
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = string_adapter;
        if (typeAdapter == null) {
          typeAdapter = gson.getAdapter(String.class);
          string_adapter = typeAdapter;
        }
        typeAdapter.write(jsonWriter, object.name());
      }
      // The email key is written after the name key, in a fixed order that does not depend on the
      // naming strategy.
      jsonWriter.name(realFieldNames.get("email"));
      if (object.email() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> typeAdapter = string_adapter;
        if (typeAdapter == null) {
          typeAdapter = gson.getAdapter(String.class);
          string_adapter = typeAdapter;
        }
        typeAdapter.write(jsonWriter, object.email());
      }
      jsonWriter.endObject();
    }

    @Override
    public ZendeskTicket.Ticket.Requester read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object gives a null requester.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      String email = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member with a null value is skipped, so name or email simply stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Every key goes to the default branch, where it is compared first with the computed name
        // of name and then with the computed name of email.
        switch (_name) {
          default:
            // Under UPPER_CAMEL_CASE, for example, the incoming key must be Name, so a lowercase
            // name key falls through to skipValue.
            if (realFieldNames.get("name").equals(_name)) {
              TypeAdapter<String> typeAdapter = string_adapter;
              if (typeAdapter == null) {
                typeAdapter = gson.getAdapter(String.class);
                string_adapter = typeAdapter;
              }
              name = typeAdapter.read(jsonReader);
            } else if (realFieldNames.get("email").equals(_name)) {
              TypeAdapter<String> typeAdapter = string_adapter;
              if (typeAdapter == null) {
                typeAdapter = gson.getAdapter(String.class);
                string_adapter = typeAdapter;
              }
              email = typeAdapter.read(jsonReader);
            } else {
              // Any other key is skipped together with its whole value, nested structures
              // included.
              jsonReader.skipValue();
            }
        }
      }
      jsonReader.endObject();
      // Either value may be null here, since each one is set only when a non-null member with its
      // name was read. A repeated key keeps the last value.
      return new AutoValue_ZendeskTicket_Ticket_Requester(name, email);
    }

    /**
     * name and email contain no capitals, so the underscore, dash and dot policies leave both
     * unchanged. The upper camel case policies give Name and Email, and any other policy constant
     * keeps the Java names.
     */
    private static Map<String, String> renameFields(ArrayList<String> fieldList,
        FieldNamingStrategy fieldNamingStrategy) {
      Map<String, String> fieldNamesMap = new HashMap<>();
      for (String field : fieldList) {
        if (fieldNamingStrategy instanceof FieldNamingPolicy) {
          switch ((FieldNamingPolicy) fieldNamingStrategy) {
            case UPPER_CAMEL_CASE:
              fieldNamesMap.put(field, upperCaseFirstLetter(field));
              break;
            case UPPER_CAMEL_CASE_WITH_SPACES:
              fieldNamesMap.put(field, upperCaseFirstLetter(separateCamelCase(field, " ")));
              break;
            case LOWER_CASE_WITH_UNDERSCORES:
              fieldNamesMap.put(field, separateCamelCase(field, "_").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DASHES:
              fieldNamesMap.put(field, separateCamelCase(field, "-").toLowerCase(Locale.ENGLISH));
              break;
            case LOWER_CASE_WITH_DOTS:
              fieldNamesMap.put(field, separateCamelCase(field, ".").toLowerCase(Locale.ENGLISH));
              break;
            case IDENTITY:
            default:
              fieldNamesMap.put(field, field);
              break;
          }
        } else {
          try {
            // For a custom strategy, the matching field on the parent class is passed to
            // translateName. If there is no such field, the Java name is used.
            Field declaredField = $AutoValue_ZendeskTicket_Ticket_Requester.class.getDeclaredField(field);
            String translatedName = fieldNamingStrategy.translateName(declaredField);
            fieldNamesMap.put(field, translatedName);
          } catch (NoSuchFieldException e) {
            fieldNamesMap.put(field, field);
          }
        }
      }
      return fieldNamesMap;
    }

    /**
     * Adds the separator before each uppercase character that is not the first one. Lowercase-only
     * names such as email pass through unchanged.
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
     * Builds the new first character plus whatever follows the given index in the source, or just
     * the character when nothing follows.
     */
    private static String modifyString(char firstCharacter, String srcString, int indexOfSubstring) {
      return (indexOfSubstring < srcString.length()) ? firstCharacter +
          srcString.substring(indexOfSubstring) : String.valueOf(firstCharacter);
    }

    /**
     * Uppercases the first letter and copies any leading non-letters in front of it, so email
     * gives Email. A name that already starts with a capital is returned unchanged, and an empty
     * name throws at charAt(0).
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
        String modifiedTarget = modifyString(Character.toUpperCase(firstCharacter), name, ++index);
        return fieldNameBuilder.append(modifiedTarget).toString();
      } else {
        return name;
      }
    }
  }

}
